// Stand-in for RongCloud IMKit 4.x io.rong.imkit.widget.provider.FilePlugin. The IM replacement
// carries text only, so a tap only says that files can't be sent.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class FilePlugin implements IPluginModule {
    @Override
    public String obtainTitle(Context context) {
        return "文件";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        Toast.makeText(extension.getContext(), "暂不支持发送文件", Toast.LENGTH_SHORT).show();
    }
}
