package com.cn.melvono.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.melvono.R;
import com.cn.melvono.bean.GroupChatMessageBean;
import com.hjq.image.ImageLoader;

/**
 * Member grid with a circular avatar and nickname per row, with no click listeners or role
 * handling.
 */
public class GroupMembersDtoAdapter extends BaseQuickAdapter<GroupChatMessageBean.GroupMembersDtoListBean, BaseViewHolder> {
    private Context context;

    public GroupMembersDtoAdapter(Context context) {
        super(R.layout.item_grop_member);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupChatMessageBean.GroupMembersDtoListBean item) {
        ImageView iv_head = helper.getView(R.id.iv_head);
        ImageLoader.with(context).load(item.getAvatar()).circle().into(iv_head);
        helper.setText(R.id.tv_name, item.getNickname());
    }
}
