/*
 * Lists the user's own questions under two tabs, "in progress" (position 0) and "completed"
 * (position 1), with pull-to-refresh and paged load-more. The type field holds the current tab and
 * picks the endpoint and request code. The presenter's replies come back through
 * onPublicInterfaceSuccess or onPublicInterfaceError, keyed by that code. Each tab keeps its own
 * accumulated list. isUpRefresh decides whether a reply replaces that list or is appended to it.
 * Tapping a row opens DetailsOnTheProblemActivity with the row's id.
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

public class MyAdviceActivity extends MyActivity implements TabLayout.OnTabSelectedListener, PublicInterfaceView, OnRefreshListener, OnLoadMoreListener {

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
    private RecommendAdapter  recommendAdapter;
    private PublicInterfaceePresenetr presenetr;
    /**
     * Holds only the last page parsed for the in-progress tab; recommends does the same for the
     * completed tab.
     */
    private List<Recommend> hotrecommends = new ArrayList<>();
    /**
     * Pages accumulated for the in-progress tab; recommendArrayList1 holds those for the completed
     * tab.
     */
    private List<Recommend> recommendArrayList = new ArrayList<>();
    private List<Recommend> recommends = new ArrayList<>();
    private List<Recommend> recommendArrayList1 = new ArrayList<>();
    /**
     * Page number, starting at 1. Load-more raises it by one, and refresh or a tab change sets it
     * back to 1.
     */
    private int offset = 1;
    /**
     * Page size, and also the threshold below which a reply counts as the last page.
     */
    private int limit = 10;
    /**
     * True makes the next reply replace the current tab's list; false appends it.
     */
    private boolean isUpRefresh = true;
    private int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_advice;
    }

    @Override
    protected void initView() {
        // The tab order fixes the positions that onTabSelected copies into type: 0 for in
        // progress, 1 for completed.
        tabLayout.addTab(tabLayout.newTab().setText("进行中"));
        tabLayout.addTab(tabLayout.newTab().setText("已完成"));
        // The listener is added after the tabs, so the automatic selection of the first added tab
        // sends no request from here.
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
                    // Both branches pass the tapped row's id and the same title text to the
                    // details screen.
                    startActivity(new Intent(getActivity(),DetailsOnTheProblemActivity.class)
                    .putExtra("id",((Recommend) adapter.getItem(position)).getId())
                    .putExtra("name","我的咨询")
                    );
                }else if (type==1){
                    startActivity(new Intent(getActivity(),DetailsOnTheProblemActivity.class)
                          .putExtra("id",((Recommend) adapter.getItem(position)).getId())
                            .putExtra("name","我的咨询")
                    );
                }

            }
        });
    }

    @Override
    protected void initData() {
            // myQuestionIng and myQuestionEnd select the matching branch in
            // onPublicInterfaceSuccess.
            if (type==0){
                // Sends the current offset, so callers set offset and isUpRefresh before calling
                // this.
                presenetr.getPostTokenRequest(getActivity(), ServerUrl.myQuestionIng,Constant.myQuestionIng);
            }else if (type==1){
                presenetr.getPostTokenRequest(getActivity(), ServerUrl.myQuestionEnd,Constant.myQuestionEnd);
            }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A new tab starts again at page 1, with load-more open again. isUpRefresh keeps whatever
        // value it last had.
        offset=1;
        smartRefresh.setNoMoreData(false);
        // Only positions 0 and 1 are handled; any other position would send no request.
        type = tab.getPosition();
        switch (type) {
            case 0:
                presenetr.getPostTokenRequest(getActivity(), ServerUrl.myQuestionIng,Constant.myQuestionIng);
                break;
            case 1:
                presenetr.getPostTokenRequest(getActivity(), ServerUrl.myQuestionEnd,Constant.myQuestionEnd);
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
    public Map<String, Object> setPublicInterfaceData(int code) {
        // A new map is built on each call. For example, after two load-mores on page 1 it holds
        // offset 3 and limit 10.
        Map<String,Object> param = new HashMap<>();
        param.put("offset",offset);
        param.put("limit",limit);
        return param;
    }

    @Override
    public void onPublicInterfaceSuccess(String result, int code) {
        switch (code){
            case Constant.myQuestionIng:
                // Empties the completed tab's list, so that tab starts from scratch when it is
                // shown again.
                recommendArrayList1.clear();
                smartRefresh.closeHeaderOrFooter();
                if (isUpRefresh) {
                    // On refresh the old rows are dropped. On load-more they stay: 10 rows plus a
                    // 4-row page give 14, and since 4 is below 10, loading ends.
                    recommendArrayList.clear();
                }
                hotrecommends = GsonUtils.getPersons(result, Recommend.class);
                // A page shorter than the limit is treated as the last one. The footer closes
                // after 200 ms and further load-more is disabled.
                if (hotrecommends.size() < limit) {
                    smartRefresh.finishLoadMore(200, true, true);
                }
                recommendArrayList.addAll(hotrecommends);
                // Hands the adapter the same list object that later pages are added to.
                recommendAdapter.setNewData(recommendArrayList);
                break;
            case Constant.myQuestionEnd:
                // Mirror of the case above: it empties the in-progress list and replaces or
                // extends the completed one.
                recommendArrayList.clear();
                smartRefresh.closeHeaderOrFooter();
                if (isUpRefresh) {
                    recommendArrayList1.clear();
                }
                recommends = GsonUtils.getPersons(result, Recommend.class);
                if (recommends.size() < limit) {
                    smartRefresh.finishLoadMore(200, true, true);
                }
                recommendArrayList1.addAll(recommends);
                recommendAdapter.setNewData(recommendArrayList1);
                break;
        }
    }

    @Override
    public void onPublicInterfaceError(String result, int code) {
        smartRefresh.closeHeaderOrFooter();
        // A failed load-more leaves offset on the page it could not load.
        if (offset > 1) offset--;
        // Shows the error text passed in.
        toast(result);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Marks the next reply as an append, then asks for the following page.
        isUpRefresh=false;
        offset++;
        initData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Marks the next reply as a replacement and reloads from page 1 of the current tab.
        isUpRefresh = true;
        offset=1;
        initData();
    }
}
