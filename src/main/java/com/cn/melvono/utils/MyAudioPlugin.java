/*
 * Keeps the audio call plugin type but gives it an empty click handler, so tapping it does
 * nothing.
 */
package com.cn.melvono.utils;

import androidx.fragment.app.Fragment;

import io.rong.callkit.AudioPlugin;
import io.rong.imkit.RongExtension;

public class MyAudioPlugin extends AudioPlugin {
	 
	   @Override
	   public void onClick(Fragment currentFragment, RongExtension extension) {
	      //空逻辑
	   }
	}
