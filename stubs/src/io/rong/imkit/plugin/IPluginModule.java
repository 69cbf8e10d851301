// Stand-in for RongCloud IMKit 4.x io.rong.imkit.plugin.IPluginModule: one entry of the input
// bar's plugin board.
package io.rong.imkit.plugin;

import android.content.Context;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;

public interface IPluginModule {
    String obtainTitle(Context context);

    void onClick(Fragment currentFragment, RongExtension extension);
}
