/*
 * Shows a group's members in two lists, officialRank 1 and officialRank 2, taken from a
 * GroupChatMessageBean passed in the intent. From there the user can promote a rank-2 member or
 * remove a rank-1 one. The title bar's right text doubles as a mode flag: "管理" is normal, "完成" is
 * edit mode with delete buttons, and an empty title means the add panel is open. Tapping a rank-2
 * row, or a delete button in a rank-1 row, records the member and type and sends groupOfficia. On
 * success the member moves between the two local lists without reloading from the server.
 */
package com.cn.melvono.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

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
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.presenter.PublicInterfaceePresenetr;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.ui.adapter.AdminisApter;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理设置
 */
public class AdministratorSettingsActivity extends MyActivity implements PublicInterfaceView, OnTitleBarListener {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_Group_chat_manager)
    TextView tvGroupChatManager;
    @BindView(R.id.tv_Administrator)
    TextView tvAdministrator;
    @BindView(R.id.recyclerView_Administrator)
    RecyclerView recyclerViewAdministrator;
    @BindView(R.id.tv_Group_chat_manager1)
    TextView tvGroupChatManager1;
    @BindView(R.id.tv_Administrator1)
    TextView tvAdministrator1;
    @BindView(R.id.recyclerView_Administrator1)
    RecyclerView recyclerViewAdministrator1;
    @BindView(R.id.add_admin)
    TextView addAdmin;
    @BindView(R.id.constraintLayout0)
    ConstraintLayout constraintLayout0;
    @BindView(R.id.constraintLayout1)
    ConstraintLayout constraintLayout1;
    AdminisApter adminisApter;
    AdminisApter addministadapter;
    GroupChatMessageBean groupChatMessageBean;
    /**
     * Rank-1 members. adminisApter shows this list, so delete clicks index into it.
     */
    List<GroupChatMessageBean.GroupMembersDtoListBean> Administratorlist = new ArrayList<>();
    /**
     * Rank-2 members, shown by addministadapter. A promote's success removes from it by the
     * clicked position, so it must not change between click and response.
     */
    List<GroupChatMessageBean.GroupMembersDtoListBean> groupMembersDtoListBeans = new ArrayList<>();
    private PublicInterfaceePresenetr presenetr;
    /**
     * Index from the last click. Only the type-2 success path uses it, to remove from
     * groupMembersDtoListBeans.
     */
    private int addminisposition;
    /**
     * Member from the last click. Request parameters are read from it, and on success it moves
     * between the two lists.
     */
    GroupChatMessageBean.GroupMembersDtoListBean groupMembersDtoListBean;
    /**
     * 2 means add an admin and 3 means remove one. It is set just before groupOfficia and read
     * again in both setPublicInterfaceData and the success handler, so it must not change while a
     * request is in flight.
     */
    private int type = 2;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_administrator_settings;
    }

    @Override
    protected void initView() {
        presenetr = new PublicInterfaceePresenetr(this);
        Intent intent = getIntent();
        // The bean must be in the intent as a Parcelable. Members with a rank other than 1 or 2
        // appear in neither list.
        groupChatMessageBean = intent.getParcelableExtra("groupChatMessageBean");
        for (GroupChatMessageBean.GroupMembersDtoListBean groupMembersDtoListBean : groupChatMessageBean.getGroupMembersDtoList()) {
            if (groupMembersDtoListBean.getOfficialRank() == 1)
                Administratorlist.add(groupMembersDtoListBean);
            else if (groupMembersDtoListBean.getOfficialRank() == 2)

                groupMembersDtoListBeans.add(groupMembersDtoListBean);
        }
        tvAdministrator.setText(Administratorlist.size() + "人");
        recyclerViewAdministrator.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adminisApter = new AdminisApter(getActivity());
        recyclerViewAdministrator.setAdapter(adminisApter);
        adminisApter.setNewData(Administratorlist);
        tvAdministrator1.setText(groupMembersDtoListBeans.size() + "人");
        recyclerViewAdministrator1.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        addministadapter = new AdminisApter(getActivity());
        recyclerViewAdministrator1.setAdapter(addministadapter);
        addministadapter.setNewData(groupMembersDtoListBeans);
        addministadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                addminisposition = position;
                groupMembersDtoListBean = groupMembersDtoListBeans.get(position);
                // 添加管理员
                type = 2;

                showLoading();
                presenetr.getPostTokenRequest(getActivity(), ServerUrl.groupOfficia, Constant.groupOfficia);

            }
        });
        // Only the ib_delete child sends a request. Any other child click still overwrites
        // addminisposition and groupMembersDtoListBean but sends nothing.
        adminisApter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                addminisposition = position;
                groupMembersDtoListBean = Administratorlist.get(position);
                if (view.getId() == R.id.ib_delete) {
                    type = 3;
                    showLoading();
                    presenetr.getPostTokenRequest(getActivity(), ServerUrl.groupOfficia, Constant.groupOfficia);
                }

            }
        });
        // Starts in normal mode; onRightClick and onViewClicked compare against this exact text.
        titleBar.setRightTitle("管理");
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.add_admin)
    public void onViewClicked() {
        // Acts only from normal mode. It shows constraintLayout0, hides constraintLayout1 and
        // clears the right title, so in edit mode or with the panel already open the tap does
        // nothing.
        if (titleBar.getRightTitle().toString().equals("管理")) {
            constraintLayout1.setVisibility(View.GONE);
            constraintLayout0.setVisibility(View.VISIBLE);
            titleBar.setRightTitle("");
        }
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int requestType) {
        Map<String, Object> map = new HashMap<>();
        switch (requestType) {
            case Constant.groupOfficia:
                map.put("toGroupId", groupMembersDtoListBean.getGroupId());
                map.put("userIds", groupMembersDtoListBean.getUserId());
                // For example, promoting sends type=2 and removing from edit mode sends type=3,
                // along with that member's group and user ids.
                map.put("type", type);
                return map;
        }
        // Null for any other request type.
        return null;
    }

    @Override
    public void onPublicInterfaceSuccess(String result, int requestType) {
        showComplete();
        switch (requestType) {
            case Constant.groupOfficia:
                switch (type) {
                    case 2:
                        // A promote appends to the rank-1 list and drops the clicked index from
                        // the rank-2 list. It then closes the add panel and returns to normal
                        // mode. With 3 rank-2 members, tapping index 1 moves that member over and
                        // the rank-2 count reads 2人.
                        Administratorlist.add(groupMembersDtoListBean);
                        groupMembersDtoListBeans.remove(addminisposition);
                        addministadapter.notifyDataSetChanged();
                        adminisApter.notifyDataSetChanged();
                        tvAdministrator.setText(Administratorlist.size() + "人");
                        tvAdministrator1.setText(groupMembersDtoListBeans.size() + "人");
                        constraintLayout1.setVisibility(View.VISIBLE);
                        constraintLayout0.setVisibility(View.GONE);
                        titleBar.setRightTitle("管理");
                        break;
                    case 3:
                        // A removal goes by object, so addminisposition is unused. The member is
                        // appended to the end of the rank-2 list, and the mode is left unchanged.
                        Administratorlist.remove(groupMembersDtoListBean);
                        groupMembersDtoListBeans.add(groupMembersDtoListBean);
                        addministadapter.notifyDataSetChanged();
                        adminisApter.notifyDataSetChanged();
                        tvAdministrator.setText(Administratorlist.size() + "人");
                        tvAdministrator1.setText(groupMembersDtoListBeans.size() + "人");

                        break;
                }

                break;
        }
    }

    @Override
    public void onPublicInterfaceError(String result, int requestType) {
        showComplete();
        toast(result);
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // Toggles on the right title. From "管理" it enters edit mode and restyles the add button.
        // Any other title, "完成" or the empty one left by onViewClicked, restores normal mode and
        // hides the add panel.
        if (titleBar.getRightTitle().toString().equals("管理")) {
            titleBar.setRightTitle("完成");
            Drawable drawable = getResources().getDrawable(R.mipmap.add_dele);
            addAdmin.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            addAdmin.setTextColor(Color.parseColor("#ff333333"));
            // The flag is set on the member objects the adapter was given, so redrawing makes each
            // rank-1 row read it; the else branch resets it to 0.
            for (GroupChatMessageBean.GroupMembersDtoListBean groupMembersDtoListBean : Administratorlist) {
                groupMembersDtoListBean.setType(1);
            }
            adminisApter.notifyDataSetChanged();
        } else {
            constraintLayout1.setVisibility(View.VISIBLE);
            constraintLayout0.setVisibility(View.GONE);
            titleBar.setRightTitle("管理");
            Drawable drawable = getResources().getDrawable(R.mipmap.add_guanli);
            addAdmin.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            addAdmin.setTextColor(Color.parseColor("#D6D6D6"));
            for (GroupChatMessageBean.GroupMembersDtoListBean groupMembersDtoListBean : Administratorlist) {
                groupMembersDtoListBean.setType(0);
            }
            adminisApter.notifyDataSetChanged();
        }
    }

}
