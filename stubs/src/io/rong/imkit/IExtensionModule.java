// Stand-in for RongCloud IMKit 4.x io.rong.imkit.IExtensionModule: a module that adds plugins to
// the conversation input bar (RongExtension).
package io.rong.imkit;

import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public interface IExtensionModule {
    void onAttachedToExtension(RongExtension extension);

    void onDetachedFromExtension();

    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
