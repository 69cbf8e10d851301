package com.cn.melvono.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cn.melvono.R;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.model.Message;

/**
 * The app's chat message list adapter. Rows come from item_message: a
 * level badge left of received messages (tvattestationleft) and one right of sent messages
 * (tvattestationright). This class only clears and shows or hides the badges; subclasses
 * (MyMessageListAdapter) pick their backgrounds after calling super.bindView.
 */
public class CustomMessageListAdapter extends MessageListAdapter {

    public CustomMessageListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message, group, false);
        ViewHolder holder = new ViewHolder();
        holder.layout = (ViewGroup) view;
        holder.nameView = view.findViewById(R.id.message_sender_name);
        holder.contentView = view.findViewById(R.id.message_content);
        holder.tvattestationleft = view.findViewById(R.id.message_badge_left);
        holder.tvattestationright = view.findViewById(R.id.message_badge_right);
        view.setTag(holder);
        return view;
    }

    @Override
    protected void bindView(View v, int position, UIMessage data) {
        super.bindView(v, position, data);
        ViewHolder holder = (ViewHolder) v.getTag();
        boolean sent = data.getMessageDirection() == Message.MessageDirection.SEND;
        // A recycled row may still carry another message's badge.
        holder.tvattestationleft.setBackground(null);
        holder.tvattestationright.setBackground(null);
        holder.tvattestationleft.setVisibility(sent ? View.GONE : View.VISIBLE);
        holder.tvattestationright.setVisibility(sent ? View.VISIBLE : View.GONE);
    }

    /** The row's views, kept as the row's tag. */
    public static class ViewHolder extends MessageListAdapter.ViewHolder {
        public View tvattestationleft;
        public View tvattestationright;
    }
}
