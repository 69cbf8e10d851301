/*
 * Lets the user pick one or more question categories and passes their ids to IssueActivity.
 * initData posts questionCategory, and the reply replaces categories and feeds the adapter. Taps
 * on the four-column grid flip each item's selection flag. The commit button joins the selected
 * ids with commas and starts IssueActivity with them, or shows a toast when nothing is selected.
 * The title bar's right action clears every selection.
 */
package com.cn.melvono.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.melvono.R;
import com.cn.melvono.bean.ProfessionBean;
import com.cn.melvono.common.MyLazyFragment;
import com.cn.melvono.network.Constant;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.presenter.PublicInterfaceePresenetr;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.ui.activity.HomeActivity;
import com.cn.melvono.ui.activity.IssueActivity;
import com.cn.melvono.ui.adapter.ProfessionAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IssueFragment extends MyLazyFragment<HomeActivity> implements BaseQuickAdapter.OnItemClickListener, PublicInterfaceView, OnTitleBarListener {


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
     * Backs both the grid and param(); empty until the server list arrives.
     */
    private List<ProfessionBean> categories = new ArrayList<>();
    private PublicInterfaceePresenetr presenetr;

    public static IssueFragment newInstance() {
        return new IssueFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_issue;
    }

    @Override
    protected void initView() {
        ImmersionBar.setTitleBar(getAttachActivity(), tvCancel);
        // Four categories per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        professionAdapter = new ProfessionAdapter();
        recyclerView.setAdapter(professionAdapter);
        professionAdapter.setOnItemClickListener(this);
        presenetr = new PublicInterfaceePresenetr(this);

    }

    @Override
    protected void initData() {
        // Uses getPostRequest rather than getPostTokenRequest. It loads only through initData,
        // with no reload on resume or on visibility changes.
        presenetr.getPostRequest(getActivity(), ServerUrl.questionCategory, Constant.questionCategory);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Flips the tapped item's flag; passing the same list back to the adapter redraws the grid
        // with the new state.
        if (categories.get(position).isaBoolean()) {
            categories.get(position).setaBoolean(false);
        } else {
            categories.get(position).setaBoolean(true);
        }
        adapter.setNewData(categories);
    }

    /**
     * Joins the ids of selected items in list order with commas and no trailing comma: selected
     * ids 3 and 7 give "3,7", and no selection gives an empty string.
     */
    private String param(List<ProfessionBean> categories) {
        String ids = "";
        for (ProfessionBean bean : categories) {
            if (bean.isaBoolean()) {
                if (TextUtils.isEmpty(ids)) {
                    ids = bean.getId() + "";
                } else {
                    ids = ids + "," + bean.getId();
                }
            }
        }
        return ids;
    }

    @OnClick({R.id.tv_cancel, R.id.btn_login_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:

                finish();
                break;
            case R.id.btn_login_commit:
                // An empty string means nothing is selected, so the activity is not started; param
                // is computed again for the extra.
                if (TextUtils.isEmpty(param(categories))) {
                    toast("请选择标签");
                    return;
                }
                // The id string is sent under the extra key "param".
                startActivity(new Intent(getContext(), IssueActivity.class).putExtra("param", param(categories)));

                break;
        }
    }

    /**
     * questionCategory sends an empty body. Other codes return null.
     */
    @Override
    public Map<String, Object> setPublicInterfaceData(int requstcode) {
        Map<String, Object> map = new HashMap<>();
        switch (requstcode) {
            case Constant.questionCategory:
                break;
            default:
                return null;
        }

        return map;
    }

    @Override
    public void onPublicInterfaceSuccess(String s, int requstcode) {
        switch (requstcode) {
            case Constant.questionCategory:
                // categories is replaced by the server list and given to the adapter, so click
                // positions and param() both read the loaded categories.
                categories = GsonUtils.getPersons(s, ProfessionBean.class);
                professionAdapter.setNewData(categories);
                break;

        }
    }

    @Override
    public void onPublicInterfaceError(String s, int requstcode) {
        // The error text is shown as a toast exactly as received.
        toast(s);
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // Clears every flag in place and redraws; the list of categories itself is kept.
        for (ProfessionBean bean : categories) {
            bean.setaBoolean(false);
        }
        professionAdapter.setNewData(categories);
    }
}
