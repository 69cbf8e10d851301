package com.cn.melvono.bean;

/** The signed-in user as the backend sends it, also kept in preferences under "UserBean". */
public class UserBean {
    private int id;
    private String nickname;
    private String avatar;
    /** 0 male, 1 female, 2 not told. */
    private int sex;
    private String birthday;
    private String address;
    private String synopsis;
    /** 0 = not chosen yet. */
    private int occupationId;
    /** Comma-separated question-category ids; empty = not chosen yet. */
    private String interestIds;
    /** Certification progress: 0, 30, 60, 90 or 100. */
    private int percentage;
    private double balance;
    private int questionNum;
    private int answerNum;
    private String token;
    /** The IM token (the IM replacement's connect token). */
    private String jiguangid;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public int getOccupationId() {
        return occupationId;
    }

    public String getInterestIds() {
        return interestIds;
    }

    public int getPercentage() {
        return percentage;
    }

    public double getBalance() {
        return balance;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public String getToken() {
        return token;
    }

    public String getJiguangid() {
        return jiguangid;
    }
}
