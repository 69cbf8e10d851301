/*
 * Feedback screen with one text box and a submit button that posts the text to ServerUrl.feedBack.
 * initData creates the presenter and an EditTextaddTextChangedListener wired to etConcrete, tvMun
 * and 500. Submit refuses empty text. Otherwise setPublicInterfaceData supplies the body, success
 * shows a toast and closes the screen, and an error shows the server message. No loading state is
 * shown at any point.
 */
package com.cn.melvono.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.melvono.R;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.network.Constant;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.presenter.PublicInterfaceePresenetr;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.widget.EditTextaddTextChangedListener;
import com.hjq.bar.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class FeedbackAndHelpActivity extends MyActivity implements PublicInterfaceView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.et_concrete)
    EditText etConcrete;
    @BindView(R.id.btn_login_commit)
    AppCompatButton btnLoginCommit;
    private PublicInterfaceePresenetr presenetr;
    /**
     * Kept in a field so the text listener built in initData stays referenced for the life of the
     * screen.
     */
    EditTextaddTextChangedListener editTextaddTextChangedListener;
    @BindView(R.id.tv_mun)
    TextView tvMun;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_and_help;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {
        presenetr = new PublicInterfaceePresenetr(this);
        editTextaddTextChangedListener=new EditTextaddTextChangedListener(etConcrete,tvMun,500);
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int code) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", etConcrete.getText().toString());
        return map;
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int code) {
        toast("提交成功");
        finish();
    }

    @Override
    public void onPublicInterfaceError(String message, int code) {
        toast(message);
    }

    @OnClick(R.id.btn_login_commit)
    public void onViewClicked() {
        // Only a fully empty box is rejected; whitespace-only text passes this check.
        if (TextUtils.isEmpty(etConcrete.getText().toString())) {
            toast("请输入内容");
            return;
        }
        // feedBack is the request code handed back to the callbacks, which do not read it here.
        presenetr.getPostTokenRequest(getActivity(), ServerUrl.feedBack, Constant.feedBack);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
