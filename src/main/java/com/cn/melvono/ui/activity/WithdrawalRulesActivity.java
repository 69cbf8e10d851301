/*
 * Displays the "withdrawalRules" extra in one text view, or a fixed placeholder when the extra is
 * null or empty.
 */
package com.cn.melvono.ui.activity;

import android.text.TextUtils;
import android.widget.TextView;

import com.cn.melvono.R;
import com.cn.melvono.common.MyActivity;

/**
 * Shows the withdrawal rules text it is given.
 */
public class WithdrawalRulesActivity extends MyActivity {

    TextView tvRules;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal_rules;
    }

    @Override
    protected void initView() {
        tvRules = findViewById(R.id.withdrawal_rules_text);
    }

    @Override
    protected void initData() {
        String rules = getIntent().getStringExtra("withdrawalRules");
        tvRules.setText(TextUtils.isEmpty(rules) ? "暂无提现规则" : rules);
    }
}
