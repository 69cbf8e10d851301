package com.cn.melvono.network;

/**
 * Addresses of the backend calls. The base address is a setting: the system property
 * "melvono.server" (default this machine, port 8866), read once when this class loads. Every other
 * constant is the base plus the call's path; agreent, privacy and about are whole web pages.
 */
public final class ServerUrl {
    private ServerUrl() {
    }

    public static final String BASE = withSlash(System.getProperty("melvono.server", "http://127.0.0.1:8866/"));

    private static String withSlash(String base) {
        return base.endsWith("/") ? base : base + "/";
    }

    private static String api(String name) {
        return BASE + "api/" + name;
    }

    /** GET phone. */
    public static final String sendSms = api("sendSms");
    /** phone, smsCode, deviceId -> UserBean with token and jiguangid (IM token). */
    public static final String phoneLogin = api("phoneLogin");
    public static final String occupationCategory = api("occupationCategory");
    /** type, param -> the updated UserBean. */
    public static final String updateUserInfo = api("updateUserInfo");
    public static final String questionCategory = api("questionCategory");
    public static final String relevantRecommend = api("relevantRecommend");
    public static final String findUserInfo = api("findUserInfo");
    public static final String myQuestionIng = api("myQuestionIng");
    public static final String myQuestionEnd = api("myQuestionEnd");
    /** id -> one Recommend (question). */
    public static final String questionDetail = api("questionDetail");
    public static final String myBalance = api("myBalance");
    public static final String myAnswerIng = api("myAnswerIng");
    public static final String myAnswerEnd = api("myAnswerEnd");
    public static final String feedBack = api("feedBack");
    public static final String questionList = api("questionList");
    /** multipart field multipartFile -> the stored file's full URL. */
    public static final String upload = api("upload");
    public static final String releaseQuestion = api("releaseQuestion");
    public static final String findMessageList = api("findMessageList");
    public static final String addMyAuth = api("addMyAuth");
    public static final String myAuth = api("myAuth");
    public static final String groupChatDetail = api("groupChatDetail");
    public static final String delGroupMember = api("delGroupMember");
    public static final String groupForbidden = api("groupForbidden");
    public static final String groupOfficia = api("groupOfficia");
    public static final String updateGroupName = api("updateGroupName");
    public static final String paramOrder = api("paramOrder");
    /** questionId, status (0 text, 1 image, 2 video), content. */
    public static final String addAnswer = api("addAnswer");
    public static final String paymentOrder = api("paymentOrder");
    public static final String balanceWithdrawal = api("balanceWithdrawal");
    public static final String recommend = api("recommend");
    public static final String deductionRules = api("deductionRules");

    /** Web pages served by the backend. */
    public static final String agreent = BASE + "page/agreement";
    public static final String privacy = BASE + "page/privacy";
    public static final String about = BASE + "page/about";
}
