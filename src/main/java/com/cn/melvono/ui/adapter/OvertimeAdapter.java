package com.cn.melvono.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.melvono.R;
import com.cn.melvono.bean.Overtime;

/**
 * Selectable list of key and value options, with the chosen one highlighted.
 */
public class OvertimeAdapter extends BaseQuickAdapter<Overtime, BaseViewHolder> {

    public OvertimeAdapter(Context context) {
        super(R.layout.item_over_time);
    }

    @Override
    protected void convert(BaseViewHolder helper, Overtime item) {
        helper.setText(R.id.tv_time, item.getParamKey());
        helper.setText(R.id.tv_money, item.getParamValue());
        // Both branches set the text colours and background, so a recycled row drops the highlight
        // of the item it showed before.
        if (item.isaBoolean()) {
            helper.setTextColor(R.id.tv_time, Color.parseColor("#FCA427"));
            helper.setTextColor(R.id.tv_money, Color.parseColor("#FCA427"));
            helper.setBackgroundRes(R.id.constraintLayout, R.drawable.border_white03);
        } else {
            helper.setTextColor(R.id.tv_time, Color.parseColor("#D4D4D4"));
            helper.setTextColor(R.id.tv_money, Color.parseColor("#D4D4D4"));
            helper.setBackgroundRes(R.id.constraintLayout, R.drawable.border_white04);
        }
    }
}
