// Stand-in for RongCloud IMKit 4.x io.rong.imkit.fragment.ConversationFragment: one conversation.
// Its view is a RelativeLayout: the message list (ListView rc_list, driven by the adapter from
// onResolveAdapter) above the input bar (RongExtension rc_extension). The conversation comes from
// the host activity's address rong://<package>/conversation/<type>?targetId=<id>. It loads im/history,
// appends messages received while it is open, sends the bar's text, and while resumed keeps the
// conversation's unread count at 0.
package io.rong.imkit.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.R;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class ConversationFragment extends Fragment {
    private static final String TAG = "ConversationFragment";

    private Conversation.ConversationType mType;
    private String mTargetId;
    private RongExtension mExtension;
    private ListView mListView;
    private MessageListAdapter mAdapter;

    private final RongIMClient.OnReceiveMessageListener mReceiver = (message, left) -> {
        if (mAdapter != null && message.getConversationType() == mType
                && TextUtils.equals(message.getTargetId(), mTargetId)) {
            appendMessage(message);
            if (isResumed()) {
                RongIMClient.getInstance().clearMessagesUnreadStatus(mType, mTargetId);
            }
        }
        return false;
    };

    private final Runnable mUserInfoWatcher = () -> {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    };

    public ConversationFragment() {
    }

    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    /** A plugin of the input bar was tapped: runs it. */
    public void onPluginClicked(IPluginModule plugin, int requestCode) {
        plugin.onClick(this, mExtension);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        resolveConversation();

        RelativeLayout root = new RelativeLayout(context);
        root.setBackgroundColor(Color.parseColor("#EFEFF4"));
        mExtension = new RongExtension(context);
        RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        barParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        root.addView(mExtension, barParams);

        mListView = new ListView(context);
        mListView.setId(R.id.rc_list);
        mListView.setDivider(null);
        mListView.setStackFromBottom(true);
        mListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
        mListView.setOnTouchListener((v, event) -> {
            mExtension.collapseExtension();
            return false;
        });
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        listParams.addRule(RelativeLayout.ABOVE, R.id.rc_extension);
        root.addView(mListView, listParams);

        mAdapter = onResolveAdapter(context);
        mListView.setAdapter(mAdapter);

        mExtension.setInputListener(new RongExtension.InputListener() {
            @Override
            public void onSendText(String text) {
                sendText(text);
            }

            @Override
            public void onPluginClicked(IPluginModule plugin, int index) {
                ConversationFragment.this.onPluginClicked(plugin, index);
            }
        });
        if (mType != null) {
            mExtension.setConversation(mType, mTargetId);
        } else {
            Log.w(TAG, "no conversation given");
        }
        RongIMClient.getInstance().addInnerReceiveListener(mReceiver);
        RongIM.getInstance().addUserInfoWatcher(mUserInfoWatcher);
        loadHistory();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mType != null) {
            RongIMClient.getInstance().setActiveConversation(mType, mTargetId);
            RongIMClient.getInstance().clearMessagesUnreadStatus(mType, mTargetId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        RongIMClient.getInstance().setActiveConversation(null, null);
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeInnerReceiveListener(mReceiver);
        RongIM.getInstance().removeUserInfoWatcher(mUserInfoWatcher);
        if (mExtension != null) {
            mExtension.onDestroy();
        }
        mAdapter = null;
        super.onDestroyView();
    }

    private void resolveConversation() {
        Activity activity = getActivity();
        Uri uri = activity != null && activity.getIntent() != null ? activity.getIntent().getData() : null;
        if (uri != null) {
            mType = Conversation.ConversationType.fromName(uri.getLastPathSegment());
            mTargetId = uri.getQueryParameter("targetId");
        }
    }

    private void loadHistory() {
        if (mType == null || mTargetId == null) {
            return;
        }
        RongIMClient.getInstance().getHistoryMessages(mType, mTargetId, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> history) {
                if (mAdapter == null) {
                    return;
                }
                // Messages that arrived while the history was loading go after it.
                List<UIMessage> live = new ArrayList<>();
                for (int i = 0; i < mAdapter.getCount(); i++) {
                    live.add(mAdapter.getItem(i));
                }
                mAdapter.removeAll();
                for (Message m : history) {
                    mAdapter.add(UIMessage.obtain(m));
                }
                for (UIMessage m : live) {
                    if (mAdapter.findPosition(m.getMessageId()) < 0) {
                        mAdapter.add(m);
                    }
                }
                mAdapter.notifyDataSetChanged();
                scrollToBottom();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.w(TAG, "history not loaded: " + errorCode);
            }
        });
    }

    private void sendText(final String text) {
        if (mType == null || mTargetId == null) {
            return;
        }
        RongIMClient.getInstance().sendTextMessage(mType, mTargetId, text, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {
                appendMessage(message);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Context context = getContext();
                if (context != null) {
                    String reason = errorCode == RongIMClient.ErrorCode.RC_MSG_SEND_FAIL
                            ? RongIMClient.getInstance().getLastErrorMessage() : null;
                    Toast.makeText(context, TextUtils.isEmpty(reason) ? "消息发送失败" : reason, Toast.LENGTH_SHORT).show();
                }
                if (mExtension != null && mExtension.getInputEditText().length() == 0) {
                    mExtension.getInputEditText().setText(text);
                }
            }
        });
    }

    private void appendMessage(Message message) {
        if (mAdapter == null) {
            return;
        }
        if (message.getMessageId() != 0 && mAdapter.findPosition(message.getMessageId()) >= 0) {
            return;
        }
        mAdapter.add(UIMessage.obtain(message));
        mAdapter.notifyDataSetChanged();
        scrollToBottom();
    }

    private void scrollToBottom() {
        if (mListView != null && mAdapter != null && mAdapter.getCount() > 0) {
            mListView.setSelection(mAdapter.getCount() - 1);
        }
    }
}
