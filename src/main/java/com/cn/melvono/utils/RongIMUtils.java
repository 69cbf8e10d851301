/*
 * Sets up and drives the RongIM chat library for the app. init registers the library, the
 * short-video module, a custom text message provider, a receive listener, a connection listener
 * and push settings. Connect logs a user in and opens the next screen. The other methods set or
 * refresh the user info the library shows, log out, or swap the default extension module for
 * MyExtensionModule. MyReceiveMessageListener turns each received message into a system
 * notification that opens its conversation.
 */
package com.cn.melvono.utils;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.cn.melvono.R;
import com.cn.melvono.bean.UserBean;
import com.cn.melvono.ui.activity.ConversationActivity;
import com.cn.melvono.ui.activity.HomeActivity;
import com.cn.melvono.ui.activity.InterestActivity;
import com.cn.melvono.ui.activity.MyTextMessageItemProvider;
import com.cn.melvono.ui.activity.ProfessionActivity;
import com.hjq.toast.ToastUtils;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;
import io.rong.sight.SightExtensionModule;

import java.util.Iterator;
import java.util.List;

public class RongIMUtils {

    public static void init(Application app) {
        RongIM.init(app, "YOUR_RONG_APP_KEY");
        RongCloudEvent.init(app);
        //app集成和开启小视频
        RongExtensionManager.getInstance().registerExtensionModule(new SightExtensionModule());
        RongIM.getInstance().registerMessageTemplate(new MyTextMessageItemProvider());
        // Takes the Application, so the listener holds no Activity for the life of the process.
        RongIM.setOnReceiveMessageListener(new MyReceiveMessageListener(app));
        status();//监听连接状态
        // 只集成华为和FCM推送，其他推送不集成
        PushConfig config = new PushConfig.Builder()
                .enableHWPush(true)
                .enableFCM(true)
                .build();
        RongPushClient.setPushConfig(config);
    }

    /**
     * 连接融云
     */
    public static void Connect(String token, UserBean userBean, Activity context) {
        // The callbacks arrive later, so context must still be a live Activity when onSuccess
        // runs, because it starts the next screen and then finishes itself.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

            }

            @Override
            public void onSuccess(String userId) {
                Intent intent = new Intent();
                // The checks run in order: an occupation id of 0 goes to ProfessionActivity, then
                // an empty or null interest string goes to InterestActivity, and only a user with
                // both set reaches HomeActivity; e.g. occupation 3 with interests "" opens
                // InterestActivity.
                if (userBean.getOccupationId() == 0) {
                    intent.setClass(context, ProfessionActivity.class);//选择行业
                } else if (TextUtils.isEmpty(userBean.getInterestIds())) {
                    intent.setClass(context, InterestActivity.class);//选择爱好
                } else {
                    intent.setClass(context, HomeActivity.class);//首页
                }
                context.startActivity(intent);//跳转页面
                context.finish();
                UserInfo user = new UserInfo(userBean.getId() + "", userBean.getNickname(), Uri.parse(userBean.getAvatar()));
                user.setUserId(userBean.getId() + "");
                user.setPortraitUri(Uri.parse(userBean.getAvatar()));
                user.setName(userBean.getNickname());
                user.setExtra(userBean.getPercentage() + "");
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                // On failure only a toast is shown and the current Activity stays open.
                ToastUtils.show("聊天服务连接失败，请重新登录");
            }
        });


    }

    public static void setrefreshUserInfoCache(UserBean userBean) {
        // The id becomes a decimal string and the percentage is kept in extra, and the result is
        // pushed into the library's user info cache.
        UserInfo user = new UserInfo(userBean.getId() + "", userBean.getNickname(), Uri.parse(userBean.getAvatar()));
        user.setExtra(userBean.getPercentage() + "");
        RongIM.getInstance().refreshUserInfoCache(user);
    }

    public static void setuser(UserBean userBean) {
        // Replaces any earlier provider, and the anonymous class holds on to this userBean for
        // later lookups.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                // Any other id, such as a chat partner's, gets null from this provider.
                if (!userId.equals(userBean.getId() + "")) {
                    return null;
                }
                UserInfo user = new UserInfo(userId, userBean.getNickname(),
                        Uri.parse(userBean.getAvatar()));
                user.setExtra(userBean.getPercentage() + "");
                return user;
            }

        }, false);
    }

    /**
     * 融云退出登录
     */
    public static void loginOut() {
        RongIM.getInstance().logout();
    }

    //监听连接状态
    public static void status() {
        // onChanged is empty, so connection changes trigger no action here.
        RongIMClient.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus connectionStatus) {
            }
        });
    }

    //遍历模式，在列表查找DefaultExtensionModule，如果存在，先将其删除，再添加另一个ExtensionModule
    public static void registerExtensionPlugin() {
        // Only the first DefaultExtensionModule found is replaced, and a null list or no match
        // changes nothing.
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    // Breaking before unregistering keeps the list from changing while it is
                    // iterated.
                    break;
                }
            }
            if (defaultModule != null) {
                // MyExtensionModule itself extends DefaultExtensionModule, so a second call finds
                // it, removes it and registers a fresh instance.
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionModule());
            }
        }
    }


    /**
     * 收到消息时在通知栏显示提示
     */
    public static class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

        /**
         * Overwritten on every received message, it holds the text or label that becomes both the
         * body and the title.
         */
        String textMessageContent = null;
        Context app = null;

        public MyReceiveMessageListener(Application app) {
            this.app = app;
        }

        @Override
        public boolean onReceived(Message message, int left) {

            // 获取通知管理器对象
            NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            // One fixed channel id is shared by all message notifications.
            String id = "my_channel_01";            // 通道 ID
            String name = app.getString(R.string.app_name);          // 通道名称
            String description = app.getString(R.string.app_name);   // 通道描述
            int importance = NotificationManager.IMPORTANCE_HIGH;   // 通道的重要程度，这里选择高
            Notification.Builder builder = new Notification.Builder(app.getApplicationContext());            //通知对象创建
            // 判断版本是否在 8.0 以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On Android 8.0 and later a notification needs a channel, and this one is created
                // again on each message.
                NotificationChannel channel = new NotificationChannel(id, name, importance);    //实例化 NotificationChannel
                channel.setDescription(description);    //描述通道

                channel.enableLights(false);    //不开启指示灯
                channel.setLightColor(Color.RED);   //指示灯颜色
                channel.enableVibration(false); //设置是否震动
                long[] vibrator = new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400};  //震动频率
                channel.setVibrationPattern(vibrator);
                // Creating a channel whose id already exists does not change its importance,
                // lights or vibration, so the first registration's settings stay.
                notificationManager.createNotificationChannel(channel); //通知通道注册

                builder.setChannelId(id);
            }
            builder.setContentInfo("补充内容");     //通知内容补充信息（非必要内容）


            // Only text messages show their body. Image and voice messages get fixed labels, and
            // every other type gets a generic label; the title is this message's text or label.
            if (message.getContent() instanceof TextMessage) {          //文本消息
                TextMessage textMessage = (TextMessage) message.getContent();
                textMessageContent = textMessage.getContent();
                builder.setContentText(textMessageContent);
            } else if (message.getContent() instanceof ImageMessage) {     //图片消息
                textMessageContent = "图片消息";
                builder.setContentText("图片消息");
            } else if (message.getContent() instanceof VoiceMessage) {     //语音消息
                textMessageContent = "语音消息";
                builder.setContentText("语音消息");
            } else {
                textMessageContent = "其他消息";
                builder.setContentText("其他消息");                           //只是示例，没有对所有的消息类型进行判断
            }

            // Title and body are the same string: a text message "hi" shows "hi" twice, and an
            // image shows its label in both.
            builder.setContentTitle(textMessageContent);               // 标题
            builder.setSmallIcon(R.mipmap.logo);   // 小图标

            builder.setTicker("新消息");                                 // 第一次提示消息的时候显示在通知栏上
            builder.setAutoCancel(true);                            //点击后自动消失
            builder.setShowWhen(true);                              //是否显示时间
            // Shows the message's received time instead of the time the notification is posted.
            builder.setWhen(message.getReceivedTime());              //设置显示时间
            Intent intent = new Intent(app, ConversationActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("rong://" + app.getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversation").appendPath(message.getConversationType().getName().toLowerCase())
                    .appendQueryParameter("title", "nann").appendQueryParameter("targetId", message.getTargetId()).build());
            // Request code 0 with FLAG_CANCEL_CURRENT cancels the earlier pending intent, so a tap
            // opens the latest message's conversation.
            builder.setContentIntent(PendingIntent.getActivity(app, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT));

            // With the fixed id 1, each new message replaces the previous notification instead of
            // adding another one.
            notificationManager.notify(1, builder.build());

            return false;
        }
    }

}
