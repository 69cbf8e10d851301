/*
 * Logs in with a phone number and an SMS code. InputTextHelper watches both fields for the commit
 * button, and its check passes only when the phone has 11 characters and the code has at least 6.
 * The countdown view requests a code through sendSms, and the commit button posts phoneLogin. On
 * login success, the token is saved under "authorization", the user is stored through
 * SaveUserBean, and RongIMUtils.Connect runs with the user's jiguangid. onResume shows an
 * AgreementDialog whenever the stored "showDialog" flag is true or absent.
 */
package com.cn.melvono.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.melvono.R;
import com.cn.melvono.bean.UserBean;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.helper.InputTextHelper;
import com.cn.melvono.network.Constant;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.presenter.PublicInterfaceePresenetr;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.ui.dialog.AgreementDialog;
import com.cn.melvono.utils.GetDeviceId;
import com.cn.melvono.utils.RongIMUtils;
import com.cn.melvono.utils.SPUtils;
import com.hjq.widget.view.CountdownView;

import java.util.HashMap;
import java.util.Map;

public class NewLoginActivity extends MyActivity implements PublicInterfaceView {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_auth_code)
    TextView tvAuthCode;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.cv_password_forget_countdown)
    CountdownView cvPasswordForgetCountdown;
    @BindView(R.id.tv_login_forget)
    TextView tvLoginForget;
    @BindView(R.id.btn_login_commit)
    AppCompatButton btnLoginCommit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_login;
    }

    private PublicInterfaceePresenetr presenetr;
    /**
     * The last parsed phoneLogin response.
     */
    UserBean userBean;

    @Override
    protected void initView() {
        InputTextHelper.with(this)
                .addView(etPhone)
                .addView(etAuthCode)
                .setMain(btnLoginCommit)
                .setListener(new InputTextHelper.OnInputTextListener() {
                    @Override
                    public boolean onInputChange(InputTextHelper helper) {
                        // length() counts characters, not digits. For example, an 11-character
                        // phone with a 6-character code passes.
                        return etPhone.getText().toString().length() == 11 && etAuthCode.getText().toString().length() >= 6;
                    }
                })
                .build();
        presenetr = new PublicInterfaceePresenetr(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The default of true makes the dialog appear whenever no value has been stored. Because
        // this runs in onResume, the check repeats on every return to the screen.
        if (SPUtils.getBoolean("showDialog", true)) {
            new AgreementDialog.Builder(getActivity())
                    .show();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.cv_password_forget_countdown, R.id.btn_login_commit
            , R.id.tv_protocol_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_password_forget_countdown:
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    // No request goes out for an empty phone, so the countdown view is put back in
                    // its start state.
                    cvPasswordForgetCountdown.resetState();
                    toast("请输入手机号");
                    return;
                }
                showLoading();
                // The code request is a GET without a token.
                presenetr.getGetRequest(getActivity(), ServerUrl.sendSms, Constant.sendSms);
                break;
            case R.id.btn_login_commit:
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    toast("请输入手机号");
                    return;
                }
                // Only emptiness is checked here. The length rules come from the InputTextHelper
                // check.
                if (TextUtils.isEmpty(etAuthCode.getText().toString())) {
                    toast("输入验证码");
                    return;
                }
                showLoading();
                // Login is a POST without a token, because the token comes back in this request's
                // response.
                presenetr.getPostRequest(getActivity(), ServerUrl.phoneLogin, Constant.phoneLogin);
                break;
        }
    }

    /**
     * sendSms sends only the phone. phoneLogin adds the SMS code and the device id.
     */
    @Override
    public Map<String, Object> setPublicInterfaceData(int requestCode) {
        Map<String, Object> map = new HashMap<>();
        switch (requestCode) {
            case Constant.sendSms:
                map.put("phone", etPhone.getText().toString());
                break;
            case Constant.phoneLogin:
                map.put("phone", etPhone.getText().toString());
                map.put("smsCode", etAuthCode.getText().toString());
                // The device id is sent only with login, not with the code request.
                map.put("deviceId", GetDeviceId.getDeviceId(getActivity()));
                break;
            default:
                return null;
        }
        return map;
    }

    @Override
    public void onPublicInterfaceSuccess(String response, int requestCode) {
        showComplete();
        switch (requestCode) {
            // Only login (phoneLogin) has follow-up work. A successful SMS request only hides
            // loading.
            case Constant.phoneLogin:
                userBean = GsonUtils.getPerson(response, UserBean.class);
                // The token is stored under "authorization" before the user is saved and the
                // RongIM connection starts.
                SPUtils.putString("authorization", userBean.getToken());
                SaveUserBean(userBean);
                RongIMUtils.Connect(userBean.getJiguangid(), userBean, getActivity());
                break;
        }
    }

    @Override
    public void onPublicInterfaceError(String response, int requestCode) {
        showComplete();
        // Failures from both requests show the response text as a toast.
        toast(response);
    }
}
