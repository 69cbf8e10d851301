/*
 * Shows a payment result screen with the amount from the "Money" intent extra. A five-second
 * countdown and a tap on the button both end the same way: every activity tracked by
 * ActivityStackManager is finished, then HomeActivity is opened. The views are injected by
 * ButterKnife through the matching _ViewBinding class before initView reads them.
 */
package com.cn.melvono.ui.activity;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.cn.melvono.R;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.helper.ActivityStackManager;
import com.hjq.bar.TitleBar;

/**
 * <p>pay status
 */
public class PayStatusActivity extends MyActivity {

    private String Money;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_pay1)
    TextView tvPay1;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.btn_login_commit1)
    AppCompatButton btnLoginCommit1;
    @BindView(R.id.countdownView)
    CountdownView countdownView;
    @BindView(R.id.tv)
    TextView tv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_status;
    }

    @Override
    protected void initView() {
        // A missing extra leaves Money null, and setText(null) then shows empty text.
        Money = getIntent().getStringExtra("Money");
        tvMoney.setText(Money);
        // The value is in milliseconds, so the screen leaves on its own after five seconds unless
        // the button is tapped first.
        countdownView.start(5000);
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                ActivityStackManager.getInstance().finishAllActivities();
                startActivity(HomeActivity.class);
            }
        });
    }

    @Override
    protected void initData() {

    }


    @OnClick(R.id.btn_login_commit1)
    public void onViewClicked() {
        // Same exit path as the countdown's onEnd above.
        ActivityStackManager.getInstance().finishAllActivities();
        startActivity(HomeActivity.class);

    }
}
