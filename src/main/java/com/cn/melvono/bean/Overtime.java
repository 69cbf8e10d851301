package com.cn.melvono.bean;

/** One overtime or follow-up option: paramKey is its label, paramValue its price text. */
public class Overtime {
    private int id;
    private String paramKey;
    private String paramValue;
    private boolean aBoolean;

    public int getId() {
        return id;
    }

    public String getParamKey() {
        return paramKey;
    }

    public String getParamValue() {
        return paramValue;
    }

    public boolean isaBoolean() {
        return aBoolean;
    }

    public void setaBoolean(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }
}
