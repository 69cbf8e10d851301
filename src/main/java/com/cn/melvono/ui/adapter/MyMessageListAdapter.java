package com.cn.melvono.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cn.melvono.R;

import io.rong.imkit.model.UIMessage;

/**
 * Chat message list that overlays a level badge on each row. The left badge comes from the
 * sender's user info extra, and the right one from the level passed in.
 */
public class MyMessageListAdapter extends CustomMessageListAdapter {

    private int level;
    private Context context;


    public MyMessageListAdapter(Context context, int level) {
        super(context);
        this.context = context;
        this.level = level;
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        return super.newView(context, position, group);

    }

    ViewHolder holder;

    @Override
    protected void bindView(View convertView, int position, UIMessage data) {
        super.bindView(convertView, position, data);
        // convertView's tag must be a ViewHolder, or this cast throws ClassCastException.
        holder = (ViewHolder) convertView.getTag();
        // Extra is compared as an exact string, so "30" matches but "30.0" or " 30" does not. Null
        // user info or an empty extra skips the left badge.
        if (data.getUserInfo() != null && !TextUtils.isEmpty(data.getUserInfo().getExtra())) {
            if (data.getUserInfo().getExtra().equals("30")) {
                holder.tvattestationleft.setBackground(context.getResources().getDrawable(R.mipmap.leave1));
            } else if (data.getUserInfo().getExtra().equals("60")) {
                holder.tvattestationleft.setBackground(context.getResources().getDrawable(R.mipmap.leave0));
            } else if (data.getUserInfo().getExtra().equals("90")) {
                holder.tvattestationleft.setBackground(context.getResources().getDrawable(R.mipmap.leav2));
            } else if (data.getUserInfo().getExtra().equals("100")) {
                holder.tvattestationleft.setBackground(context.getResources().getDrawable(R.mipmap.leave3));
            }
        }
        // level maps the same four values to the same drawables as the extra check. Any other
        // value leaves the right badge unchanged.
        if (level == 30) {
            holder.tvattestationright.setBackground(context.getResources().getDrawable(R.mipmap.leave1));
        } else if (level == 60) {
            holder.tvattestationright.setBackground(context.getResources().getDrawable(R.mipmap.leave0));
        } else if (level == 90) {
            holder.tvattestationright.setBackground(context.getResources().getDrawable(R.mipmap.leav2));
        } else if (level == 100) {
            holder.tvattestationright.setBackground(context.getResources().getDrawable(R.mipmap.leave3));
        }
    }
}
