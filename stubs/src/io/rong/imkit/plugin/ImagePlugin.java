// Stand-in for RongCloud IMKit 4.x's image plugin. The IM replacement carries text only, so a tap
// only says that pictures can't be sent.
package io.rong.imkit.plugin;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;

public class ImagePlugin implements IPluginModule {
    @Override
    public String obtainTitle(Context context) {
        return "图片";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        Toast.makeText(extension.getContext(), "暂不支持发送图片", Toast.LENGTH_SHORT).show();
    }
}
