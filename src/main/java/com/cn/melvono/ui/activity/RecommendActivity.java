/*
 * Shows a paged list of recommended questions, split into category tabs. initView reads the "name"
 * extra to set the title and the type, and initData requests the categories. When they arrive, the
 * code builds the tabs, with a local entry of id 0 placed first, and requests page 1. Switching
 * tabs, pulling to refresh and loading more each change the shared id and offset fields and then
 * issue the list request again. That request takes its parameters from setPublicInterfaceData,
 * which reads id, type, offset and limit at the time it runs. Each response either replaces or
 * extends recommendArrayList, depending on isUpRefresh, and tapping a row opens the details screen
 * with that row's id.
 */
package com.cn.melvono.ui.activity;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.melvono.R;
import com.cn.melvono.bean.ProfessionBean;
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

public class RecommendActivity extends MyActivity implements TabLayout.OnTabSelectedListener, PublicInterfaceView , OnRefreshListener, OnLoadMoreListener {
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
    private String titleBarname;
    /**
     * Holds the most recently parsed page. initData gives this empty list to the adapter before
     * any response arrives, and each list response replaces it with the new page.
     */
    private List<Recommend> hotrecommends = new ArrayList<>();
    /**
     * Accumulated rows that the adapter shows after the first list response, and the list that
     * item clicks index into. It is cleared on a tab switch and on a refreshing response, and
     * extended on load-more.
     */
    private List<Recommend> recommendArrayList = new ArrayList<>();
    /**
     * Sent as the type parameter: 0 when the title extra matches the first title checked in
     * initView, 1 when it matches the second, and left at 0 for any other title.
     */
    private int type = 0;
    /**
     * Page number starting at 1. Refresh and a category switch reset it to 1 and load-more
     * increments it.
     */
    private int offset = 1;
    /**
     * Page size sent with every list request, and also the threshold used to decide that a page is
     * the last one.
     */
    private int limit = 10;
    /**
     * Category id sent with list requests, taken from the selected entry in categories.
     */
    private int id;
    private boolean isUpRefresh = true;  //是否是重新刷新数据
    /**
     * Replaced as a whole by the parsed category response, which then gets the local entry
     * inserted at the front.
     */
    private List<ProfessionBean> categories = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void initView() {
        presenetr = new PublicInterfaceePresenetr(this);
        titleBarname = getIntent().getStringExtra("name");
        if (titleBarname.equals("热门推荐")) {
            type = 0;
        } else if (titleBarname.equals("相关推荐")) {
            type = 1;
        }
        titleBar.setTitle(titleBarname);
        tabLayout.addOnTabSelectedListener(this);
        tabLayout.setSelectedTabIndicatorHeight(0);
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recommendAdapter = new RecommendAdapter(getActivity());
        recyclerView.setAdapter(recommendAdapter);
        //刷新加载数据
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // questionCategory fetches the categories; its success callback builds the tabs and starts
        // the first list request.
        presenetr.getPostRequest(getActivity(), ServerUrl.questionCategory, Constant.questionCategory);

        recommendAdapter.setNewData(hotrecommends);
        // 设置item点击事件
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes recommendArrayList, which is the list the adapter displays once
                // a list response has arrived.
                startActivity(new Intent(getActivity(), DetailsOnTheProblemActivity.class)
                        .putExtra("id", recommendArrayList.get(position).getId()));

            }
        });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The list is cleared here, not through isUpRefresh, so a new category starts empty even
        // if the last action was a load-more that left isUpRefresh false. In that case the
        // response then appends to the empty list.
        recommendArrayList.clear();   //清除已加载的列表数据
        offset = 1;
        // Turns load-more back on in case the previous category had reached its last page.
        smartRefresh.setNoMoreData(false);
        // Tab positions match indexes in categories, which include the local entry, so position 0
        // gives id 0.
        id = categories.get(tab.getPosition()).getId();
        presenetr.getPostTokenRequest(getActivity(), ServerUrl.questionList, Constant.questionList);

        TextView textView = new TextView(getActivity());
        // applyDimension with COMPLEX_UNIT_PX returns its input unchanged, so the size set here is
        // 16 sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 16f,
                getResources().getDisplayMetrics()));
        textView.setTextColor(getResources().getColor(R.color.gray_f3));
        textView.setText(tab.getText());
        // The custom view replaces the tab's default label while the tab is selected, and
        // onTabUnselected removes it again.
        tab.setCustomView(textView);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.setCustomView(null);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int requestCode) {
        Map<String, Object> map = new HashMap<>();
        switch (requestCode) {
            case Constant.questionCategory:
                break;
            case Constant.questionList:
                map.put("id", id);
                map.put("type", type);
                map.put("offset", offset);
                map.put("limit", limit);
                break;
            default:
                return null;
        }
        return map;
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int requestCode) {
        switch (requestCode) {
            case Constant.questionCategory:
                categories = GsonUtils.getPersons(data, ProfessionBean.class);
                ProfessionBean bean = new ProfessionBean();
                bean.setId(0);
                bean.setName("推荐");
                // Inserting at index 0 keeps tab positions aligned with categories indexes.
                categories.add(0, bean);
                for (int i = 0; i < categories.size(); i++) {
                    tabLayout.addTab(tabLayout.newTab().setText(categories.get(i).getName()));

                }

                tabLayout.getTabAt(0).select();

                id = categories.get(0).getId();

                // id is now 0 and offset is still 1, so this asks for the first page of the local
                // entry.
                presenetr.getPostTokenRequest(getActivity(), ServerUrl.questionList, Constant.questionList);

                break;
            case Constant.questionList:
                //完成刷新
                smartRefresh.closeHeaderOrFooter();
                // isUpRefresh is true on the first load and after a pull-to-refresh, so the new
                // page replaces the rows. After a load-more it is false, so the page is appended.
                if (isUpRefresh){
                    recommendArrayList.clear();
                }
                hotrecommends = GsonUtils.getPersons(data, Recommend.class);
                // A page shorter than the limit is treated as the last one. The footer closes
                // after 200 ms and enters the no-more-data state.
                if (hotrecommends.size() < limit) {
                    //没有更多数据
                    smartRefresh.finishLoadMore(200, true, true);
                }
                // For example, pages of 10 and then 4 rows leave 14 rows here, and the 4-row page
                // has already put the footer into the no-more-data state.
                recommendArrayList.addAll(hotrecommends);
                // The adapter is handed the same accumulated list each time, never just the latest
                // page.
                recommendAdapter.setNewData(recommendArrayList);
                break;
        }
    }

    @Override
    public void onPublicInterfaceError(String data, int requestCode) {
        // Stops whichever refresh or load-more animation is running, so a failure does not leave
        // it spinning.
        smartRefresh.closeHeaderOrFooter();
        // A failed load-more leaves offset on the page it could not load.
        if (offset > 1) offset--;
        toast(data);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isUpRefresh = false;
        // offset is incremented before the request, so setPublicInterfaceData sends the next page.
        // After page 1, load-more asks for offset 2.
        offset++;
        presenetr.getPostTokenRequest(getActivity(), ServerUrl.questionList, Constant.questionList);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isUpRefresh = true;
        // Starts again from page 1. The response replaces the rows because isUpRefresh is now
        // true.
        offset = 1;
        presenetr.getPostTokenRequest(getActivity(), ServerUrl.questionList, Constant.questionList);
    }
}
