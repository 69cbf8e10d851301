// Replacement for the app's missing banner-image bean, written from HomePageFragment.
package com.cn.melvono.bean;

/** One banner picture. */
public class TopImgsBean {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
