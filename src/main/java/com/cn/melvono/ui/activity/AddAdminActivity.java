/*
 * Lists a group's members whose officialRank is 2 and, when one is tapped, sends a groupOfficia
 * request for that member, then returns RESULT_OK to the caller. initView reads groupChatId from
 * the intent and wires the adapter, and initData requests the group details with a loading
 * indicator. The presenter calls setPublicInterfaceData to build each request's parameters by
 * request type. It then calls onPublicInterfaceSuccess or onPublicInterfaceError, and both hide
 * the loading first.
 */
package com.cn.melvono.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.melvono.R;
import com.cn.melvono.bean.GroupChatMessageBean;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.network.Constant;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.presenter.PublicInterfaceePresenetr;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.ui.adapter.AdminisApter;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加管理员
 */
public class AddAdminActivity extends MyActivity implements PublicInterfaceView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_Group_chat_manager1)
    TextView tvGroupChatManager1;
    @BindView(R.id.tv_Administrator1)
    TextView tvAdministrator1;
    @BindView(R.id.recyclerView_Administrator1)
    RecyclerView recyclerViewAdministrator1;
    AdminisApter adminisApter;
    GroupChatMessageBean groupChatMessageBean;
    /**
     * Holds only members with officialRank 2. The adapter shows this same list, so positions from
     * item clicks index into it.
     */
    List<GroupChatMessageBean.GroupMembersDtoListBean> groupMembersDtoListBeans = new ArrayList<>();
    private PublicInterfaceePresenetr presenetr;
    String groupChatId;
    /**
     * Position of the tapped member, kept so the success handler removes that same row.
     */
    private int addminisposition;
    /**
     * Member picked by the last click. The groupOfficia parameters are read from it, so it must be
     * set before that request.
     */
    GroupChatMessageBean.GroupMembersDtoListBean groupMembersDtoListBean;
    /**
     * Never changes here. It is sent as "type" with groupOfficia.
     */
    private int type = 2;
    @BindView(R.id.constraintLayout0)
    ConstraintLayout constraintLayout0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_admin;
    }

    @Override
    protected void initView() {
        presenetr = new PublicInterfaceePresenetr(this);
        groupChatId = getIntent().getStringExtra("groupChatId");
        recyclerViewAdministrator1.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adminisApter = new AdminisApter(getActivity());
        recyclerViewAdministrator1.setAdapter(adminisApter);
        adminisApter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        showLoading();
        // groupChatDetail loads the group details for the groupChatId taken from the intent.
        presenetr.getPostTokenRequest(getActivity(), ServerUrl.groupChatDetail, Constant.groupChatDetail);
    }


    @Override
    public Map<String, Object> setPublicInterfaceData(int requestType) {
        // Returns null for any request type not handled here.
        Map<String, Object> map = new HashMap<>();
        switch (requestType) {
            case Constant.groupChatDetail:
                map.put("groupId", groupChatId);

                return map;
            case Constant.groupOfficia:
                // For example, a member of group g with user id u yields toGroupId=g, userIds=u,
                // type=2.
                map.put("toGroupId", groupMembersDtoListBean.getGroupId());
                map.put("userIds", groupMembersDtoListBean.getUserId());
                map.put("type", type);
                return map;
        }
        return null;
    }

    @Override
    public void onPublicInterfaceSuccess(String result, int requestType) {
        showComplete();
        switch (requestType) {
            case Constant.groupChatDetail:


                groupChatMessageBean = GsonUtils.getPerson(result, GroupChatMessageBean.class);

                // Members with any other rank are left out, so the count counts rank-2 members
                // only; with none it reads 0人.
                for (GroupChatMessageBean.GroupMembersDtoListBean groupMembersDtoListBean : groupChatMessageBean.getGroupMembersDtoList()) {
                    if (groupMembersDtoListBean.getOfficialRank() == 2)
                        groupMembersDtoListBeans.add(groupMembersDtoListBean);
                }
                tvAdministrator1.setText(groupMembersDtoListBeans.size() + "人");
                adminisApter.setNewData(groupMembersDtoListBeans);

                break;
            case Constant.groupOfficia:
                // Removes by int position, not by object. The adapter is not notified because the
                // activity finishes right after.
                groupMembersDtoListBeans.remove(addminisposition);
                // The caller learns only that a change succeeded; the Intent carries no extras.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
        }
    }

    @Override
    public void onPublicInterfaceError(String result, int requestType) {
        showComplete();
        toast(result);


    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        addminisposition = position;
        // One tap sends one request. Loading is shown before the call and hidden in either
        // callback.
        groupMembersDtoListBean = groupMembersDtoListBeans.get(position);


        showLoading();
        presenetr.getPostTokenRequest(getActivity(), ServerUrl.groupOfficia, Constant.groupOfficia);

    }

}
