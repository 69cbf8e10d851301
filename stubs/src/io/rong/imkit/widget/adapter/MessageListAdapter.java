// Stand-in for RongCloud IMKit 4.x io.rong.imkit.widget.adapter.MessageListAdapter: the adapter of
// the conversation's message list (a ListView). getView makes rows with newView (whose tag is a
// ViewHolder) and fills them with bindView: sent rows to the right, received rows to the left,
// the sender's name, and the content made by the message template registered for the content
// class (RongIM.registerMessageTemplate). Subclasses may make their own rows; bindView fills
// whatever ViewHolder fields their tag has.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

/**
 * Rows here are built in code with only the sender's name above a content slot, where IMKit's own
 * adapter inflates its row layouts from resources and also shows the sender's portrait; content
 * with no registered template falls back to a one-line text summary.
 */
public class MessageListAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<UIMessage> mList = new ArrayList<>();

    public MessageListAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    // ---------------------------------------------------------------- data

    public void add(UIMessage message) {
        mList.add(message);
    }

    public void removeAll() {
        mList.clear();
    }

    /** Position of the message with this id, or -1. */
    public int findPosition(long messageId) {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getMessageId() == messageId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mList.get(position).getMessageId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(mContext, position, parent);
        bindView(view, position, getItem(position));
        return view;
    }

    // ---------------------------------------------------------------- rows

    protected View newView(Context context, int position, ViewGroup group) {
        int pad = dp(context, 8);
        LinearLayout row = new LinearLayout(context);
        row.setId(R.id.rc_layout);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(context);
        name.setId(R.id.rc_title);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        name.setTextColor(Color.GRAY);
        column.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout content = new FrameLayout(context);
        content.setId(R.id.rc_content);
        column.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(column, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewHolder holder = new ViewHolder();
        holder.layout = row;
        holder.nameView = name;
        holder.contentView = content;
        row.setTag(holder);
        return row;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void bindView(View v, int position, UIMessage data) {
        if (!(v.getTag() instanceof ViewHolder)) {
            return;
        }
        ViewHolder holder = (ViewHolder) v.getTag();
        boolean sent = data.getMessageDirection() == Message.MessageDirection.SEND;
        int side = sent ? Gravity.END : Gravity.START;
        if (holder.layout instanceof LinearLayout) {
            ((LinearLayout) holder.layout).setGravity(side | Gravity.TOP);
        }
        if (holder.nameView != null) {
            UserInfo user = data.getUserInfo();
            holder.nameView.setText(user != null && !TextUtils.isEmpty(user.getName()) ? user.getName() : data.getSenderUserId());
            align(holder.nameView, side);
        }
        if (holder.contentView != null) {
            MessageContent content = data.getContent();
            IContainerItemProvider.MessageProvider provider =
                    content == null ? null : RongIM.getInstance().getMessageTemplate(content.getClass());
            if (provider == null) {
                provider = FALLBACK;
            }
            if (holder.provider != provider || holder.contentView.getChildCount() == 0) {
                holder.contentView.removeAllViews();
                holder.contentView.addView(provider.newView(mContext, holder.contentView));
                holder.provider = provider;
            }
            provider.bindView(holder.contentView.getChildAt(0), position, content, data);
            align(holder.contentView, side);
        }
    }

    private static void align(View view, int gravity) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof LinearLayout.LayoutParams && ((LinearLayout.LayoutParams) lp).gravity != gravity) {
            ((LinearLayout.LayoutParams) lp).gravity = gravity;
            view.setLayoutParams(lp);
        }
    }

    private static int dp(Context context, int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }

    /** Row views: layout (the row, aligned left or right), the sender's name, the content slot. */
    public static class ViewHolder {
        public ViewGroup layout;
        public TextView nameView;
        public ViewGroup contentView;
        IContainerItemProvider.MessageProvider<?> provider;
    }

    /** Content without a template: a one-line summary. */
    private static final IContainerItemProvider.MessageProvider<MessageContent> FALLBACK =
            new IContainerItemProvider.MessageProvider<MessageContent>() {
                @Override
                public View newView(Context context, ViewGroup group) {
                    TextView tv = new TextView(context);
                    int p = dp(context, 8);
                    tv.setPadding(p, p, p, p);
                    return tv;
                }

                @Override
                public void bindView(View v, int position, MessageContent content, UIMessage message) {
                    String text;
                    if (content instanceof TextMessage) {
                        text = ((TextMessage) content).getContent();
                    } else if (content instanceof ImageMessage) {
                        text = "[图片]";
                    } else if (content instanceof VoiceMessage) {
                        text = "[语音]";
                    } else {
                        text = "[消息]";
                    }
                    ((TextView) v).setText(text);
                }
            };
}
