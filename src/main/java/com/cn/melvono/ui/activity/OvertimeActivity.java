/*
 * Lets the user pick one priced option from a grid and a payment method, then places a paid order
 * and hands the server's reply to the payment flow. The option list and the deduction-rules text
 * are requested in initData, and the presenter calls back into setPublicInterfaceData to build
 * each request body and into the success or error callbacks with the reply. Grid taps set paramId,
 * and radio taps set paymentType. Both stay in fields until the commit button posts the order, and
 * the body is built from their values at that moment. A successful payment ends in onSucceed,
 * which leaves the screen.
 */
package com.cn.melvono.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.melvono.R;
import com.cn.melvono.bean.Overtime;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.network.Constant;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.pay.Payment;
import com.cn.melvono.presenter.PublicInterfaceePresenetr;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.ui.adapter.OvertimeAdapter;
import com.cn.melvono.utils.SpannableUtils;
import com.hjq.bar.TitleBar;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OvertimeActivity extends MyActivity implements PublicInterfaceView, Payment.WxCallback{
    @Override
    public void onCancel(int errCode) {

    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    /**
     * Shows the overtimes list. Selection is drawn from each item's boolean flag.
     */
    OvertimeAdapter overtimeAdapter;
    private PublicInterfaceePresenetr presenetr;
    /**
     * 2 by default. It becomes 3 when a non-empty name is passed in, and it is sent as orderType
     * in the payment request.
     */
    private  int orderType=2;
    private int questionId;
    @BindView(R.id.payment_method)
    TextView paymentMethod;
    @BindView(R.id.btn_login_commit1)
    AppCompatButton btnLoginCommit1;
    @BindView(R.id.radio3)
    RadioButton radio3;
    @BindView(R.id.radio1)
    RadioButton radio1;
    @BindView(R.id.radio2)
    RadioButton radio2;
    @BindView(R.id.radio)
    RadioGroup radio;
    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;
    /**
     * Stays 0 until a radio button is tapped, so committing without a choice takes the no-SDK
     * branch that just finishes.
     */
    private int paymentType;
    /**
     * Id of the selected option. It is set to the first item when the list loads and replaced on
     * each grid tap.
     */
    private int paramId;
    private Map paymap;
    private String data;
    private String name;
    /**
     * Sent as the type of the option-list request. It is 0 by default and 1 when a name is given,
     * so the name changes which options load.
     */
    private int type=0;
    Conversation.ConversationType conversationType;
    String title,targetId;

    List<Overtime>overtimes=new ArrayList<>();
    @BindView(R.id.tv_Deduction_shows_that)
    TextView tvDeductionShowsThat;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_overtime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // A non-empty name switches the screen to the other order and option type and also becomes
        // the title. onSucceed compares it against one literal.
        name=getIntent().getStringExtra("name");
        data=getIntent().getStringExtra("data");
        // Defaults to 0 when the intent carries no questionId.
        questionId=getIntent().getIntExtra("questionId",0);
        if(!TextUtils.isEmpty(name)){
            orderType=3;
            type=1;
            titleBar.setTitle(name);
        }
        presenetr=new PublicInterfaceePresenetr(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
         overtimeAdapter=new OvertimeAdapter( getActivity());
        recyclerView.setAdapter(overtimeAdapter);
        // Clears every item's flag and then sets only the tapped one, so exactly one item stays
        // selected. For example, tapping position 2 of three items leaves the flags false, false,
        // true and sets paramId to that item's id. The full refresh then redraws the old and the
        // new selection.
        overtimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (Overtime overtime:overtimes){
                    overtime.setaBoolean(false);
                }
                paramId=overtimes.get(position).getId();
                overtimes.get(position).setaBoolean(true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        // paramOrder loads the option list using the type parameter. deductionRules loads the
        // deduction rules text.
        presenetr.getPostTokenRequest(getActivity(), ServerUrl.paramOrder, Constant.paramOrder);
        presenetr.getPostRequest(getActivity(), ServerUrl.deductionRules, Constant.deductionRules);
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int tags) {
        // Tags here must match the ones passed to the presenter. paymentOrder and paramOrder build
        // their bodies; any other tag, such as deductionRules, gets null instead of a map.
        Map<String, Object> map=new HashMap<>();
        switch (tags){
            // These values are read when the presenter asks for the body, so the radio and grid
            // choices made just before commit are the ones sent.
            case Constant.paymentOrder:
                map.put("questionId",questionId);
                map.put("paymentType",paymentType);
                map.put("orderType",orderType);
                map.put("paramId",paramId);
                break;
            case Constant.paramOrder:
                map.put("type",type);
                break;
            default:
                return null;
        }
        return map;
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int tags) {
        // Hides the loading state that the commit click showed. It runs for every tag, including
        // the two loads in initData.
        showComplete();
        switch (tags){
            case Constant.paymentOrder:
                // 0 needs no payment SDK and just closes the screen. 1 passes the raw reply to
                // Payment, and 2 parses the reply and passes only its aliAppPayReq entry as a
                // string.
                switch (paymentType){
                    case 0:
                        finish();
                        break;
                    case 1:
                        new Payment(getActivity(), paymentType,data, getActivity(), this).pay();
                        break;
                    case 2:
                        paymap= GsonUtils.getResultMap(data);
                        new Payment(getActivity(), paymentType,paymap.get("aliAppPayReq").toString(), getActivity(), this).pay();
                        break;
                }
                break;


            case Constant.paramOrder:
                // Replaces the whole list and preselects the first option, so paramId is valid
                // even if the user never taps the grid.
                overtimes= GsonUtils.getPersons(data,Overtime.class);
                paramId=overtimes.get(0).getId();
                overtimes.get(0).setaBoolean(true);
                overtimeAdapter.setNewData(overtimes);
                break;
            case Constant.deductionRules:
                // Hands the rules text from the reply to SpannableUtils, together with a fixed
                // prompt sentence and an accent colour.
                SpannableUtils.setText1(getActivity(), "支付即代表您已阅读并同意《扣费说明》",
                        tvDeductionShowsThat, Color.parseColor("#FBA327"), data);
                break;
        }
    }

    @Override
    public void onPublicInterfaceError(String message, int tags) {
        // Ends loading for any failed request and shows the server message as a toast.
        showComplete();
        toast(message);
    }





    @OnClick({R.id.radio3, R.id.radio1, R.id.radio2, R.id.btn_login_commit1})
    public void onViewClicked(View view) {
        // Radio taps only record the method: radio3 means 0, radio1 means 1 and radio2 means 2.
        // Nothing is sent until the commit button is tapped.
        switch (view.getId()) {
            case R.id.radio3:
                paymentType=0;
                break;
            case R.id.radio1:
                paymentType=1;
                break;
            case R.id.radio2:
                paymentType=2;
                break;
            case R.id.btn_login_commit1:
                // The loading shown here is hidden by showComplete in whichever callback answers
                // the paymentOrder request.
                showLoading();
                presenetr.getPostTokenRequest(getActivity(), ServerUrl.paymentOrder, Constant.paymentOrder);
                break;
        }
    }

    @Override
    public void onSucceed() {
        // Payment success for one specific name value opens MyAdviceActivity and closes this
        // screen. Any other name only finishes.
        if("追问支付".equals(name)){
            startActivityFinish(MyAdviceActivity.class);
        }else{
            finish();
        }
    }
}
