/*
 * Collects a new group name and sends it with the group id received from the launching intent. The
 * request body is built from the text field at send time, and only the matching success code
 * closes the screen.
 */
package com.cn.melvono.ui.activity;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.cn.melvono.R;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.network.Constant;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.presenter.PublicInterfaceePresenetr;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.widget.view.ClearEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * Renames a group. The title bar's right button posts the new name with updateGroupName, and the
 * screen closes on success.
 */
public class GroupNameActivity extends MyActivity implements PublicInterfaceView, OnTitleBarListener {

    @BindView(R.id.tib)
    TitleBar tib;
    @BindView(R.id.et_name)
    ClearEditText etName;
    // 请求接口类
    PublicInterfaceePresenetr presenetr;
    int toGroupId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_name;
    }

    @Override
    protected void initView() {
        presenetr = new PublicInterfaceePresenetr(this);
        // A missing extra leaves toGroupId at 0, which is then sent as is.
        toGroupId = getIntent().getIntExtra("id",0);

    }

    @Override
    protected void initData() {

    }

    // 获取参数
    @Override
    public Map<String, Object> setPublicInterfaceData(int code) {
        Map<String, Object> map = new HashMap<>();
        switch (code) {
            case Constant.updateGroupName:
                // 聊天群id
                map.put("toGroupId", toGroupId);
                // 群名称
                map.put("groupName", etName.getText().toString());
                return map;

        }
        return null;
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int code) {
        showComplete();
        switch (code) {
            case Constant.updateGroupName:
                finish();
                break;
        }
    }

    @Override
    public void onPublicInterfaceError(String error, int code) {
        showComplete();
        toast(error);
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // isEmpty rejects only a zero-length string; a name made of spaces passes and is sent.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            toast("请输入昵称");
            return;
        }
        // Loading is shown before the request and hidden by either reply handler.
        showLoading();
        presenetr.getPostTokenRequest(getActivity(), ServerUrl.updateGroupName, Constant.updateGroupName);
    }
}
