/*
 * Runs the reward payment screen. The amount is shown at start, initData fetches the deduction
 * rules and renders them as a notice, and the confirm button posts a payment order with the chosen
 * method. The order reply is routed by paymentType: 1 passes the raw reply to Payment, 2 first
 * pulls aliAppPayReq out of it, and 0 goes straight to PayStatusActivity. Payment reports success
 * through onSucceed, which opens the same status screen with the amount.
 */
package com.cn.melvono.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.melvono.R;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.network.Constant;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.pay.Payment;
import com.cn.melvono.presenter.PublicInterfaceePresenetr;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.utils.SpannableUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays a question reward. The amount and questionId come from the JSON in the "data" extra.
 * deductionRules loads the deduction rules and paymentOrder places the order.
 */
public class ConfirmPaymentActivity extends MyActivity implements PublicInterfaceView, Payment.WxCallback, OnTitleBarListener {
    @BindView(R.id.tv_cancel)
    TitleBar tvCancel;
    @BindView(R.id.et_money)
    TextView etMoney;
    @BindView(R.id.payment_method)
    TextView paymentMethod;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio2)
    RadioButton radio2;
    @BindView(R.id.radio3)
    RadioButton radio3;
    @BindView(R.id.radio)
    RadioGroup radio;
    @BindView(R.id.A_reward)
    TextView AReward;
    @BindView(R.id.tv_Deduction_shows_that)
    TextView tvDeductionShowsThat;
    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.btn_login_commit1)
    AppCompatButton btnLoginCommit;
    @BindView(R.id.tv_money0)
    TextView tvMoney0;
    private PublicInterfaceePresenetr presenetr;
    /**
     * Starts at 0, so confirming without touching a radio button orders with code 0 and goes
     * straight to the status screen with no Payment step.
     */
    private int paymentType;
    private Map paymap;
    private String datam;
    private String amt;
Map map = new HashMap();
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_payment;
    }

    @Override
    protected void initView() {
        // Raw JSON string whose amt and questionId are parsed out again each time they are needed.
        datam = getIntent().getStringExtra("data");
        etMoney.setText(GsonUtils.getJsondata(datam, "amt"));
        presenetr = new PublicInterfaceePresenetr(this);
    }

    @Override
    protected void initData() {
        presenetr.getPostRequest(getActivity(), ServerUrl.deductionRules, Constant.deductionRules);
    }

    @OnClick({R.id.radio1, R.id.radio2, R.id.radio3, R.id.btn_login_commit1})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // The radio ids map to codes 1, 2 and 0 in that order, and onPublicInterfaceSuccess
            // dispatches on the same codes.
            case R.id.radio1:
                paymentType = 1;
                break;
            case R.id.radio2:
                paymentType = 2;
                break;
            case R.id.radio3:
                paymentType = 0;
                break;
            case R.id.btn_login_commit1:
                showLoading();
                // paymentType is read when the body is built, so the last radio click before this
                // tap decides the method.
                presenetr.getPostTokenRequest(getActivity(), ServerUrl.paymentOrder, Constant.paymentOrder);
                break;
        }
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int requestCode) {
        Map<String, Object> map = new HashMap<>();
        switch (requestCode) {

            case Constant.paymentOrder://赏金支付
                map.put("questionId", GsonUtils.getJsondata(datam, "questionId"));
                map.put("amt", GsonUtils.getJsondata(datam, "amt"));
                map.put("paymentType", paymentType);
                // Every order from this screen is sent with orderType 0.
                map.put("orderType", 0);
                break;
            default:
                return null;
        }
        return map;
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        finish();
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int requestCode) {
        showComplete();

        switch (requestCode) {
            case Constant.paymentOrder:
                switch (paymentType) {
                    case 1:
                        new Payment(getActivity(), paymentType, data, getActivity(), this).pay();
                        break;
                    case 2:
                        paymap = GsonUtils.getResultMap(data);
                        // Only the string form of the reply map's aliAppPayReq entry is handed to
                        // Payment.
                        new Payment(getActivity(), paymentType, paymap.get("aliAppPayReq").toString(), getActivity(), this).pay();
                        break;
                    case 0:
                        startActivityFinish(new Intent(getActivity(), PayStatusActivity.class).putExtra("Money", GsonUtils.getJsondata(datam, "amt")));
                        break;
                }

                // Returning here stops an order reply from reaching the deduction-notice step
                // below.
                return;
            case Constant.deductionRules:
                break;
            default:
                return;
        }
        // Runs after deductionRules only, with the rules text it answered. Other codes return
        // before reaching it.
        SpannableUtils.setText1(getActivity(), "支付即代表您已阅读并同意《扣费说明》", tvDeductionShowsThat, Color.parseColor("#FBA327"), data);

    }

    @Override
    public void onPublicInterfaceError(String message, int requestCode) {
        // Errors from both the rules request and the order request land here, and neither is
        // retried.
        showComplete();
        toast(message);

    }

    @Override
    public void onSucceed() {
        // The amount passed on is the amt from the original extra, not anything taken from the
        // payment result.
        startActivityFinish(new Intent(getActivity(), PayStatusActivity.class).putExtra("Money", GsonUtils.getJsondata(datam, "amt")));
    }

    @Override
    public void onCancel(int errCode) {

    }
}
