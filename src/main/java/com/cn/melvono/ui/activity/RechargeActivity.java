/*
 * Handles both balance recharge and withdrawal on one screen; the name intent extra picks the mode
 * and also becomes the title. A recharge posts paymentOrder and passes the server's answer to
 * Payment for WeChat or Alipay, and Payment's onSucceed then closes the screen. A withdrawal is
 * checked against the balance passed in the intent, then posts balanceWithdrawal and closes the
 * screen on success. The radio buttons set paymentType, which both request maps read. The
 * presenter reports back through the PublicInterfaceView callbacks, which tell the requests apart
 * by requestCode.
 */
package com.cn.melvono.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.cn.melvono.utils.DataUtils;
import com.hjq.bar.TitleBar;

import java.util.HashMap;
import java.util.Map;

//充值，提现。
public class RechargeActivity extends MyActivity implements  PublicInterfaceView, Payment.WxCallback {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.Withdrawal_rules)
    TextView WithdrawalRules;
    @BindView(R.id.Bills_running_water)
    TextView BillsRunningWater;
    @BindView(R.id.titl)
    TextView titl;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_pattern_of_payment)
    TextView tvPatternOfPayment;
    @BindView(R.id.radio2)
    RadioButton radio2;
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio)
    RadioGroup radio;
    @BindView(R.id.btn_login_commit)
    AppCompatButton btnLoginCommit;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;
    PublicInterfaceePresenetr presenetr;
    /**
     * Read from the intent, and 0 when the extra is absent. It is shown in tvMoney and is the
     * highest amount a withdrawal accepts.
     */
    private double balance;
    /**
     * Mode label from the intent. initView matches "提现" to show the withdrawal layout, and
     * onViewClicked matches "充值" to take the recharge path.
     */
    private String name;
    /**
     * 1 is WeChat and 2 is Alipay, going by the hints set in onViewClicked; the default is 2. It is
     * sent as paymentType for recharge (paymentOrder) and as type for withdrawal
     * (balanceWithdrawal).
     */
    private  int paymentType =2;
    /**
     * Holds the parsed paymentOrder answer for the Alipay branch only.
     */
    private Map  paymap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Nothing is fetched when the screen opens; the balance comes only from the intent.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initView() {
        presenetr =new PublicInterfaceePresenetr(this);
        balance= getIntent().getDoubleExtra("balance",0);
        tvMoney.setText(DataUtils.getMoney(balance));
        name=getIntent().getStringExtra("name");
        // Only withdrawal changes the hint, button text and payment label and makes
        // constraintLayout visible; recharge keeps the layout's defaults.
        if (name.equals("提现")){
            etMoney.setHint("输入提现金额");
            btnLoginCommit.setText("确认提现");
            constraintLayout.setVisibility(View.VISIBLE);
            tvPatternOfPayment.setText("提现至");


        }
        titleBar.setTitle(name);
    }
    @Override
    public Map<String, Object> setPublicInterfaceData(int requestCode) {
        Map<String, Object> map = new HashMap<>();
        switch (requestCode) {
            // paymentOrder creates a payment order. The amount is sent as the raw text of the
            // field.
            case Constant.paymentOrder:
                map.put("amt", etMoney.getText().toString());
                map.put("paymentType",paymentType);
                map.put("orderType",1);
                return map;
            // balanceWithdrawal submits a withdrawal. It takes the method, amount and both account
            // fields.
            case Constant.balanceWithdrawal:
                map.put("type",paymentType);
                map.put("amt",etMoney.getText().toString());
                map.put("name",etName.getText().toString());
                map.put("number",etAccount.getText().toString());
                return map;
        }
        return null;
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int requestCode) {
        showComplete();
        switch (requestCode) {
            case Constant.paymentOrder:
                // Payment receives a different shape for each method: the whole response for 1,
                // only the aliAppPayReq entry for 2. Any other paymentType starts no payment.
                switch (paymentType){
                    case 1:
                        new Payment(getActivity(), paymentType, data, getActivity(), this).pay();
                       break;
                    case 2:
                        paymap = GsonUtils.getResultMap(data);
                        new Payment(getActivity(), paymentType, paymap.get("aliAppPayReq").toString(), getActivity(), this).pay();
                        break;
                }
                break;
            case Constant.balanceWithdrawal:
                // Closes the screen once the server accepts the withdrawal.
                finish();
                break;

        }
    }

    @Override
    public void onPublicInterfaceError(String error, int requestCode) {
        // Hides the loading view started in onViewClicked and shows the error for either request.
        showComplete();
        toast(error);
    }
    @OnClick({R.id.radio2,R.id.radio1,R.id.btn_login_commit})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // Switching method clears etAccount, so an account typed for one method is never sent
            // under the other.
            case R.id.radio2:
                paymentType =2;
                etAccount.setText("");
                etAccount.setHint("请输入支付宝账号");
                break;
            case R.id.radio1:
                etAccount.setText("");
                etAccount.setHint("请输入微信账号");
                paymentType =1;
                break;
            case R.id.btn_login_commit:
                // A recharge needs only a non-empty amount, and the server gets the text as typed.
                if (name.equals("充值")){
                    if (TextUtils.isEmpty(etMoney.getText().toString())){
                       toast("请输入金额");
                    }else {
                        showLoading();
                        presenetr.getPostTokenRequest(getActivity(), ServerUrl.paymentOrder,Constant.paymentOrder);
                    }
                }else {
                    // The withdrawal checks run in a fixed order: amount present, amount valid,
                    // name, then account. Only the first failure is shown.
                    if (TextUtils.isEmpty(etMoney.getText().toString())){
                        toast("请输入金额");
                    }else if (!etMoney.getText().toString().matches("\\d+\\.?\\d*|\\.\\d+")
                            || Double.parseDouble(etMoney.getText().toString())>balance){
                        // Reached when the text fails the pattern or exceeds balance. The pattern
                        // accepts forms like "12", "12.", "12.5" and ".5" and rejects signs and
                        // letters. parseDouble runs only after a match, so it only sees text the
                        // pattern allows. With a balance of 50, "50" passes and "50.01" is
                        // refused.
                        toast("金额输入有误");
                    }else if (TextUtils.isEmpty(etName.getText().toString())){
                        toast("请输入已实名姓名");
                    }else if (TextUtils.isEmpty(etAccount.getText().toString())){
                        // The prompt names the method the account is for, taken from paymentType.
                        if (paymentType==1){
                            toast("请输入微信账号");
                        }else if (paymentType==2){
                            toast("请输入支付宝账号");
                        }
                    }else {
                        showLoading();
                        presenetr.getPostTokenRequest(getActivity(),ServerUrl.balanceWithdrawal,Constant.balanceWithdrawal);
                    }
                }

               break;
        }
    }

    /**
     * Payment calls this after a completed payment, and the screen closes.
     */
    @Override
    public void onSucceed() {
        finish();
    }

    /**
     * A cancelled or failed payment leaves the screen open with the entered amount; errCode is not
     * used.
     */
    @Override
    public void onCancel(int errCode) {

    }
}
