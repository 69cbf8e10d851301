package com.cn.melvono.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.melvono.R;
import com.cn.melvono.bean.Recommend;
import com.cn.melvono.utils.DataUtils;
import com.hjq.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Question card with an optional image and an optional answer as text, image or video, plus
 * author, time, title, body and price.
 */
public class RecommendAdapter extends BaseQuickAdapter<Recommend, BaseViewHolder> {
    private Context context;
    private List<String> stringList = new ArrayList<>();


    public RecommendAdapter(Context context) {
        super(R.layout.item_recommend);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Recommend item) {
        // imgs is a string that DataUtils.getStringList turns into a list, and only its first
        // entry is shown.
        if (TextUtils.isEmpty(item.getImgs())) {
            helper.setGone(R.id.iv_context, false);
        } else {
            helper.setGone(R.id.iv_context, true);
            stringList = DataUtils.getStringList(item.getImgs());
            ImageView iv_context = helper.getView(R.id.iv_context);
            ImageLoader.with(context).circle(5).load(stringList.get(0)).into(iv_context);
        }
        // Without answer info the whole answer block is hidden: divider, text, image, label and
        // player.
        if (item.getAnswerInfo() == null) {
            helper.setGone(R.id.view, false);
            helper.setGone(R.id.tv_content, false);
            helper.setGone(R.id.iv_content, false);
            helper.setGone(R.id.tv, false);
            helper.setGone(R.id.videoplayer, false);
        } else {
            // tv_content is shown here for every answer. Each status branch below then decides
            // again which of text, image or player stays visible.
            helper.setGone(R.id.view, true);
            helper.setGone(R.id.tv_content, true);
            helper.setGone(R.id.tv, true);
            //0文字1图片2视频
            if (item.getAnswerInfo().getStatus() == 1) {
                helper.setGone(R.id.videoplayer, false);
                helper.setGone(R.id.iv_content, true);
                helper.setGone(R.id.tv_content, false);
                ImageView iv_content = helper.getView(R.id.iv_content);
                ImageLoader.with(context).load(item.getAnswerInfo().getContent()).into(iv_content);
            } else if (item.getAnswerInfo().getStatus() == 0) {
                helper.setGone(R.id.videoplayer, false);
                helper.setGone(R.id.iv_content, false);
                helper.setGone(R.id.tv_content, true);
                helper.setText(R.id.tv_content, item.getAnswerInfo().getContent());
            } else if (item.getAnswerInfo().getStatus() == 2) {
                helper.setGone(R.id.videoplayer, true);
                helper.setGone(R.id.iv_content, false);
                helper.setGone(R.id.tv_content, false);
                JzvdStd jzvdStd = helper.getView(R.id.videoplayer);
                // The video URL is also used as the poster source, and the title is empty.
                jzvdStd.setUp(item.getAnswerInfo().getContent(), "");
                ImageLoader.with(context).load(item.getAnswerInfo().getContent()).into(jzvdStd.posterImageView);
            }

        }

        ImageView iv_head = helper.getView(R.id.iv_head);
        ImageLoader.with(context).circle().load(item.getAvatar()).into(iv_head);
        helper.setText(R.id.tv_name, item.getNickName());
        // Two spaces separate the creation time from the suffix.
        helper.setText(R.id.tv_time, item.getCreataTime() + "  发布的问题");
        helper.setText(R.id.tv_hit_content, item.getTitle());
        helper.setText(R.id.textView, item.getContent());
        // Same price format as BalanceAdapter: the test01 string followed by DataUtils.getMoney of
        // the amount.
        helper.setText(R.id.tv_price, context.getString(R.string.test01) + DataUtils.getMoney(item.getAmt()));
    }
}
