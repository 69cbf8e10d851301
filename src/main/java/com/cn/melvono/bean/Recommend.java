package com.cn.melvono.bean;

/** One question with its latest answer (answerInfo, null when none). */
public class Recommend {
    private int id;
    private String title;
    private String content;
    /** Comma-separated picture addresses. */
    private String imgs;
    private double amt;
    private String creataTime;
    private String nickName;
    private String avatar;
    private AnswerInfoBean answerInfo;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgs() {
        return imgs;
    }

    public double getAmt() {
        return amt;
    }

    public String getCreataTime() {
        return creataTime;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public AnswerInfoBean getAnswerInfo() {
        return answerInfo;
    }

    /** An answer: status 0 text, 1 image, 2 video; content is the text or the media address. */
    public static class AnswerInfoBean {
        private int status;
        private String content;

        public int getStatus() {
            return status;
        }

        public String getContent() {
            return content;
        }
    }
}
