package com.cn.melvono.ui.fragment;

import android.content.Context;

import com.cn.melvono.ui.adapter.MyMessageListAdapter;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.adapter.MessageListAdapter;

/**
 * Conversation screen whose message list uses MyMessageListAdapter, built with the level value
 * passed to the constructor.
 */
public class CustomConversationFragment extends ConversationFragment {
    private int level;

    public CustomConversationFragment(int level) {
        this.level = level;
    }

    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        return new MyMessageListAdapter(context, level);
    }

    /**
     * 事件回调函数，当 fragment 的 plugin 被点击时执行
     *
     * @param plugin       被点击的 plugin
     * @param requestCode  应用中定义的请求码，用于在插件中使用 startActivityForResult 后判断返回数据的来源
     */
    @Override
    public void onPluginClicked(IPluginModule plugin, int requestCode) {
        // Behaviour is the library's default handling of the plugin click.
        super.onPluginClicked(plugin, requestCode);

    }
}
