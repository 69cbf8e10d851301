/*
 * Shows the user's message list and opens chats from it. The presenter posts findMessageList with
 * the body from setPublicInterfaceData. onPublicInterfaceSuccess parses the reply into
 * informationBeans and hands that same list to the adapter, so a tapped position indexes the row
 * shown. Taps open a group or private RongIM conversation, or a dialog when a group's status is 0.
 * Two header labels open InformationActivity in one of two modes. A loading state is shown before
 * each request and cleared on success or on error.
 */
package com.cn.melvono.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.melvono.R;
import com.cn.melvono.bean.InformationBean;
import com.cn.melvono.common.MyLazyFragment;
import com.cn.melvono.network.Constant;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.presenter.PublicInterfaceePresenetr;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.ui.activity.HomeActivity;
import com.cn.melvono.ui.activity.InformationActivity;
import com.cn.melvono.ui.adapter.InformationAdapter;
import com.cn.melvono.ui.dialog.DissolveDialog;
import com.cn.melvono.utils.RongIMUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Message list screen. Loads entries with findMessageList and reloads whenever it becomes the
 * visible page or resumes.
 */
public class InformationFragment extends MyLazyFragment<HomeActivity> implements PublicInterfaceView {

    @BindView(R.id.text)
    TitleBar text;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_Group_messaging)
    TextView tvGroupMessaging;
    @BindView(R.id.tv_xitong)
    TextView tvXitong;
    @BindView(R.id.tv_spot_news)
    TextView tvSpotNews;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private InformationAdapter informationAdapter;
    private PublicInterfaceePresenetr presenetr;
    private List<InformationBean> informationBeans = new ArrayList<>();
    /**
     * offset 1 and limit 10000 are never changed in this class, so every reload asks for the same
     * range of up to 10000 entries.
     */
    private int offset = 1;
    private int limit = 10000;
    /**
     * Scratch state for the last tapped item; each tap overwrites all four fields before they are
     * used.
     */
    InformationBean informationBean;
    Conversation.ConversationType conversationType;
    String targetId;
    String title;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only on becoming visible; a hide does not trigger a request, and neither does
        // a pager's call before initView has made the presenter (its first load runs then).
        if (isVisibleToUser && presenetr != null) {
            initData();
        }

    }

    public static InformationFragment newInstance() {
        return new InformationFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check skips the load until initView has created the presenter.
        if (presenetr != null) {
            initData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information;
    }

    @Override
    protected void initView() {
        ImmersionBar.setTitleBar(getAttachActivity(), text);
        // Vertical list whose adapter starts on the empty informationBeans list, which a
        // successful load later replaces.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        informationAdapter = new InformationAdapter(informationBeans);
        recyclerView.setAdapter(informationAdapter);

        // setUserVisibleHint and onResume treat a non-null presenter as the sign that the view is
        // set up.
        presenetr = new PublicInterfaceePresenetr(this);
        informationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from informationBeans, the list last given to the adapter, so the position
                // matches the row that was tapped.
                informationBean = informationBeans.get(position);
                // Type 0 opens a group chat and type 2 a private chat; any other type ignores the
                // tap.
                if (informationBean.getType() == 0) {
                    // Any non-zero status opens the group chat; status 0 shows the DissolveDialog
                    // instead.
                    if (informationBean.getStatus() != 0) {
                        conversationType = Conversation.ConversationType.GROUP;
                        // relationId becomes the String target id, for example 42 gives "42", and
                        // the item title becomes the chat title.
                        targetId = informationBean.getRelationId() + "";
                        title = informationBean.getTitle();
                        RongIM.getInstance().startConversation(getActivity(), conversationType, targetId, title, null);
                    } else {
                        //小队解散了
                        new DissolveDialog.Builder(getActivity()).show();
                    }

                } else if (informationBean.getType() == 2) {
                    conversationType = Conversation.ConversationType.PRIVATE;
                    targetId = informationBean.getRelationId() + "";
                    title = informationBean.getTitle();
                    // Private chats pass the item's endTime under the key "endTime" in the extras
                    // bundle; group chats pass null extras.
                    Bundle bundle = new Bundle();
                    bundle.putString("endTime", informationBean.getEndTime());
                    // Both RongIMUtils calls run before startConversation, so the user data is set
                    // by the time the chat opens.
                    RongIMUtils.setuser(userBean());
                    RongIMUtils.setrefreshUserInfoCache(userBean());
                    RongIM.getInstance().startConversation(getActivity(), conversationType, targetId, title, bundle);
                }

            }
        });
    }

    @Override
    protected void initData() {
        // Paired with the showComplete calls in both callbacks below.
        showLoading();
        // findMessageList must match the cases in setPublicInterfaceData and
        // onPublicInterfaceSuccess.
        presenetr.getPostTokenRequest(getActivity(), ServerUrl.findMessageList, Constant.findMessageList);
    }

    @OnClick({R.id.tv_Group_messaging, R.id.tv_xitong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The "tepy" extra picks the mode: 0 for the group-messages label, 1 for the
            // system-messages label. tvSpotNews has no click handler.
            case R.id.tv_Group_messaging:
                //跳转到群聊消息
                startActivity(new Intent(getContext(), InformationActivity.class).putExtra("tepy", 0));
                break;
            case R.id.tv_xitong:
                //跳转到系统消息
                startActivity(new Intent(getContext(), InformationActivity.class).putExtra("tepy", 1));
                break;
            default:
                break;
        }
    }

    /**
     * Builds the request body for findMessageList. Any other code returns null.
     */
    @Override
    public Map<String, Object> setPublicInterfaceData(int requstcode) {
        Map<String, Object> map = new HashMap<>();
        switch (requstcode) {
            case Constant.findMessageList:
                // The same offset, limit and type 2 are sent on every request.
                map.put("offset", offset);
                map.put("limit", limit);
                map.put("type", 2);
                break;
            default:
                return null;
        }

        return map;
    }

    @Override
    public void onPublicInterfaceSuccess(String s, int requstcode) {
        showComplete();
        switch (requstcode) {
            case Constant.findMessageList:
                // The field itself is replaced, not filled, so the click listener reads the new
                // list.
                informationBeans = GsonUtils.getPersons(s, InformationBean.class);
                informationAdapter.setNewData(informationBeans);
                break;

        }

    }

    @Override
    public void onPublicInterfaceError(String s, int requstcode) {
        // On error only the loading state is cleared, and the previous list stays on screen.
        showComplete();
    }
}
