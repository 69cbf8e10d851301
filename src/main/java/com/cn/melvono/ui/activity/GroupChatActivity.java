/*
 * Group chat screen that takes a numeric group id from its launching intent and, when the title
 * bar's right button is tapped, opens the group detail screen with that id.
 */
package com.cn.melvono.ui.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.cn.melvono.R;
import com.cn.melvono.common.MyActivity;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

public class GroupChatActivity extends MyActivity implements OnTitleBarListener {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    int groupChatId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_chat;
    }

    @Override
    protected void initView() {
        // A missing extra leaves the id at 0, which is then forwarded as "0".
        groupChatId = getIntent().getIntExtra("groupChatId",0);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // GroupChatMessageActivity reads this extra as a String
        startActivity(new Intent(getActivity(),GroupChatMessageActivity.class).putExtra("groupChatId",String.valueOf(groupChatId)));
    }
}
