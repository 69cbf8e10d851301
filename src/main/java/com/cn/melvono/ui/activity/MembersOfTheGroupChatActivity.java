/*
 * Shows a group's members in two lists, administrators and everyone, and lets members be deleted
 * or muted and unmuted, with the mode chosen by the name extra. Each member bean carries a
 * selection flag, aBoolean, which row taps, the unmute menu and the mute-all switch set.
 * setuserids turns the flagged members into the userIds sent with delGroupMember or
 * groupForbidden, and the success handler applies the change to the local list.
 * setPublicInterfaceData reads type and the last touched member's group id, so both must be set
 * before each request.
 */
package com.cn.melvono.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.melvono.R;
import com.cn.melvono.bean.GroupChatMessageBean;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.network.Constant;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.presenter.PublicInterfaceePresenetr;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.ui.adapter.MembersDtoAdapter;
import com.cn.melvono.ui.dialog.MenuDialog;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.dialog.base.BaseDialog;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MembersOfTheGroupChatActivity extends MyActivity implements OnTitleBarListener, PublicInterfaceView, SwitchButton.OnCheckedChangeListener {
    @BindView(R.id.tv_Group_chat_manager)
    TextView tvGroupChatManager;
    @BindView(R.id.recyclerView_Administrator)
    RecyclerView recyclerViewAdministrator;
    @BindView(R.id.tv_member_num)
    TextView tvMemberNum;
    @BindView(R.id.member_recyler)
    RecyclerView memberRecyler;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_Administrator)
    TextView tvAdministrator;
    @BindView(R.id.tv_member)
    TextView tvMember;
    MembersDtoAdapter membersDtoAdapter;
    /**
     * Shows every member. The row handlers index groupChatMessageBean's member list with the
     * adapter position, so both must stay in the same order.
     */
    MembersDtoAdapter getMembersDtoAdapter;
    GroupChatMessageBean groupChatMessageBean;
    /**
     * Member touched last. Only its group id is used, as toGroupId in every request.
     */
    GroupChatMessageBean.GroupMembersDtoListBean groupMembersDtoListBean;
    List<GroupChatMessageBean.GroupMembersDtoListBean> Administratorlist = new ArrayList<>();
    List<GroupChatMessageBean.GroupMembersDtoListBean> jinyanlist = new ArrayList<>();
    private String name;
    private PublicInterfaceePresenetr presenetr;
    /**
     * Sent as type with groupForbidden and, on success, written into the status of flagged
     * members: 0 mutes and 1 lifts the mute.
     */
    private int type = 0;
    /**
     * Value that setdata writes into every member's type when the title button is first pressed. A
     * groupForbidden success resets it to 0.
     */
    private int anInt = 1;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    /**
     * Position of the member touched last. The unmute menu uses it because the menu callback's own
     * position parameter hides the row position.
     */
    int groupMembersDtoposition;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_members_of_the_group_chat;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        presenetr = new PublicInterfaceePresenetr(this);
        groupChatMessageBean = getIntent().getParcelableExtra("groupChatMessageBean");
        name = getIntent().getStringExtra("name");
        titleBar.setTitle(name);
        switchButton.setOnCheckedChangeListener(this);
        for (GroupChatMessageBean.GroupMembersDtoListBean bean : groupChatMessageBean.getGroupMembersDtoList()) {
            // Ranks 0 and 1 count as administrators. Members with status 0 (muted) are collected
            // into jinyanlist.
            if (bean.getOfficialRank() == 0 || bean.getOfficialRank() == 1) {
                Administratorlist.add(bean);
            }
        }
        for (GroupChatMessageBean.GroupMembersDtoListBean bean : groupChatMessageBean.getGroupMembersDtoList()) {
            if (bean.getStatus() == 0) {
                jinyanlist.add(bean);
            }
        }
        tvAdministrator.setText(Administratorlist.size() + "人");
        tvMemberNum.setText(groupChatMessageBean.getGroupMembersDtoList().size() + "人");
        recyclerViewAdministrator.setLayoutManager(new LinearLayoutManager(getActivity()));
        membersDtoAdapter = new MembersDtoAdapter(getActivity(),name);
        recyclerViewAdministrator.setAdapter(membersDtoAdapter);
        membersDtoAdapter.setNewData(Administratorlist);

        memberRecyler.setLayoutManager(new LinearLayoutManager(getActivity()));
        getMembersDtoAdapter = new MembersDtoAdapter(getActivity(),name);
        memberRecyler.setAdapter(getMembersDtoAdapter);
        getMembersDtoAdapter.setNewData(groupChatMessageBean.getGroupMembersDtoList());
        // onRightClick reads this title to tell the first press from the later ones.
        titleBar.setRightTitle("管理");
        if (name.equals("群内禁言")){
            // The switch starts on only when every member has status 0. For example, 5 of 5 turns
            // it on and 4 of 5 leaves it off. An empty member list also gives 0 == 0, which turns
            // it on.
            if (jinyanlist.size() == groupChatMessageBean.getGroupMembersDtoList().size()){
                switchButton.setChecked(true);
            }else {
                switchButton.setChecked(false);
            }
            relativeLayout.setVisibility(View.VISIBLE);
        }
        getMembersDtoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A row tap toggles that member's selection flag and redraws the whole list,
                    // so tapping the same row twice deselects it.
                    groupMembersDtoListBean = groupChatMessageBean.getGroupMembersDtoList().get(position);
                    groupMembersDtoposition = position;
                if (groupChatMessageBean.getGroupMembersDtoList().get(position).isaBoolean()){
                    groupChatMessageBean.getGroupMembersDtoList().get(position).setaBoolean(false);
                }else {
                    groupChatMessageBean.getGroupMembersDtoList().get(position).setaBoolean(true);
                }
                adapter.notifyDataSetChanged();
            }
        });
        getMembersDtoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembers the member so the menu callback, which runs later, can flag it.
                groupMembersDtoListBean = groupChatMessageBean.getGroupMembersDtoList().get(position);
                groupMembersDtoposition = position;
                switch (view.getId()){
                    case R.id.tv_lift_a_ban:
                        // Offers a one-entry menu for lifting this member's mute.
                        List<String> list = new ArrayList<>();
                        list.add("解除禁言");
                        //底部Item菜单
                        new MenuDialog.Builder(getActivity())
                                .setList(list)
                                .setListener(new MenuDialog.OnListener() {
                                    @Override
                                    public void onSelected(BaseDialog dialog, int position, Object object) {
                                        // Flags the member from the last child click and sends
                                        // groupForbidden with type 1. Any other members already
                                        // flagged are sent too.
                                        groupChatMessageBean.getGroupMembersDtoList().get(groupMembersDtoposition).setaBoolean(true);
                                        type = 1;
                                        showLoading();
                                        presenetr.getPostTokenRequest(getActivity(), ServerUrl.groupForbidden,Constant.groupForbidden);
                                    }

                                    @Override
                                    public void onCancel(BaseDialog dialog) {

                                    }
                                })
                                .show();
                        break;
                }

            }
        });
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // The first press changes the title to 删除 for the member list, or 完成 otherwise, and runs
        // setdata. Any later press, with the title no longer 管理, sends the request for the flagged
        // members.
        if (titleBar.getRightTitle().toString().equals("管理")){
            if (name.equals("群聊成员")){
                titleBar.setRightTitle("删除");
            }else {
                titleBar.setRightTitle("完成");
            }
            setdata();
        }else {
            // An empty id string means no member is flagged, so nothing is sent.
            if (TextUtils.isEmpty(setuserids())){
                toast("请选择成员");
                return;
            }
            showLoading();
            if (name.equals("群聊成员")) {
                presenetr.getPostTokenRequest(getActivity(), ServerUrl.delGroupMember,Constant.delGroupMember);
            }else if (name.equals("群内禁言")){
                // On the mute screen, the title button mutes the flagged members with type 0.
                type = 0;
                showLoading();
                presenetr.getPostTokenRequest(getActivity(), ServerUrl.groupForbidden,Constant.groupForbidden);
            }
        }
    }
    private void setdata(){
        for (GroupChatMessageBean.GroupMembersDtoListBean bean : groupChatMessageBean.getGroupMembersDtoList()) {
                bean.setType(anInt);
        }
        getMembersDtoAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {

    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int requestCode) {
        Map<String,Object> map = new HashMap<>();
        switch (requestCode){
            case Constant.delGroupMember:
                // Both requests send the comma-separated flagged ids, and groupForbidden also adds
                // type, which decides between mute and unmute.
                map.put("toGroupId",groupMembersDtoListBean.getGroupId());
                map.put("userIds",setuserids());
                return map;
                case Constant.groupForbidden:
                    map.put("toGroupId",groupMembersDtoListBean.getGroupId());
                    map.put("userIds",setuserids());
                    map.put("type",type);
                    return map;

        }
        // Any request code other than delGroupMember or groupForbidden yields null.
        return null;
    }
    /**
     * Joins the user ids of flagged members with commas in list order. For example, flagged ids 12
     * and 7 give 12,7, and no flagged member gives an empty string, which onRightClick rejects.
     */
    private String setuserids(){
        String ids = "";
        for(GroupChatMessageBean.GroupMembersDtoListBean bean: groupChatMessageBean.getGroupMembersDtoList()) {
            if (bean.isaBoolean()){
                if (TextUtils.isEmpty(ids)){
                    ids = String.valueOf(bean.getUserId());
                }else {
                    ids = ids + ","+String.valueOf(bean.getUserId());
                }

            }
        }
        return ids;
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int requestCode) {
        showComplete();
        switch (requestCode){
            case Constant.delGroupMember:
                // Deleted members are dropped from the bean's own list too, so later taps index the
                // rows shown and the deleted are not sent again.
                List<GroupChatMessageBean.GroupMembersDtoListBean> list = new ArrayList<>();
                list.addAll(groupChatMessageBean.getGroupMembersDtoList());
                for (GroupChatMessageBean.GroupMembersDtoListBean bean : groupChatMessageBean.getGroupMembersDtoList()) {
                    if (bean.isaBoolean()){
                        list.remove(bean);
                    }
                }
                groupChatMessageBean.getGroupMembersDtoList().retainAll(list);
                getMembersDtoAdapter.setNewData(list);
            break;
                case Constant.groupForbidden:
                // Flagged members take the sent type as their status, so type 0 leaves them muted.
                // Every member then has type reset to 0 and is unflagged, so the next request
                // starts with no selection.
                for (GroupChatMessageBean.GroupMembersDtoListBean bean : groupChatMessageBean.getGroupMembersDtoList()) {
                    if (bean.isaBoolean()){
                        bean.setStatus(type);
                    }
                        bean.setType(0);
                        bean.setaBoolean(false);

                }
                getMembersDtoAdapter.notifyDataSetChanged();


        }
    }

    @Override
    public void onPublicInterfaceError(String error, int requestCode) {
        showComplete();
        toast(error);
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Checked mutes everyone with type 0, and unchecked unmutes everyone with type 1.
        if (isChecked){
            type = 0;
        }else {
            type = 1;
        }
        // Every member is flagged, so userIds lists the whole group: with 3 members, all three ids
        // are sent. The last member iterated becomes groupMembersDtoListBean and supplies the
        // group id.
        for (GroupChatMessageBean.GroupMembersDtoListBean bean : groupChatMessageBean.getGroupMembersDtoList()) {
            groupMembersDtoListBean = bean;
            groupMembersDtoListBean.setaBoolean(true);
        }
        getMembersDtoAdapter.notifyDataSetChanged();
        showLoading();
        presenetr.getPostTokenRequest(getActivity(), ServerUrl.groupForbidden,Constant.groupForbidden);

    }
}
