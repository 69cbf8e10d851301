package com.cn.melvono.ui.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.melvono.R;
import com.cn.melvono.bean.GroupChatMessageBean;
import com.hjq.image.ImageLoader;

/**
 * Member management list with a selection checkbox, mute markers with a lift button, and a role
 * badge.
 */
public class MembersDtoAdapter extends BaseQuickAdapter<GroupChatMessageBean.GroupMembersDtoListBean, BaseViewHolder> {

    private Context context;
    private String name;

    public MembersDtoAdapter(Context context, String name) {
        super(R.layout.item_memberdto);
        this.name = name;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupChatMessageBean.GroupMembersDtoListBean item) {
        // setGone(id, true) shows the view, so only type 1 members get the checkbox.
        if (item.getType() == 1) {
            helper.setGone(R.id.cb, true);
        } else {
            helper.setGone(R.id.cb, false);
        }
        // Status 0 shows both iv_jin_yan and tv_lift_a_ban, and any other status hides both.
        if (item.getStatus() == 0) {
            helper.setGone(R.id.iv_jin_yan, true);
            helper.setGone(R.id.tv_lift_a_ban, true);
        } else {
            helper.setGone(R.id.iv_jin_yan, false);
            helper.setGone(R.id.tv_lift_a_ban, false);
        }
        // Registered on every row, even when hidden; the host tells taps apart by view id.
        helper.addOnClickListener(R.id.tv_lift_a_ban);
        CheckBox cb = helper.getView(R.id.cb);
        // The checked state is set from the item on each bind, so a recycled CheckBox never
        // carries another member's selection.
        if (item.isaBoolean()) {
            cb.setChecked(true);
        } else {
            cb.setChecked(false);
        }
        ImageView iv_head = helper.getView(R.id.iv_head);
        ImageLoader.with(context).load(item.getAvatar()).circle().into(iv_head);
        helper.setText(R.id.tv_name, item.getNickname());
        /**
         * 0群主1管理员2普通群员
         */
        if (item.getOfficialRank() == 0) {
            helper.setGone(R.id.tv_officialRank, true);
            helper.setBackgroundRes(R.id.tv_officialRank, R.drawable.bg_quzhu);
            helper.setText(R.id.tv_officialRank, "群主");
        } else if (item.getOfficialRank() == 1) {
            helper.setGone(R.id.tv_officialRank, true);
            helper.setBackgroundRes(R.id.tv_officialRank, R.drawable.bg_guanjiyuan);
            helper.setText(R.id.tv_officialRank, "管理员");
        } else if (item.getOfficialRank() == 2) {
            // Ordinary members get no badge. Ranks outside 0 to 2 keep whatever the reused badge
            // showed.
            helper.setGone(R.id.tv_officialRank, false);
        }
    }
}
