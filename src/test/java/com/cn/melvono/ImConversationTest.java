/*
 * Drives one end-to-end IM scenario against the test server. The static helpers post form
 * requests, read unread counts, plugin titles and list rows, and connect through RongIM, capturing
 * callback results in one-element arrays. The single test logs in two users and connects as user
 * 1. User 2 then sends through the server, and the test checks unread counts and notifications,
 * the private and group ConversationActivity screens, sending from the input bar, group details,
 * plugin boards and a server push. Order matters: the connection must succeed before unread
 * counts, messages or sending can be checked.
 */
package com.cn.melvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.melvono.bean.UserBean;
import com.cn.melvono.ui.activity.ConversationActivity;
import com.cn.melvono.ui.activity.GroupChatMessageActivity;
import com.cn.melvono.ui.adapter.CustomMessageListAdapter;
import com.cn.melvono.utils.RongIMUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.R;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

/**
 * IM through the app's own code and the io.rong replacement: connect, incoming message
 * (unread count, the app's notification), opening a private and a group conversation, sending,
 * group details, the app's plugin filter, and a server push reaching CustomPushMessageReceiver.
 */
public class ImConversationTest extends AppTestBase {

    /**
     * Reads kv as alternating name/value pairs for a URL-encoded form body, e.g.
     * post("im/history", "token", t, "type", "PRIVATE") sends token=t&type=PRIVATE; only values
     * are encoded, and an odd count of kv throws ArrayIndexOutOfBoundsException on the last name.
     */
    private static JsonObject post(String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            // The separator goes before every pair but the first, so the body never starts or ends
            // with '&'.
            body.append(i > 0 ? "&" : "").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        // For status 400 and above the body is read from the error stream, so a failed request
        // still yields the server's JSON reply rather than an IOException; either reply must be a
        // JSON object or parsing throws.
        InputStream in = c.getResponseCode() >= 400 ? c.getErrorStream() : c.getInputStream();
        return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The sender name the chat list shows on a row. */
    private static String sender(ListView list, int position) {
        // Passing a null convertView builds a fresh row, so the name comes from the adapter's
        // current data rather than from a row the list has already laid out.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(com.cn.melvono.R.id.message_sender_name)).getText().toString();
    }

    /** The titles of the input bar's plugin board. */
    private static List<String> plugins(RongExtension bar) {
        ViewGroup board = bar.findViewById(R.id.rc_ext_plugin_board);
        List<String> titles = new ArrayList<>();
        // Every child of the board is cast to TextView; a child of any other type makes the cast
        // throw.
        for (int i = 0; i < board.getChildCount(); i++) titles.add(((TextView) board.getChildAt(i)).getText().toString());
        return titles;
    }

    private static int historySize(String token, String type, String targetId) throws Exception {
        // The size of the reply's data array is used as the expected row count once the
        // conversation screen has loaded.
        return post("im/history", "token", token, "type", type, "targetId", targetId).getAsJsonArray("data").size();
    }

    private static int unread(Conversation.ConversationType type, String targetId) {
        // Stays -1 unless onSuccess has run by the time getUnreadCount returns; callers poll
        // through await, so -1 only prolongs the wait and never passes a check of >= 1.
        int[] n = {-1};
        RongIM.getInstance().getUnreadCount(type, targetId, new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                n[0] = count;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        return n[0];
    }

    /**
     * Waits until either callback fills result, then returns the user id on success or the error
     * code's string form on failure, so a refused connect shows up as a mismatch in assertEquals.
     */
    private static String connect(String token) {
        Object[] result = {null};
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
            }

            @Override
            public void onSuccess(String userId) {
                result[0] = userId;
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                result[0] = errorCode;
            }
        });
        await(() -> result[0] != null);
        return String.valueOf(result[0]);
    }

    @Test
    public void chatThroughTheImReplacement() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // User 2 is logged in only to get a token for sending as user 2; logging in user 1
        // afterwards makes user 1 the last login.
        String token2 = loginAs("13800000002").getJiguangid();
        UserBean user1 = loginAs("13800000001"); // the app's stored user and token
        String token1 = user1.getJiguangid();
        assertEquals("1", connect(token1));
        RongIMUtils.setuser(user1); // as HomeActivity does with the refreshed user
        assertEquals("1", RongIMClient.getInstance().getCurrentUserId());
        // Messages already on the server (the seeded one from user 2) arrive as unread.
        await(() -> unread(Conversation.ConversationType.PRIVATE, "2") >= 1);
        // The baseline is read after the first wait, so the next check is exact: with 1 message
        // unread, the new send must raise the count to exactly 2.
        int unreadBefore = unread(Conversation.ConversationType.PRIVATE, "2");

        ShadowNotificationManager notifications =
                Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // The message goes from user 2 through the server rather than through the app, so it
        // reaches user 1 as incoming.
        post("im/send", "token", token2, "type", "PRIVATE", "targetId", "1", "content", "新消息来了");
        await(() -> unread(Conversation.ConversationType.PRIVATE, "2") == unreadBefore + 1);
        await(() -> !notifications.getAllNotifications().isEmpty());
        // Each notification is titled by its own message: a picture after a text is not titled by the text.
        RongIMUtils.MyReceiveMessageListener listener = new RongIMUtils.MyReceiveMessageListener(RuntimeEnvironment.getApplication());
        listener.onReceived(Message.obtain("2", Conversation.ConversationType.PRIVATE, TextMessage.obtain("早上好")), 0);
        listener.onReceived(Message.obtain("2", Conversation.ConversationType.PRIVATE, new ImageMessage()), 0);
        assertEquals("图片消息", String.valueOf(notifications.getNotification(1).extras.getCharSequence(android.app.Notification.EXTRA_TITLE)));

        // RongIM.startConversation's address resolves to ConversationActivity through the manifest.
        Bundle extras = new Bundle();
        extras.putString("endTime", "2099-01-01 00:00:00");
        RongIM.getInstance().startConversation(app, Conversation.ConversationType.PRIVATE, "2", "周律师", extras);
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(),
                app.getPackageManager().queryIntentActivities(started, 0).get(0).activityInfo.name);
        // History is counted before the screen opens, so once loaded the list must show exactly
        // that many rows; a message arriving in between would break the equality.
        int history = historySize(token1, "PRIVATE", "2");
        ActivityController<ConversationActivity> chat = Robolectric.buildActivity(ConversationActivity.class, started).setup();
        ListView list = chat.get().findViewById(R.id.rc_list);
        assertTrue(list.getAdapter() instanceof CustomMessageListAdapter);
        await(() -> list.getAdapter().getCount() == history);

        // A message arriving while the conversation is open is shown under its sender's name.
        post("im/send", "token", token2, "type", "PRIVATE", "targetId", "1", "content", "在吗");
        // Rows are zero-based, so the new message sits at index history, and its sender name must
        // be the title given to startConversation.
        await(() -> list.getAdapter().getCount() == history + 1 && sender(list, history).equals("周律师"));

        // Sending from the input bar reaches the other side.
        RongExtension bar = chat.get().findViewById(R.id.rc_extension);
        bar.getInputEditText().setText("你好，我是林晓");
        bar.findViewById(R.id.rc_send_button).performClick();
        await(() -> list.getAdapter().getCount() == history + 2);
        // Reading the history from user 2's side checks that the typed text was stored on the
        // server, not just shown locally.
        assertTrue(post("im/history", "token", token2, "type", "PRIVATE", "targetId", "1").toString().contains("你好，我是林晓"));
        // The private chat's board must offer a voice call and no file plugin; plugins is called
        // twice, reading the board twice.
        assertTrue(plugins(bar).contains("语音通话") && !plugins(bar).contains("文件"));
        chat.pause().stop().destroy();

        // A group conversation: its history, the details screen, and MyExtensionModule's filter.
        Intent groupIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("rong://com.cn.melvono/conversation/group?title=g&targetId=101"));
        int groupHistory = historySize(token1, "GROUP", "101");
        ActivityController<ConversationActivity> group = Robolectric.buildActivity(ConversationActivity.class, groupIntent).setup();
        ListView groupList = group.get().findViewById(R.id.rc_list);
        // The adapter may still be null right after setup, so it is tested before its rows are
        // counted.
        await(() -> groupList.getAdapter() != null && groupList.getAdapter().getCount() == groupHistory);
        // onRightClick gets a null view, so opening the details screen must not depend on the
        // clicked view.
        group.get().onRightClick(null);
        Intent details = Shadows.shadowOf(group.get()).getNextStartedActivity();
        assertEquals(GroupChatMessageActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("101", details.getStringExtra("groupChatId"));
        RongExtension groupBar = group.get().findViewById(R.id.rc_extension);
        List<String> shown = plugins(groupBar);
        // The list itself is the failure message, so a mismatch shows which plugins appeared;
        // groups keep pictures but lose file, voice-call and video-call plugins.
        assertTrue(shown.toString(), shown.contains("图片") && !shown.contains("文件")
                && !shown.contains("语音通话") && !shown.contains("视频通话"));
        group.pause().stop().destroy();

        // A server push is broadcast to CustomPushMessageReceiver, which leaves it unhandled, so it is shown.
        post("im/push", "userId", "1", "content", "系统推送测试");
        // Matches on notification text rather than count, because earlier steps have already
        // posted notifications.
        await(() -> notifications.getAllNotifications().stream().anyMatch(n ->
                "系统推送测试".equals(String.valueOf(n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)))));

        RongIM.getInstance().logout(); // no connection polls on into later tests
    }
}
