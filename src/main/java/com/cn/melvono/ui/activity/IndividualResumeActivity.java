/*
 * Shows the activity_individual_resume layout and does nothing else, since both the view and data
 * hooks are empty.
 */
package com.cn.melvono.ui.activity;

import com.cn.melvono.R;
import com.cn.melvono.common.MyActivity;

public class IndividualResumeActivity extends MyActivity {
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_individual_resume;
    }
}
