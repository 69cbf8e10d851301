package com.cn.melvono.bean;

/** One occupation or question category: {"id","name"}; aBoolean is the screen's selection flag. */
public class ProfessionBean {
    private int id;
    private String name;
    private boolean aBoolean;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isaBoolean() {
        return aBoolean;
    }

    public void setaBoolean(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }
}
