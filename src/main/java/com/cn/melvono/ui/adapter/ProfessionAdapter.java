package com.cn.melvono.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.melvono.R;
import com.cn.melvono.bean.ProfessionBean;

/**
 * Tag list of professions, where selection is held in each bean's aBoolean flag.
 */
public class ProfessionAdapter extends BaseQuickAdapter<ProfessionBean, BaseViewHolder> {
    public ProfessionAdapter() {
        super(R.layout.item_prfession);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfessionBean item) {
        helper.setText(R.id.tv_name, item.getName());
        TextView tv_name = helper.getView(R.id.tv_name);
        // Background and colour are set in both branches, so a recycled view never keeps another
        // item's selected look.
        if (item.isaBoolean()) {
            tv_name.setBackgroundResource(R.drawable.border_white02);
            tv_name.setTextColor(Color.parseColor("#FCA427"));
        } else {
            tv_name.setBackgroundResource(R.drawable.border_white01);
            tv_name.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }
}
