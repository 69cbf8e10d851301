package com.cn.melvono.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.melvono.R;
import com.cn.melvono.bean.GroupChatMessageBean;
import com.hjq.image.ImageLoader;

/**
 * Lists group members with a delete button; taps on it reach the host through the item-child click
 * listener registered on every row.
 */
public class AdminisApter extends BaseQuickAdapter<GroupChatMessageBean.GroupMembersDtoListBean, BaseViewHolder> {
    private Context context;

    public AdminisApter(Context context) {
        super(R.layout.item_admin);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupChatMessageBean.GroupMembersDtoListBean item) {
        // setGone(id, true) shows the view and false hides it, so only type 1 rows get the delete
        // button.
        if (item.getType() == 1) {
            helper.setGone(R.id.ib_delete, true);
        } else {
            helper.setGone(R.id.ib_delete, false);
        }
        helper.addOnClickListener(R.id.ib_delete);
        ImageView iv_head = helper.getView(R.id.iv_head);
        ImageLoader.with(context).load(item.getAvatar()).circle().into(iv_head);
        helper.setText(R.id.tv_name, item.getNickname());


    }
}
