package com.cn.melvono.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.melvono.R;
import com.cn.melvono.bean.BalanceBean;
import com.cn.melvono.utils.DataUtils;

/**
 * Shows bill flow entries: the amount with the test01 prefix, and a label chosen by type and
 * status.
 */
public class BalanceAdapter extends BaseQuickAdapter<BalanceBean.BillFlowListBean, BaseViewHolder> {
    private Context context;

    public BalanceAdapter(Context context) {
        super(R.layout.item_balamce);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceBean.BillFlowListBean item) {
        helper.setText(R.id.tv_price, context.getString(R.string.test01) + DataUtils.getMoney(item.getAmt()));
        // Type 0 is a top-up and 2 a payment. Type 1 is a withdrawal whose status 0, 1 or 2 means
        // failed, succeeded or processing. Other values leave tv_name untouched.
        if (item.getType() == 0) {
            helper.setText(R.id.tv_name, "充值");
        } else if (item.getType() == 1) {
            if (item.getStatus() == 0) {
                helper.setText(R.id.tv_name, "提现失败");
            } else if (item.getStatus() == 1) {
                helper.setText(R.id.tv_name, "提现成功");
            } else if (item.getStatus() == 2) {
                helper.setText(R.id.tv_name, "提现处理中");
            }
        } else if (item.getType() == 2) {
            helper.setText(R.id.tv_name, "支付");
        }
    }
}
