package com.cn.melvono.ui.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.melvono.R;
import com.cn.melvono.bean.NewHomePageBean;

/**
 * Each home page item holds two nested lists, hot and relevant recommendations, and both are
 * rendered with RecommendAdapter.
 */
public class NewHomePageAdaapter extends BaseQuickAdapter<NewHomePageBean, BaseViewHolder> {
    private Context context;

    public NewHomePageAdaapter(Context context) {
        super(R.layout.item_new_homepae);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewHomePageBean item) {
        // Every bind builds fresh layout managers and adapters, so a recycled row shows this
        // item's lists and not the previous item's.
        RecyclerView recyclerView_hot = helper.getView(R.id.recyclerView_hot);
        recyclerView_hot.setLayoutManager(new LinearLayoutManager(context));
        RecommendAdapter recommendAdapter1 = new RecommendAdapter(context);
        recyclerView_hot.setAdapter(recommendAdapter1);
        recommendAdapter1.setNewData(item.getHotRecommend());
        RecyclerView recyclerView_ieem = helper.getView(R.id.recyclerView_ieem);
        recyclerView_ieem.setLayoutManager(new LinearLayoutManager(context));
        RecommendAdapter recommendAdapter = new RecommendAdapter(context);
        recyclerView_ieem.setAdapter(recommendAdapter);
        recommendAdapter.setNewData(item.getRelevantRecommend());
    }
}
