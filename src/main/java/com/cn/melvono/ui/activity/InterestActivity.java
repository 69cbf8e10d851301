/*
 * Lets the user pick interest tags from the categories loaded by questionCategory and saves the
 * picks through updateUserInfo. initView sets up a four-column grid and the presenter, and
 * initData requests the categories. Each tap toggles the selected flag on a bean in categories.
 * The commit button sends the selected ids only when at least one is picked. The presenter then
 * fetches the parameters from setPublicInterfaceData, and success opens HomeActivity. The title
 * bar's right action clears all picks.
 */
package com.cn.melvono.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.melvono.R;
import com.cn.melvono.bean.ProfessionBean;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.network.Constant;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.presenter.PublicInterfaceePresenetr;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.ui.adapter.ProfessionAdapter;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//兴趣
public class InterestActivity extends MyActivity implements BaseQuickAdapter.OnItemClickListener, PublicInterfaceView, OnTitleBarListener {
    @BindView(R.id.tv_cancel)
    TitleBar tvCancel;
    @BindView(R.id.tv_Problem_category)
    TextView tvProblemCategory;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_login_commit)
    AppCompatButton btnLoginCommit;
    ProfessionAdapter professionAdapter;
    /**
     * Holds the category list from the questionCategory response. Each bean's flag marks whether it
     * is selected.
     */
    private List<ProfessionBean> categories = new ArrayList<>();
    private PublicInterfaceePresenetr presenetr;
    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        professionAdapter = new ProfessionAdapter();
        recyclerView.setAdapter(professionAdapter);
        professionAdapter.setOnItemClickListener(this);
        presenetr = new PublicInterfaceePresenetr(this);
    }

    @Override
    protected void initData() {
        showLoading();
        presenetr.getPostRequest(getActivity(), ServerUrl.questionCategory,Constant.questionCategory);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Flips the tapped bean's flag and hands the same list back to the adapter, so the grid
        // redraws the change.
        if (categories.get(position).isaBoolean()) {
            categories.get(position).setaBoolean(false);
        } else {
            categories.get(position).setaBoolean(true);
        }
        adapter.setNewData(categories);
    }
    @Override
    public Map<String, Object> setPublicInterfaceData(int requestCode) {
        Map<String, Object> params = new HashMap<>();
        switch (requestCode) {
            case Constant.updateUserInfo:
                // param ends with a comma, so the last character is cut off: ids 3 and 7 give
                // "3,7," and are sent as "3,7". The cut needs at least one selection, which
                // onViewClicked checks before sending. The type value 7 is sent with the ids.
                params.put("param", param(categories).substring(0, param(categories).length() - 1));
                params.put("type", 7);
                return params;
        }
        return null;
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int requestCode) {
        showComplete();
        switch (requestCode) {
            case Constant.updateUserInfo:
                // updateUserInfo is the profile update. On success it moves on to the home screen.
                startActivity(HomeActivity.class);
                break;
            case Constant.questionCategory:
                // Replaces the whole list, so any earlier picks are dropped.
                categories = GsonUtils.getPersons(data, ProfessionBean.class);
                professionAdapter.setNewData(categories);
                break;
        }
    }

    @Override
    public void onPublicInterfaceError(String message, int requestCode) {
        showComplete();
        toast(message);
    }


    /**
     * Joins the ids of the selected beans, each followed by a comma. With nothing selected it
     * returns an empty string.
     */
    private String param(List<ProfessionBean> mGroupInfoList) {
        String param = "";
        for (ProfessionBean bean : mGroupInfoList) {
            if (bean.isaBoolean()) {
                param += bean.getId() + ",";
            }
        }
        return param;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_interest;
    }///设置兴趣

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the commit click through InterestActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_login_commit)
    public void onViewClicked() {
        // An empty param means nothing is selected, so no request is sent.
        if (TextUtils.isEmpty(param(categories))) {
            toast("请选兴趣标签");
            return;
        }
        showLoading();
        // Uses the token variant of the request, unlike the category request in initData.
        presenetr.getPostTokenRequest(getActivity(), ServerUrl.updateUserInfo,Constant.updateUserInfo);
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // Clears every selected flag, then redraws the grid.
        for (ProfessionBean bean : categories) {
            if (bean.isaBoolean()) {
                bean.setaBoolean(false);
            }
        }
        professionAdapter.setNewData(categories);
    }
}
