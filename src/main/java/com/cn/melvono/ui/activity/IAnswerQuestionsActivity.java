/*
 * Lists the user's own answers under two tabs, in progress and finished, with pull-to-refresh and
 * paged load-more. A tab switch, refresh or load-more first sets offset, then requests the
 * endpoint chosen by type. The presenter reads offset and limit from setPublicInterfaceData and
 * replies through onPublicInterfaceSuccess or onPublicInterfaceError. Each tab collects its pages
 * in its own list, recommendArrayList for in progress and recommendArrayList1 for finished, and a
 * reply for one tab clears the other tab's list. isUpRefresh decides whether a reply replaces that
 * list or appends to it.
 */
package com.cn.melvono.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.melvono.R;
import com.cn.melvono.bean.Recommend;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.network.Constant;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.presenter.PublicInterfaceePresenetr;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.ui.adapter.RecommendAdapter;
import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.hjq.widget.layout.HintLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *    @描述  :我的回答
 */
public class IAnswerQuestionsActivity extends MyActivity implements TabLayout.OnTabSelectedListener, PublicInterfaceView, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_hint_icon)
    HintLayout ivHintIcon;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    private PublicInterfaceePresenetr presenetr;
    private RecommendAdapter recommendAdapter;
    /**
     * offset is a 1-based page number. limit is the page size, which the last-page checks compare
     * against.
     */
    private int offset=1;
    private int limit=10;
    /**
     * Only onRefresh sets this to true and only onLoadMore sets it to false; true makes the next
     * reply replace the list, false makes it append.
     */
    private boolean isUpRefresh = true;
    /**
     * type follows the selected tab: 0 is in progress (myAnswerIng) and 1 is finished
     * (myAnswerEnd).
     */
    private int type=0;
    /**
     * Holds the last page parsed for in progress; recommends does the same for finished.
     */
    private List<Recommend> hotrecommends = new ArrayList<>();
    /**
     * Collects every loaded in-progress page; recommendArrayList1 does the same for finished rows.
     */
    private List<Recommend> recommendArrayList = new ArrayList<>();
    private List<Recommend> recommends = new ArrayList<>();
    private List<Recommend> recommendArrayList1 = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ianswer_questions;
    }

    @Override
    protected void initView() {
        // Tab index 0 is in progress and 1 is finished, and these indexes become type in
        // onTabSelected.
        tabLayout.addTab(tabLayout.newTab().setText("进行中"));
        tabLayout.addTab(tabLayout.newTab().setText("已完成"));
        // The listener is added only after the tabs: the first addTab selects tab 0, and a
        // listener already attached would run onTabSelected before presenetr exists.
        tabLayout.addOnTabSelectedListener(this);
        presenetr = new PublicInterfaceePresenetr(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recommendAdapter = new RecommendAdapter(getActivity());
        recyclerView.setAdapter(recommendAdapter);
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);

        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row comes from the adapter: a late answer for the other tab may have put
                // that tab's list there.
                if (type==0){
                    // Opens the detail screen with the clicked row's id and the "我的回答" label.
                    startActivity(new Intent(getActivity(), DetailsOnTheProblemActivity.class).putExtra("id", ((Recommend) adapter.getItem(position)).getId())
                            .putExtra("name", "我的回答"));
                }else if (type==1){
                    startActivity(new Intent(getActivity(), DetailsOnTheProblemActivity.class).putExtra("id", ((Recommend) adapter.getItem(position)).getId())
                            .putExtra("name", "我的回答"));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // A type other than 0 or 1 sends no request.
        if (type==0){
            presenetr.getPostTokenRequest(getActivity(), ServerUrl.myAnswerIng,Constant.myAnswerIng);
        }else if (type==1){
            presenetr.getPostTokenRequest(getActivity(), ServerUrl.myAnswerEnd,Constant.myAnswerEnd);
        }

    }
    @Override
    public Map<String, Object> setPublicInterfaceData(int requestCode) {
        // Both endpoints get the same paging parameters; for example, a third page sends offset 3
        // and limit 10.
        Map<String, Object> map = new HashMap<>();
        map.put("offset",offset);
        map.put("limit",limit);
        return map;
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int requestCode) {
        switch (requestCode) {
            case Constant.myAnswerIng:
                // An in-progress reply empties the finished list, so only the tab being shown
                // keeps rows.
                recommendArrayList1.clear();
                // Stops whichever refresh or load-more animation is running before the list
                // changes.
                smartRefresh.closeHeaderOrFooter();
                if (isUpRefresh) {
                    recommendArrayList.clear();
                }
                hotrecommends = GsonUtils.getPersons(data, Recommend.class);
                // Fewer than limit items means the last page. Load-more finishes after 200 ms with no
                // more data.
                if (hotrecommends.size() < limit) {
                    smartRefresh.finishLoadMore(200, true, true);
                }
                // A full page of 10 rows leaves load-more open, so a later pull asks for offset +
                // 1 even if that page turns out to be empty.
                recommendArrayList.addAll(hotrecommends);
                // Passes the whole accumulated list, so the adapter shows every loaded page and
                // not only the last one.
                recommendAdapter.setNewData(recommendArrayList);
                break;
            case Constant.myAnswerEnd:
                recommendArrayList.clear();
                smartRefresh.closeHeaderOrFooter();
                if (isUpRefresh) {
                    recommendArrayList1.clear();
                }
                recommends = GsonUtils.getPersons(data, Recommend.class);
                if (recommends.size() < limit) {
                    smartRefresh.finishLoadMore(200, true, true);
                }
                recommendArrayList1.addAll(recommends);
                recommendAdapter.setNewData(recommendArrayList1);
                break;
        }

    }

    @Override
    public void onPublicInterfaceError(String data, int requestCode) {
        smartRefresh.closeHeaderOrFooter();
        // A failed load-more leaves offset on the page it could not load.
        if (offset > 1) offset--;
        // Shows the error text exactly as the presenter delivered it.
        toast(data);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Switching tabs always restarts from page 1 of the newly chosen list, with load-more open
        // again.
        offset = 1;
        smartRefresh.setNoMoreData(false);
        // The tab position becomes type directly: 0 is in progress and 1 is finished.
        type = tab.getPosition();
        switch (type){
            case 0:
                presenetr.getPostTokenRequest(getActivity(), ServerUrl.myAnswerIng,Constant.myAnswerIng);
                break;
            case 1:
                presenetr.getPostTokenRequest(getActivity(), ServerUrl.myAnswerEnd,Constant.myAnswerEnd);
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isUpRefresh = false;
        // For example, offset 1 becomes 2 and the second page is requested; if that request fails,
        // onPublicInterfaceError moves offset back to 1.
        offset+= 1;
        initData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isUpRefresh = true;
        // A refresh always starts again at page 1 of the current tab.
        offset = 1;
        initData();
    }
}
