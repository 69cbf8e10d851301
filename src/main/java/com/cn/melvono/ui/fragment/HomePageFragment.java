/*
 * Drives the home tab through one presenter that calls back into this fragment by request code.
 * initData asks for the category list. For each request, setPublicInterfaceData supplies the
 * parameters and onPublicInterfaceSuccess or onPublicInterfaceError handles the reply. A category
 * reply builds the tabs and fires a recommend request. Selecting a tab and pulling to refresh also
 * request recommendations. The shared field id carries the selected category from the tab
 * callbacks into the request parameters, so it must be set before each request is sent. Both
 * replies fill the hot and related adapters.
 */
package com.cn.melvono.ui.fragment;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.melvono.R;
import com.cn.melvono.bean.NewHomePageBean;
import com.cn.melvono.bean.ProfessionBean;
import com.cn.melvono.bean.Recommend;
import com.cn.melvono.bean.TopImgsBean;
import com.cn.melvono.common.MyLazyFragment;
import com.cn.melvono.network.Constant;
import com.cn.melvono.network.GsonUtils;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.presenter.PublicInterfaceePresenetr;
import com.cn.melvono.presenter.view.PublicInterfaceView;
import com.cn.melvono.ui.activity.DetailsOnTheProblemActivity;
import com.cn.melvono.ui.activity.HomeActivity;
import com.cn.melvono.ui.activity.RecommendActivity;
import com.cn.melvono.ui.adapter.RecommendAdapter;
import com.google.android.material.tabs.TabLayout;
import com.hjq.image.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home tab with category tabs on top and hot and related recommendation lists below for the
 * selected category. questionCategory loads categories, recommend loads recommendations,
 * relevantRecommend reloads them on pull-to-refresh.
 */
public class HomePageFragment extends MyLazyFragment<HomeActivity> implements XBanner.XBannerAdapter, PublicInterfaceView, OnRefreshListener, TabLayout.OnTabSelectedListener {

    @BindView(R.id.tv_time_title)
    TextView tvTimeTitle;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.tv_hot_add)
    TextView tvHotAdd;
    @BindView(R.id.recyclerView_hot)
    RecyclerView recyclerViewHot;
    @BindView(R.id.tv_correlation)
    TextView tvCorrelation;
    @BindView(R.id.tv_correlation_add)
    TextView tvCorrelationAdd;
    @BindView(R.id.recyclerView_correlation)
    RecyclerView recyclerViewCorrelation;
    @BindView(R.id.smallLabel)
    SmartRefreshLayout smallLabel;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tv)
    TextView tv;

    private RecommendAdapter recommendAdapter;
    private RecommendAdapter getRecommendAdapter;
    /**
     * Category id of the selected tab, sent as the "id" parameter; 0 for the fixed first tab.
     */
    private int id;

    /**
     * Holds the most recently parsed recommend or relevantRecommend reply.
     */
    NewHomePageBean newHomePageBean;

    public static HomePageFragment newInstance() {
        return new HomePageFragment();
    }

    private PublicInterfaceePresenetr presenetr;
    private List<TopImgsBean> topImgsBeans = new ArrayList<>();
    private List<ProfessionBean> categories = new ArrayList<>();

    private int type = 0;
    /**
     * offset and limit are sent only with recommend and relevantRecommend. Nothing here changes
     * them, so every such request asks for offset 1 with 5 items.
     */
    private int offset = 1;
    private int limit = 5;
    private boolean isUpRefresh = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_prage;
    }

    @Override
    protected void initView() {
        smallLabel.setOnRefreshListener(this);
        presenetr = new PublicInterfaceePresenetr(this);
        // Only pull-down refresh is enabled; with no load-more, offset never needs to advance.
        smallLabel.setEnableLoadMore(false);

        recyclerViewHot.setLayoutManager(new LinearLayoutManager(getActivity()));
        recommendAdapter = new RecommendAdapter(getActivity());
        // Two independent adapters of the same type: one for the hot list, one for the related
        // list.
        recyclerViewHot.setAdapter(recommendAdapter);


        recyclerViewCorrelation.setLayoutManager(new LinearLayoutManager(getActivity()));
        getRecommendAdapter = new RecommendAdapter(getActivity());
        recyclerViewCorrelation.setAdapter(getRecommendAdapter);

        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id comes from the row the adapter shows: an answer without this list leaves
                // the previous category's rows in place.
                startActivity(new Intent(getActivity(), DetailsOnTheProblemActivity.class).putExtra("id", ((Recommend) adapter.getItem(position)).getId()));
            }
        });
        // Same as the hot list: opens the detail screen with the tapped row's id.
        getRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getActivity(), DetailsOnTheProblemActivity.class).putExtra("id", ((Recommend) adapter.getItem(position)).getId()));

            }
        });
        tabLayout.addOnTabSelectedListener(this);
        // Zero indicator height hides the underline; the selected tab is marked instead by the
        // custom text view set in onTabSelected.
        tabLayout.setSelectedTabIndicatorHeight(0);
    }

    @Override
    protected void initData() {
        showLoading();
        // Untokened post for the category list; its empty parameter map comes from
        // setPublicInterfaceData.
        presenetr.getPostRequest(getActivity(), ServerUrl.questionCategory, Constant.questionCategory);
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        // Position indexes topImgsBeans directly, so the banner's item count must match that list.
        ImageLoader.with(getActivity()).load(topImgsBeans.get(position).getImgUrl()).into((ImageView) view);
    }

    @OnClick({R.id.tv_hot_add, R.id.tv_correlation_add})
    public void onViewClicked(View view) {
        // Both buttons open RecommendActivity, differing only in the "name" extra; no category id
        // is passed.
        Intent intent = new Intent();
        intent.setClass(getActivity(), RecommendActivity.class);
        switch (view.getId()) {
            case R.id.tv_correlation_add:
                intent.putExtra("name", "相关推荐");
                startActivity(intent);
                break;
            case R.id.tv_hot_add:
                intent.putExtra("name", "热门推荐");
                startActivity(intent);
                break;
        }
    }

    @Override
    public Map<String, Object> setPublicInterfaceData(int requestCode) {
        // Returning null for an unknown code and an empty map for questionCategory lets the
        // presenter tell "no parameters" from "unsupported". For example, after picking a tab
        // whose category id is 7, a recommend request sends {offset=1, limit=5, id=7}.
        Map<String, Object> data = new HashMap<>();
        switch (requestCode) {
            case Constant.questionCategory:
                break;
            case Constant.relevantRecommend:
            case Constant.recommend:
                data.put("offset", offset);
                data.put("limit", limit);
                data.put("id", id);
                break;
            default:
                return null;
        }
        return data;
    }

    @Override
    public void onPublicInterfaceSuccess(String data, int requestCode) {
        showComplete();
        switch (requestCode) {
            case Constant.questionCategory:
                categories = GsonUtils.getPersons(data, ProfessionBean.class);
                ProfessionBean professionBean = new ProfessionBean();
                professionBean.setId(0);
                professionBean.setName("推荐");
                // A fixed tab with id 0 is inserted at index 0, so tab positions equal indices in
                // categories.
                categories.add(0, professionBean);
                for (int i = 0; i < categories.size(); i++) {
                    tabLayout.addTab(tabLayout.newTab().setText(categories.get(i).getName()));
                }
                tabLayout.getTabAt(0).select();
                // Sets id explicitly before the request so the first recommend call carries
                // category 0.
                id = categories.get(0).getId();
                presenetr.getPostTokenRequest(getActivity(), ServerUrl.recommend, Constant.recommend);
                break;
            // No break: a refresh reply closes the pull-down header and then falls through to the
            // recommend parsing below.
            case Constant.relevantRecommend:
                smallLabel.closeHeaderOrFooter();
            case Constant.recommend:
                newHomePageBean = GsonUtils.getPerson(data, NewHomePageBean.class);
                // A null list in the reply leaves that adapter showing its previous rows rather
                // than clearing it.
                if (newHomePageBean != null) {
                    if (newHomePageBean.getHotRecommend() != null) {
                        recommendAdapter.setNewData(newHomePageBean.getHotRecommend());
                    }
                    if (newHomePageBean.getRelevantRecommend() != null) {
                        getRecommendAdapter.setNewData(newHomePageBean.getRelevantRecommend());
                    }
                }
                break;
        }
    }

    @Override
    public void onPublicInterfaceError(String error, int requestCode) {
        // Runs for every request code, so a failed refresh, category or recommend call all end the
        // spinner and header; the lists keep their old data.
        smallLabel.closeHeaderOrFooter();
        showComplete();

    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads with the currently selected category id, since setPublicInterfaceData reads the
        // shared id field.
        isUpRefresh = true;
        showLoading();
        presenetr.getPostTokenRequest(getActivity(), ServerUrl.relevantRecommend, Constant.relevantRecommend);
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Relies on tab positions matching indices in categories, which the fixed first entry
        // keeps true.
        id = categories.get(tab.getPosition()).getId();
        presenetr.getPostTokenRequest(getActivity(), ServerUrl.recommend, Constant.recommend);
        // 设置选中tab的大小
        // 创建TextView,将Tab的text设置到TextView上
        TextView textview = new TextView(getActivity());
        // applyDimension with the PX unit returns the value unchanged, so this sets 16 sp.
        textview.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_PX, 16,
                        getResources().getDisplayMetrics()));
        textview.setTextColor(getResources().getColor(R.color.gray_f3));
        textview.setText(tab.getText());

        // The custom view replaces the tab's default label; onTabUnselected removes it so the
        // default look returns.
        tab.setCustomView(textview);
    }


    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.setCustomView(null);

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}
