// Stand-in for RongCloud CallKit's io.rong.callkit.AudioPlugin (voice call). A call needs the call
// service and media devices, which are not rebuilt here: a tap says calls are not available.
package io.rong.callkit;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class AudioPlugin implements IPluginModule {
    @Override
    public String obtainTitle(Context context) {
        return "语音通话";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        Toast.makeText(extension.getContext(), "暂不支持语音通话", Toast.LENGTH_SHORT).show();
    }
}
