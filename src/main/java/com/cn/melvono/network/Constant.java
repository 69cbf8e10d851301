/*
 * Fixed constants shared by the network layer, in two separate number ranges: 1000 to 1004 name
 * the kinds of transfer (HTML fetch, string POST, upload, download, image fetch), and 1 to 36 name
 * each server request, such as SMS code, login, question lists, group chat, payment and
 * withdrawal. The class holds no state and has no methods, so each value is read straight from the
 * static field. Within each range every value is distinct, so one number picks exactly one case.
 */
package com.cn.melvono.network;

/**
 * When adding a request code, take the next free number after 36 (deductionRules). Reusing a
 * number would make two requests indistinguishable; note that GETIMAGE is 1004 even though it is
 * declared after GETHTML.
 */
public class Constant {

    /**微信APPID*/
    public static final String WEXAPPID = "YOUR_WECHAT_APP_ID";

    /** 文件下载操作 */
    public static final int DOWNLOADFILE = 1003;
    /** 文上传操作 */
    public static final int UPLOADFILE = 1002;
    /** POST请求 */
    public static final int POSTSTRING = 1001;
    /** 获取网页源码 */
    public static final int GETHTML = 1000;
    /** 获取网页图片 */
    public static final int GETIMAGE = 1004;

    /**发送短信验证码*/
    public static final int sendSms = 1;
    /**手机号一键登陆*/
    public static final int phoneLogin = 2;
    /**职业分类*/
    public static final int occupationCategory = 3;
    /**修改用户信息*/
    public static final int updateUserInfo = 4;
    /**问题分类*/
    public static final int questionCategory = 5;
    /**热门推荐*/
    public static final int hotRecommend = 6;
    /**相关推荐*/
    public static final int relevantRecommend = 7;
    /**幻灯图*/
    public static final int getRotationChart = 8;
    /**查询用户信息*/
    public static final int findUserInfo = 9;
    /**我的问题（进行中）*/
    public static final int myQuestionIng = 10;
    /**我的问题（已完结）*/
    public static final int myQuestionEnd = 11;
    /**问题详情*/
    public static final int questionDetail = 12;
    /**我的收益（余额）*/
    public static final int myBalance = 13;
    /**我的问题（待回答）*/
    public static final int myAnswerIng = 14;
    /**我的问题（已回答）*/
    public static final int myAnswerEnd = 15;
    /**意见反馈*/
    public static final int feedBack = 16;
    /**获取今日问题及历史问题（问题列表）*/
    public static final int questionList = 17;
    /**聊天发送文件*/
    public static final int upload = 18;
    /**发布问题*/
    public static final int releaseQuestion = 19;
    /**查询消息列表*/
    public static final int findMessageList = 20;
    /**添加认证信息*/
    public static final int addMyAuth = 21;
    /**我的认证信息*/
    public static final int myAuth = 22;
    /**用户新增分组聊天*/
    public static final int userJoinGroupChat = 23;
    /**分组聊天问题详情*/
    public static final int groupChatDetail = 24;
    /**删除群成员*/
    public static final int delGroupMember = 25;
    /**是否禁言*/
    public static final int groupForbidden = 26;
    /**设置用户级别*/
    public static final int groupOfficia = 27;
    /**更新群昵称*/
    public static final int updateGroupName = 28;
    /**参数预下单*/
    public static final int paramOrder = 29;
    /**添加回答结果*/
    public static final int addAnswer = 30;
    /**微信支付统一下单*/
    public static final int paymentOrder = 31;
    /**根据NewsId查询单个问题详情*/
    public static final int getByNewsIdNewsInfo = 32;
    /**获取App版本信息*/
    public static final int getAppVer = 33;
    /**提现*/
    public static final int balanceWithdrawal = 34;
    /**后台分享推荐码*/
    public static final int recommend = 35;
    /**查询分享或推广抽成规则*/
    public static final int deductionRules = 36;
}
