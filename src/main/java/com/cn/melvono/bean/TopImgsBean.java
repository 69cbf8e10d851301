/*
 * Holds the address of one banner picture, read through getImgUrl.
 */
package com.cn.melvono.bean;

/** One banner picture. */
public class TopImgsBean {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
