/*
 * Holds one group chat and its members and passes them between screens as a Parcelable. The outer
 * class and GroupMembersDtoListBean each write their fields in writeToParcel and read them back in
 * the Parcel constructor in exactly the same order, so a new field must go in at the same position
 * in both. The member list travels through writeTypedList and comes back through
 * createTypedArrayList with the member CREATOR. Because writeToParcel goes through the getter, the
 * parcel always carries a list, possibly empty.
 */
package com.cn.melvono.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** A group chat: its question, end time, the caller's rank and the member list. */
public class GroupChatMessageBean implements Parcelable {
    private int id;
    private String name;
    private int questionId;
    /** "yyyy-MM-dd HH:mm:ss". */
    private String endTime;
    /** The caller's rank: 0 owner, 1 admin, 2 member. */
    private int officialRank;
    /**
     * Declared as ArrayList so the result of createTypedArrayList fits directly; stays null until
     * the getter or a parcel fills it.
     */
    private ArrayList<GroupMembersDtoListBean> groupMembersDtoList;

    /**
     * Leaves ids and ranks at 0 and the strings and list null.
     */
    public GroupChatMessageBean() {
    }

    protected GroupChatMessageBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        questionId = in.readInt();
        endTime = in.readString();
        officialRank = in.readInt();
        // Must come last, matching writeToParcel; a list written empty comes back as an empty
        // ArrayList.
        groupMembersDtoList = in.createTypedArrayList(GroupMembersDtoListBean.CREATOR);
    }

    /**
     * Parcelable needs this static field by name to rebuild the object from a parcel.
     */
    public static final Creator<GroupChatMessageBean> CREATOR = new Creator<GroupChatMessageBean>() {
        @Override
        public GroupChatMessageBean createFromParcel(Parcel in) {
            return new GroupChatMessageBean(in);
        }

        @Override
        public GroupChatMessageBean[] newArray(int size) {
            return new GroupChatMessageBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(questionId);
        dest.writeString(endTime);
        dest.writeInt(officialRank);
        // Uses the getter so a null field is written as an empty list rather than as null.
        dest.writeTypedList(getGroupMembersDtoList());
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getOfficialRank() {
        return officialRank;
    }

    /** The members (a mutable list, never null). */
    public List<GroupMembersDtoListBean> getGroupMembersDtoList() {
        if (groupMembersDtoList == null) {
            groupMembersDtoList = new ArrayList<>();
        }
        return groupMembersDtoList;
    }

    /** One member. type and aBoolean are the screens' own edit-mode and selection flags. */
    public static class GroupMembersDtoListBean implements Parcelable {
        private int groupId;
        private int userId;
        private String nickname;
        private String avatar;
        /** 0 owner, 1 admin, 2 member. */
        private int officialRank;
        /** Mute state as the backend stores what groupForbidden sends: 0 muted, 1 may speak. */
        private int status;
        private int type;
        private boolean aBoolean;

        public GroupMembersDtoListBean() {
        }

        /**
         * Reads in the same order as writeToParcel below; aBoolean travels as one byte.
         */
        protected GroupMembersDtoListBean(Parcel in) {
            groupId = in.readInt();
            userId = in.readInt();
            nickname = in.readString();
            avatar = in.readString();
            officialRank = in.readInt();
            status = in.readInt();
            type = in.readInt();
            // Any non-zero byte reads as true, though writeToParcel only writes 0 or 1.
            aBoolean = in.readByte() != 0;
        }

        /**
         * Used by the outer class's createTypedArrayList as well as for single members.
         */
        public static final Creator<GroupMembersDtoListBean> CREATOR = new Creator<GroupMembersDtoListBean>() {
            @Override
            public GroupMembersDtoListBean createFromParcel(Parcel in) {
                return new GroupMembersDtoListBean(in);
            }

            @Override
            public GroupMembersDtoListBean[] newArray(int size) {
                return new GroupMembersDtoListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(groupId);
            dest.writeInt(userId);
            dest.writeString(nickname);
            dest.writeString(avatar);
            dest.writeInt(officialRank);
            dest.writeInt(status);
            dest.writeInt(type);
            dest.writeByte((byte) (aBoolean ? 1 : 0));
        }

        public int getGroupId() {
            return groupId;
        }

        public int getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getOfficialRank() {
            return officialRank;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Changes only this instance; a copy rebuilt from a parcel does not see it.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        /**
         * Like setStatus, affects only this object and is carried in the parcel from the next
         * write on.
         */
        public void setType(int type) {
            this.type = type;
        }

        public boolean isaBoolean() {
            return aBoolean;
        }

        public void setaBoolean(boolean aBoolean) {
            this.aBoolean = aBoolean;
        }
    }
}
