// Stand-in for RongCloud Sight kit's io.rong.sight.SightExtensionModule (short video messages):
// an extension module whose one plugin, like the camera recording it stands for, is not
// available here (a tap says so).
package io.rong.sight;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class SightExtensionModule implements IExtensionModule {

    @Override
    public void onAttachedToExtension(RongExtension extension) {
    }

    @Override
    public void onDetachedFromExtension() {
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> list = new ArrayList<>();
        list.add(new SightPlugin());
        return list;
    }

    /** The short-video plugin. */
    public static class SightPlugin implements IPluginModule {
        @Override
        public String obtainTitle(Context context) {
            return "小视频";
        }

        @Override
        public void onClick(Fragment currentFragment, RongExtension extension) {
            Toast.makeText(extension.getContext(), "暂不支持小视频", Toast.LENGTH_SHORT).show();
        }
    }
}
