package com.cn.melvono.bean;

import java.util.List;

/** The home feed of one category: the hot and the related questions. */
public class NewHomePageBean {
    private List<Recommend> hotRecommend;
    private List<Recommend> relevantRecommend;

    public List<Recommend> getHotRecommend() {
        return hotRecommend;
    }

    public List<Recommend> getRelevantRecommend() {
        return relevantRecommend;
    }
}
