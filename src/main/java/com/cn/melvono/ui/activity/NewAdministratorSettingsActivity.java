/*
 * Lists a group chat's administrators and lets the user add or remove them. initData requests
 * groupChatDetail for the groupChatId from the intent. On success, members whose officialRank is 1
 * are kept, their count is shown, and they are given to AdminisApter. The title bar's right button
 * toggles between the "管理" and "完成" states. Entering "完成" sets type 1 on every listed member, and
 * leaving it clears the list and reloads. In the "管理" state the add button opens AddAdminActivity.
 * A row's ib_delete sends groupOfficia and, on success, removes that row locally.
 */
package com.cn.melvono.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewAdministratorSettingsActivity extends MyActivity implements PublicInterfaceView, OnTitleBarListener
        , BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_Group_chat_manager)
    TextView tvGroupChatManager;
    @BindView(R.id.tv_Administrator)
    TextView tvAdministrator;
    @BindView(R.id.recyclerView_Administrator)
    RecyclerView recyclerViewAdministrator;
    @BindView(R.id.add_admin)
    TextView addAdmin;
    @BindView(R.id.constraintLayout1)
    ConstraintLayout constraintLayout1;

    /**
     * The last parsed groupChatDetail response.
     */
    GroupChatMessageBean groupChatMessageBean;
    /**
     * Filled by appending on every groupChatDetail success, so each reload path clears it first.
     * Otherwise members would appear twice.
     */
    List<GroupChatMessageBean.GroupMembersDtoListBean> Administratorlist = new ArrayList<>();
    AdminisApter adminisApter;
    private String groupChatId;
    /**
     * Sent as the type field of groupOfficia. onItemChildClick sets it just before that request.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_administrator_settings;
    }


    private PublicInterfaceePresenetr presenetr;

    @Override
    protected void initView() {
        presenetr = new PublicInterfaceePresenetr(this);
        // Sent as groupId for groupChatDetail. Null if the starter passed no extra.
        groupChatId = getIntent().getStringExtra("groupChatId");
        recyclerViewAdministrator.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adminisApter = new AdminisApter(getActivity());
        recyclerViewAdministrator.setAdapter(adminisApter);
        adminisApter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initData() {
        // Both the success and error callbacks call showComplete to hide this loading state.
        showLoading();
        presenetr.getPostTokenRequest(getActivity(), ServerUrl.groupChatDetail, Constant.groupChatDetail);
    }


    @OnClick(R.id.add_admin)
    public void onViewClicked() {
        // The button acts only while the right title reads "管理". In the "完成" state a tap does
        // nothing.
        if (titleBar.getRightTitle().toString().equals("管理")) {
            startActivityForResult(new Intent(getActivity(), AddAdminActivity.class)
                    .putExtra("groupChatId", groupChatId), new BaseActivity.ActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, @Nullable Intent data) {
                    // The list is reloaded only when AddAdminActivity returns RESULT_OK with data.
                    // A cancel leaves it as it is.
                    if (resultCode == RESULT_OK && data != null) {
                        Administratorlist.clear();
                        initData();
                    }
                }
            });

        }

    }

    /**
     * The member picked by the last item-child click. The groupOfficia body reads it, so it must
     * be set before that request.
     */
    GroupChatMessageBean.GroupMembersDtoListBean groupMembersDtoListBean;


    /**
     * groupChatDetail fetches the group details. groupOfficia removes the member picked in
     * onItemChildClick, with the type set there. Any other code yields null.
     */
    @Override
    public Map<String, Object> setPublicInterfaceData(int requestCode) {
        Map<String, Object> map = new HashMap<>();
        switch (requestCode) {
            case Constant.groupChatDetail:
                map.put("groupId", groupChatId);
                break;
            case Constant.groupOfficia:
                // The group id here comes from the picked member, not from groupChatId.
                map.put("toGroupId", groupMembersDtoListBean.getGroupId());
                map.put("userIds", groupMembersDtoListBean.getUserId());
                map.put("type", type);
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
            case Constant.groupChatDetail:
                groupChatMessageBean = GsonUtils.getPerson(response, GroupChatMessageBean.class);

                for (GroupChatMessageBean.GroupMembersDtoListBean groupMembersDtoListBean :
                        groupChatMessageBean.getGroupMembersDtoList()) {
                    // Only members with officialRank 1 are listed. For example, a group of 8
                    // members with 2 such members shows "2人".
                    if (groupMembersDtoListBean.getOfficialRank() == 1) {
                        Administratorlist.add(groupMembersDtoListBean);

                    }
                }
                tvAdministrator.setText(Administratorlist.size() + "人");

                adminisApter.setNewData(Administratorlist);
                break;
            case Constant.groupOfficia:
                // Removes by the stored index, so the list must not change between the click and
                // this response. For example, deleting row 1 of 3 leaves 2 rows and the label
                // "2人".
                Administratorlist.remove(addminisposition);
                tvAdministrator.setText(Administratorlist.size() + "人");
                // Redraws after the local removal without fetching the group again.
                adminisApter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onPublicInterfaceError(String response, int requestCode) {
        // A failure only hides loading. No message is shown and the list is left unchanged.
        showComplete();
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // The right title text itself holds the mode state. No separate flag is kept.
        if (titleBar.getRightTitle().toString().equals("管理")) {
            titleBar.setRightTitle("完成");
            // The add button's icon and text colour change to match the "完成" state.
            Drawable drawable = getResources().getDrawable(R.mipmap.add_dele);
            addAdmin.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            addAdmin.setTextColor(Color.parseColor("#ff333333"));
            for (GroupChatMessageBean.GroupMembersDtoListBean groupMembersDtoListBean : Administratorlist) {
                // Every listed member gets type 1 before the adapter redraws them.
                groupMembersDtoListBean.setType(1);

            }
            adminisApter.notifyDataSetChanged();
        } else {
            titleBar.setRightTitle("管理");
            Drawable drawable = getResources().getDrawable(R.mipmap.add_guanli);
            addAdmin.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            addAdmin.setTextColor(Color.parseColor("#D6D6D6"));
            // Leaving "完成" discards local changes by clearing the list and reloading it from the
            // server.
            Administratorlist.clear();
            initData();
        }

    }

    /**
     * Adapter position of the last clicked row. The groupOfficia success handler removes this
     * index.
     */
    private int addminisposition;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Position and member are stored first because both the groupOfficia request body and its
        // success handler read them.
        this.addminisposition=position;
        groupMembersDtoListBean = Administratorlist.get(position);
        // Only ib_delete sends a request. Any other child id just updates the stored position and
        // member.
        switch (view.getId()) {
            case R.id.ib_delete:
                // This type value is sent with groupOfficia unchanged.
                type = 3;
                showLoading();
                presenetr.getPostTokenRequest(getActivity(), ServerUrl.groupOfficia, Constant.groupOfficia);
                break;
        }
    }
}
