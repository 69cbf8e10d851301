package com.cn.melvono.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** One row of the message list: type 0 group chat, 1 system notice, 2 private chat. */
public class InformationBean implements MultiItemEntity {
    private int type;
    /** For group chats: 1 open, 0 dissolved (ended). */
    private int status;
    /** The group id (type 0), the other user's id (type 2) or the notice id (type 1). */
    private int relationId;
    private String title;
    /** "yyyy-MM-dd HH:mm:ss"; "" for notices. */
    private String endTime;

    @Override
    public int getItemType() {
        return type;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getRelationId() {
        return relationId;
    }

    public String getTitle() {
        return title;
    }

    public String getEndTime() {
        return endTime;
    }
}
