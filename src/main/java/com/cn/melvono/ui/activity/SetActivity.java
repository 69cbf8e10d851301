/*
 * Settings screen whose rows open other screens or web pages, with one button that copies a fixed
 * string and another that logs out. Every click is routed through one onViewClicked(View) switch
 * on the view id. Logging out removes two stored entries, calls RongIMUtils.loginOut, starts
 * NewLoginActivity and then finishes the activities kept by ActivityStackManager, passing it
 * NewLoginActivity.class.
 */
package com.cn.melvono.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.melvono.R;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.common.MyApplication;
import com.cn.melvono.helper.ActivityStackManager;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.utils.RongIMUtils;
import com.cn.melvono.utils.SPUtils;
import com.hjq.bar.TitleBar;
import com.hjq.widget.layout.SettingBar;

public class SetActivity extends MyActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.basic_nformation)
    SettingBar basicNformation;
    @BindView(R.id.user_agreement)
    SettingBar userAgreement;
    @BindView(R.id.privacy_policy)
    SettingBar privacyPolicy;

    @BindView(R.id.About_Us)
    SettingBar AboutUs;
    @BindView(R.id.btn_login_commit)
    AppCompatButton btnLoginCommit;
    @BindView(R.id.service_tv)
    TextView serviceTv;
    @BindView(R.id.copy_btn)
    TextView copyBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.basic_nformation, R.id.user_agreement, R.id.privacy_policy, R.id.About_Us, R.id.btn_login_commit, R.id.copy_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.basic_nformation:
                startActivity(BasicNformationActivity.class);
                break;
            case R.id.user_agreement:
                WebActivity.start(this, ServerUrl.agreent);
                break;
            case R.id.privacy_policy:
                WebActivity.start(this, ServerUrl.privacy);
                break;
            case R.id.copy_btn:
                MyApplication.copy("123456789", getActivity());
                break;
            case R.id.About_Us:
                startActivity(AboutActivity.class);
                break;
            case R.id.btn_login_commit:
                // Removes the two entries stored under these keys before the session ends.
                SPUtils.remove("UserBean");
                SPUtils.remove("UserBata");
                //退出登录
                RongIMUtils.loginOut();

                // The login screen is started before the stack is cleared. finishAllActivities is
                // then passed the class of the screen that was just started.
                startActivity(NewLoginActivity.class);
                // 销毁所有的 Activity
                ActivityStackManager.getInstance().finishAllActivities(NewLoginActivity.class);
                break;

        }
    }

    /**
     * The binding attaches this no-argument handler to the activity's root view. Its body is
     * empty, so clicks on the root do nothing.
     */
    @OnClick()
    public void onViewClicked() {
    }
}
