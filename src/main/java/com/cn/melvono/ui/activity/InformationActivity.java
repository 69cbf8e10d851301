/*
 * Shows a paged list of messages from the findMessageList request and opens a group or private
 * conversation when an item is tapped. initView builds the presenter and adapter and registers
 * this activity for pull-to-refresh and load-more. initData sends the request. The presenter asks
 * setPublicInterfaceData for the page parameters and reports back through onPublicInterfaceSuccess
 * or onPublicInterfaceError. Refresh and load-more set offset and isUpRefresh before calling
 * initData, and the success handler uses them to replace or extend informationBeanArrayList, the
 * list the adapter shows.
 */
package com.cn.melvono.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.melvono.R;
import com.cn.melvono.bean.InformationBean;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.network.Constant;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.presenter.PublicInterfaceePresenetr;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.ui.adapter.InformationAdapter;
import com.cn.melvono.ui.dialog.DissolveDialog;
import com.hjq.bar.TitleBar;
import com.hjq.widget.layout.HintLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//消息界面
public class InformationActivity extends MyActivity implements PublicInterfaceView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private InformationAdapter informationAdapter;
    private List<InformationBean> informationBeans = new ArrayList<>();
    @BindView(R.id.iv_hint_icon)
    HintLayout ivHintIcon;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * offset starts at 1, so page numbers sent to the server are 1-based.
     */
    private int offset = 1;   //当前页
    private int limit = 10;   // 每页多少条
    private boolean isUpRefresh = true; //是否为下拉刷新

    @Override
    protected void initView() {
        presenetr = new PublicInterfaceePresenetr(this);
        // The request's type parameter comes from the "tepy" extra, and is 0 when the intent has
        // none.
        type = getIntent().getIntExtra("tepy", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // informationBeans is only the starting list. Once a request has been sent, the adapter is
        // given informationBeanArrayList instead.
        informationAdapter = new InformationAdapter(informationBeans);
        recyclerView.setAdapter(informationAdapter);
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);

        informationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from informationBeanArrayList because that is the list the adapter was
                // last given, so position matches the tapped row.
                informationBean = informationBeanArrayList.get(position);
                if (informationBean.getType() == 0) {  //群聊，已解散时弹窗提示
                    if (informationBean.getStatus() != 0) {
                        conversationType = Conversation.ConversationType.GROUP;
                        targetId = "" + informationBean.getRelationId();
                        title = informationBean.getTitle();
                        RongIM.getInstance().startConversation(getActivity(), conversationType, targetId, title, null);
                    } else {
                        new DissolveDialog.Builder(getActivity()).show();
                    }
                } else if (informationBean.getType() == 2) {  //单聊
                    conversationType = Conversation.ConversationType.PRIVATE;
                    targetId = "" + informationBean.getRelationId();
                    title = informationBean.getTitle();
                    Bundle bundle = new Bundle();
                    bundle.putString("endTime", informationBean.getEndTime());
                    RongIM.getInstance().startConversation(getActivity(), conversationType, targetId, title, bundle);
                }

            }
        });
    }


    private PublicInterfaceePresenetr presenetr;

    @Override
    protected void initData() {
        // findMessageList must match the case in setPublicInterfaceData and
        // onPublicInterfaceSuccess.
        presenetr.getPostTokenRequest(getActivity(), ServerUrl.findMessageList, Constant.findMessageList);

        // Shows the list as it stands when the request is sent. The success handler sets it again
        // once the new page is added.
        informationAdapter.setNewData(informationBeanArrayList);
    }

    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information;
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int requestCode) {
        Map<String, Object> params = new HashMap<>();
        // Only findMessageList has parameters. Any other code gets null.
        switch (requestCode) {
            case Constant.findMessageList:
                // Example: with offset 3 and limit 10, the request asks for the third page of ten
                // messages.
                params.put("offset", offset);
                params.put("limit", limit);
                params.put("type", type);
                return params;
        }
        return null;
    }

    private List<InformationBean> informationBeanArrayList = new ArrayList<>();
    InformationBean informationBean;
    String targetId;
    Conversation.ConversationType conversationType;
    String title;

    @Override
    public void onPublicInterfaceSuccess(String data, int requestCode) {
        showComplete();
        switch (requestCode) {
            case Constant.findMessageList:
                // Closes whichever of the refresh header or load-more footer is running.
                smartRefresh.closeHeaderOrFooter();
                if (isUpRefresh) {  //下拉刷新时
                    // Pull-to-refresh replaces the whole list. Load-more keeps it, so the new page
                    // is appended below.
                    informationBeanArrayList.clear();
                }
                // From here informationBeans holds only this page, not the whole list.
                informationBeans = GsonUtils.getPersons(data, InformationBean.class);
                // A page with fewer than limit items is taken as the last one and disables further
                // load-more. For example, 7 items on page 3 ends paging.
                if (informationBeans.size() < limit) {
                    smartRefresh.finishLoadMore(200, true, true);
                }
                informationBeanArrayList.addAll(informationBeans);
                informationAdapter.setNewData(informationBeanArrayList);
                break;
        }
    }

    @Override
    public void onPublicInterfaceError(String message, int requestCode) {
        showComplete();
        smartRefresh.closeHeaderOrFooter();
        // A failed load-more leaves offset on the page it could not load.
        if (offset > 1) offset--;
        toast(message);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // isUpRefresh must be set before initData, because the success handler reads it to choose
        // between append and replace. Example: offset 2 becomes 3, and if that request fails the
        // error handler moves it back to 2.
        isUpRefresh = false;
        offset++;  //当前页
        initData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh goes back to page 1, and the list is cleared when the response arrives.
        isUpRefresh = true;
        offset = 1;  //当前页
        initData();
    }
}
