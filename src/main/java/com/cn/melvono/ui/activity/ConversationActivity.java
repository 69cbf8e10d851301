package com.cn.melvono.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.cn.melvono.R;
import com.cn.melvono.bean.UserBean;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.ui.fragment.ChatConversationFragment;
import com.cn.melvono.ui.fragment.CustomConversationFragment;
import com.hjq.bar.TitleBar;

import java.util.Locale;

import io.rong.imlib.model.Conversation;

/**
 * The app's conversation screen. It is opened by RongIM.startConversation
 * and by the new-message notification with ACTION_VIEW and the address
 * rong://&lt;package&gt;/conversation/&lt;type in lower case&gt;?targetId=…&amp;title=…
 * A group chat shows ChatConversationFragment and offers the group's details (right title "详情",
 * as GroupChatActivity does); any other chat shows CustomConversationFragment with the user's own
 * certification level, the badge MyMessageListAdapter puts beside the user's own messages.
 * The Bundle extra "endTime" that the messages lists pass is not needed by either fragment.
 */
public class ConversationActivity extends MyActivity {

    private Conversation.ConversationType conversationType;
    private String targetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The conversation fragments only have constructors with arguments, so the fragment manager
        // could not re-create them from a saved state: the screen always starts afresh.
        super.onCreate(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation;
    }

    @Override
    protected void initView() {
        Uri uri = getIntent().getData();
        String title = null;
        if (uri != null) {
            conversationType = parseType(uri.getLastPathSegment());
            targetId = uri.getQueryParameter("targetId");
            title = uri.getQueryParameter("title");
        }
        if (conversationType == null || TextUtils.isEmpty(targetId)) {
            toast("会话不存在");
            finish();
            return;
        }
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle(TextUtils.isEmpty(title) ? targetId : title);
        if (conversationType == Conversation.ConversationType.GROUP) {
            titleBar.setRightTitle("详情");
        }
        if (getSupportFragmentManager().findFragmentById(R.id.conversation_container) == null) {
            Fragment fragment;
            if (conversationType == Conversation.ConversationType.GROUP) {
                fragment = new ChatConversationFragment(targetId, conversationType);
            } else {
                fragment = new CustomConversationFragment(ownLevel());
            }
            getSupportFragmentManager().beginTransaction().add(R.id.conversation_container, fragment).commit();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        if (conversationType == Conversation.ConversationType.GROUP) {
            // GroupChatMessageActivity reads this extra as a String.
            startActivity(new Intent(getActivity(), GroupChatMessageActivity.class).putExtra("groupChatId", targetId));
        }
    }

    /** The lower-case type name of the address ("private", "group"), back to the enum; null if unknown. */
    private static Conversation.ConversationType parseType(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            return Conversation.ConversationType.valueOf(name.toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The logged-in user's certification level (30/60/90/100), 0 when unknown. */
    private int ownLevel() {
        UserBean user = userBean();
        return user == null ? 0 : user.getPercentage();
    }
}
