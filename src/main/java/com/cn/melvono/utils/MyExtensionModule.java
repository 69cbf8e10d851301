/*
 * Filters the plugin buttons the chat input bar offers by taking the parent's plugin list and
 * removing entries by type before returning it. Group conversations lose file, audio, video and
 * short-video plugins. Every other conversation type loses only the file and short-video plugins.
 */
package com.cn.melvono.utils;

import io.rong.callkit.AudioPlugin;
import io.rong.callkit.VideoPlugin;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.provider.FilePlugin;
import io.rong.imlib.model.Conversation;
import io.rong.sight.SightExtensionModule;

import java.util.List;
import java.util.ListIterator;

public class MyExtensionModule extends DefaultExtensionModule {
	@Override
	public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
		// The list from the parent is changed in place and returned, so it must support removal.
		List<IPluginModule> pluginModules = super.getPluginModules(conversationType);

		// Removing through the ListIterator lets the list shrink during the loop without a
		// ConcurrentModificationException.
		ListIterator<IPluginModule> it = pluginModules.listIterator();

		while (it.hasNext()) {
			IPluginModule module = it.next();
			// The check runs for each module, so in a GROUP chat a VideoPlugin is removed, while
			// in a non-group chat it stays.
			if (conversationType == Conversation.ConversationType.GROUP) {
				if (module instanceof FilePlugin || module instanceof AudioPlugin
						|| module instanceof VideoPlugin || module instanceof SightExtensionModule) {
					it.remove();
				}
			} else {
				if (module instanceof FilePlugin || module instanceof SightExtensionModule) {
					it.remove();
				}
			}
		}
		return pluginModules;
	}

}
