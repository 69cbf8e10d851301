/*
 * Loads one group's details and fills the screen from the reply, then routes taps on the setting
 * rows to the screens that act on the group. initView must run before the first resume because it
 * creates the presenter and adapter that initData and the reply handler use. Both reply handlers
 * hide the loading that initData shows. The parsed reply is kept in groupChatMessageBean, and the
 * click handler reads it to build extras.
 */
package com.cn.melvono.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.cn.melvono.R;
import com.cn.melvono.bean.GroupChatMessageBean;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.helper.ActivityStackManager;
import com.cn.melvono.network.Constant;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.presenter.PublicInterfaceePresenetr;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.ui.adapter.GroupMembersDtoAdapter;
import com.cn.melvono.utils.TimeUtils;
import com.hjq.bar.TitleBar;
import com.hjq.widget.layout.SettingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Group detail screen. It reloads group info (groupChatDetail) on every resume and shows the
 * members, the admin count, the group name and a countdown to the end time.
 */
public class GroupChatMessageActivity extends MyActivity implements PublicInterfaceView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.chat)
    TextView chat;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.constraintLayout1)
    ConstraintLayout constraintLayout1;
    @BindView(R.id.Group_chat_countdown)
    TextView GroupChatCountdown;
    @BindView(R.id.overtime)
    TextView overtime;
    @BindView(R.id.Group_name)
    SettingBar GroupName;
    @BindView(R.id.Setup_manager)
    SettingBar SetupManager;
    @BindView(R.id.banned_to_post)
    SettingBar bannedToPost;
    @BindView(R.id.Details_on_the_problem)
    SettingBar DetailsOnTheProblem;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.countdownView)
    CountdownView countdownView;
    // 请求接口类
    PublicInterfaceePresenetr presenetr;

    // 成员分配的Adapter
    GroupMembersDtoAdapter groupMembersDtoAdapter;
    // 群成员集合
    List<GroupChatMessageBean.GroupMembersDtoListBean> groupMembersDtoListBeans = new ArrayList<>(5);
    // 管理员集合（职级为0或1的成员）
    List<GroupChatMessageBean.GroupMembersDtoListBean> Administratorlist = new ArrayList<>();
    // 请求群里封装的对象
    GroupChatMessageBean groupChatMessageBean;
    // 群聊id
    String groupChatId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_chat_message;
    }

    @Override
    protected void onResume() {
        // Calling initData here refetches on every return to this screen, so the rows show what
        // the server holds when the user comes back from any screen opened below.
        super.onResume();
        initData();
    }

    @Override
    protected void initView() {
        // 群聊id
        groupChatId = getIntent().getStringExtra("groupChatId");

        presenetr = new PublicInterfaceePresenetr(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),5));
        groupMembersDtoAdapter = new GroupMembersDtoAdapter(this);
        recyclerView.setAdapter(groupMembersDtoAdapter);
    }

    @Override
    protected void initData() {
        showLoading();
        // groupChatDetail ties this call to the parameter map in setPublicInterfaceData and to the
        // matching branch in onPublicInterfaceSuccess.
        presenetr.getPostTokenRequest(getActivity(), ServerUrl.groupChatDetail,Constant.groupChatDetail);
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int code) {
        Map<String,Object> map = new HashMap<>();
        switch (code){

            case Constant.groupChatDetail:
                // 群聊id
                map.put("groupId",groupChatId);
                return map;
        }
        // Any other code yields null instead of an empty map.
        return null;
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int code) {
        showComplete();
        switch (code){
            case Constant.groupChatDetail:
                // Both lists are cleared first because each resume repeats this branch; without
                // this, members and admins would pile up, and the admin count would double on the
                // second visit.
                groupMembersDtoListBeans.clear();
                Administratorlist.clear();
                groupChatMessageBean = GsonUtils.getPerson(data,GroupChatMessageBean.class);
                groupMembersDtoListBeans.addAll(groupChatMessageBean.getGroupMembersDtoList());
                groupMembersDtoAdapter.setNewData(groupMembersDtoListBeans);
                GroupName.setRightText(groupChatMessageBean.getName());

                // Admins are members whose rank is 0 or 1. For ranks 0, 1, 2, 2 the list holds two
                // entries and the row reads 共2人.
                for (GroupChatMessageBean.GroupMembersDtoListBean groupMembersDtoListBean : groupChatMessageBean.getGroupMembersDtoList()) {
                    if (groupMembersDtoListBean.getOfficialRank() == 0 || groupMembersDtoListBean.getOfficialRank() == 1){
                        Administratorlist.add(groupMembersDtoListBean);
                    }
                }

                SetupManager.setRightText("共"+Administratorlist.size()+"人");


                // start takes a duration in milliseconds, and each resume restarts it from the
                // value getEndTime derives from the reply's end time.
                countdownView.start(TimeUtils.getEndTime(groupChatMessageBean.getEndTime()));
                // A new listener is registered on each reply and replaces the earlier one. When
                // the time runs out it opens HomeActivity and asks the activity stack manager to
                // finish activities, passing HomeActivity.
                countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        startActivity(HomeActivity.class);
                        ActivityStackManager.getInstance().finishAllActivities(HomeActivity.class);
                    }
                });

                // 职级不为0时隐藏加时入口
                if (groupChatMessageBean.getOfficialRank() != 0){
                    // Nothing here sets it back to visible, so once hidden it stays hidden for
                    // this instance even if a later reply has rank 0.
                    overtime.setVisibility(View.GONE);
                }


                break;

        }
    }

    @Override
    public void onPublicInterfaceError(String error, int code) {
        // The error path only ends loading and shows the message; lists and rows keep their
        // previous contents.
        showComplete();
        toast(error);
    }

    /**
     * These six ids must match the listeners wired in the binding; each tap arrives with its view
     * and is routed by id.
     */
    @OnClick({R.id.tv_bank, R.id.overtime, R.id.Group_name, R.id.Setup_manager, R.id.banned_to_post, R.id.Details_on_the_problem})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bank:
                // The same bean goes to MembersOfTheGroupChatActivity for both the members row and
                // the mute row; only the name extra differs.
                startActivity(new Intent(getActivity(),MembersOfTheGroupChatActivity.class).putExtra("groupChatMessageBean",groupChatMessageBean).putExtra("name","群聊成员"));

                break;
            case R.id.overtime:
                startActivity(new Intent(getActivity(),OvertimeActivity.class).putExtra("questionId",groupChatMessageBean.getQuestionId()));
                break;
            case R.id.Group_name:
                // GroupNameActivity reads "id" with getIntExtra and a default of 0, so it gets the
                // group id only when getId yields an int.
                startActivity(new Intent(getActivity(),GroupNameActivity.class).putExtra("id",groupChatMessageBean.getId()));
                break;
            case R.id.Setup_manager:
                // This row passes the string id from the intent, not the id inside the reply.
                startActivity(new Intent(getActivity(),NewAdministratorSettingsActivity.class).putExtra("groupChatId",groupChatId));
                break;
            case R.id.banned_to_post:
                startActivity(new Intent(getActivity(),MembersOfTheGroupChatActivity.class).putExtra("groupChatMessageBean",groupChatMessageBean).putExtra("name","群内禁言"));
                break;
            case R.id.Details_on_the_problem:
                startActivity(new Intent(getActivity(),DetailsOnTheProblemActivity.class).putExtra("id",groupChatMessageBean.getQuestionId()));
                break;
        }
    }


}
