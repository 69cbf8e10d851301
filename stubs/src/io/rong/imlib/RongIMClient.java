// Stand-in for RongCloud IMLib 4.x io.rong.imlib.RongIMClient, working through the backend
// replacement's IM part (im/connect, im/poll, im/send, im/history; see ImServer). After connect a
// polling thread asks im/poll every POLL_INTERVAL_MS; each batch is handled on the main thread:
// unread counts per conversation, the receive listeners, and pushes (handed to RongPushClient).
// The last message id seen and the unread counts are kept per server and user in
// SharedPreferences "rc_im_state", so a later connect only gets what arrived meanwhile.
package io.rong.imlib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.common.DeviceUtils;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import io.rong.push.RongPushClient;

public class RongIMClient {
    private static final String TAG = "RongIMClient";
    /**
     * Incoming messages surface only when a poll returns, so they can lag by this interval or
     * more, where IMLib receives them over its open connection.
     */
    static final long POLL_INTERVAL_MS = 400;
    private static final long OFFLINE_RETRY_MS = 1500;
    private static final RongIMClient INSTANCE = new RongIMClient();

    public enum DatabaseOpenStatus { DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR }

    /**
     * Only three connection error codes exist here, far fewer than in IMLib's own enum.
     */
    public enum ConnectionErrorCode { RC_CONN_TOKEN_INCORRECT, RC_NET_UNAVAILABLE, RC_CONN_SERVER_ERROR }

    public enum ErrorCode { UNKNOWN, NOT_CONNECTED, RC_NET_UNAVAILABLE, RC_MSG_SEND_FAIL }

    public interface ConnectionStatusListener {
        /**
         * Only five statuses exist here, while IMLib's own enum also reports states such as being
         * kicked offline by another client.
         */
        enum ConnectionStatus { CONNECTING, CONNECTED, DISCONNECTED, NETWORK_UNAVAILABLE, TOKEN_INCORRECT }

        void onChanged(ConnectionStatus connectionStatus);
    }

    public interface OnReceiveMessageListener {
        /** left: how many messages of the same batch come after this one. */
        boolean onReceived(Message message, int left);
    }

    public static abstract class ConnectCallback {
        public abstract void onDatabaseOpened(DatabaseOpenStatus databaseOpenStatus);

        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    private Context context;
    private volatile int generation;
    private volatile String token;
    private volatile String currentUserId;
    private Thread poller;
    private ConnectionStatusListener statusListener;
    private OnReceiveMessageListener receiveListener;
    private final List<OnReceiveMessageListener> innerListeners = new CopyOnWriteArrayList<>();
    // The fields below are touched on the main thread only.
    private final Map<String, Integer> unread = new HashMap<>();
    private final Set<String> seenPushes = new HashSet<>();
    private long lastId;
    private String activeKey;
    private String lastErrorMessage;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Called by RongIM.init: forgets any earlier connection, user and listeners. */
    public static void init(Context context, String appKey) {
        // The appKey argument is ignored and the server comes from the melvono.server system
        // property, whereas IMLib uses the app key to pick the app on RongCloud's servers.
        INSTANCE.logout();
        INSTANCE.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        INSTANCE.receiveListener = null;
        INSTANCE.innerListeners.clear();
        INSTANCE.activeKey = null;
    }

    public Context getContext() {
        return context;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        INSTANCE.statusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        INSTANCE.receiveListener = listener;
    }

    /** Listeners of the kit itself (open conversation screens); called after the app's listener. */
    public void addInnerReceiveListener(OnReceiveMessageListener listener) {
        innerListeners.add(listener);
    }

    public void removeInnerReceiveListener(OnReceiveMessageListener listener) {
        innerListeners.remove(listener);
    }

    // ---------------------------------------------------------------- connect / logout

    public static void connect(final String token, final ConnectCallback callback) {
        INSTANCE.doConnect(token, callback);
    }

    private void doConnect(final String tok, final ConnectCallback callback) {
        stopPolling();
        final int gen = ++generation;
        notifyStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        Thread t = new Thread(() -> {
            try {
                JsonElement data = ImServer.post("im/connect", form("token", tok));
                final String uid = data.getAsJsonObject().get("userId").getAsString();
                runOnMain(() -> {
                    if (gen != generation) {
                        return;
                    }
                    token = tok;
                    currentUserId = uid;
                    loadState();
                    notifyStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                    if (callback != null) {
                        // No database is opened here, yet onDatabaseOpened always reports success,
                        // just before onSuccess.
                        callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                        callback.onSuccess(uid);
                    }
                    startPolling(gen, tok, uid);
                });
            } catch (ImServer.ServerError e) {
                Log.w(TAG, "connect refused: " + e.code + " " + e.getMessage());
                final boolean badToken = e.code == 401;
                runOnMain(() -> {
                    if (gen != generation) {
                        return;
                    }
                    notifyStatus(badToken ? ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT
                            : ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
                    if (callback != null) {
                        callback.onError(badToken ? ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT
                                : ConnectionErrorCode.RC_CONN_SERVER_ERROR);
                    }
                });
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, "connect failed: " + e);
                runOnMain(() -> {
                    if (gen != generation) {
                        return;
                    }
                    notifyStatus(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
                    if (callback != null) {
                        callback.onError(ConnectionErrorCode.RC_NET_UNAVAILABLE);
                    }
                });
            }
        }, "rc-connect");
        t.setDaemon(true);
        t.start();
    }

    /** Stops polling and forgets the current user. */
    public void logout() {
        boolean wasConnected = currentUserId != null;
        generation++;
        stopPolling();
        token = null;
        currentUserId = null;
        unread.clear();
        seenPushes.clear();
        lastId = 0;
        if (wasConnected) {
            notifyStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        }
    }

    private void stopPolling() {
        Thread p = poller;
        poller = null;
        if (p != null) {
            p.interrupt();
        }
    }

    private void startPolling(final int gen, final String tok, final String uid) {
        final long after = lastId;
        Thread t = new Thread(() -> pollLoop(gen, tok, uid, after), "rc-poll");
        t.setDaemon(true);
        poller = t;
        t.start();
    }

    private void pollLoop(int gen, String tok, String uid, long after) {
        boolean online = true;
        while (gen == generation) {
            long pause = POLL_INTERVAL_MS;
            try {
                JsonObject data = ImServer.post("im/poll", form("token", tok, "after", String.valueOf(after)))
                        .getAsJsonObject();
                final List<Message> messages = new ArrayList<>();
                JsonArray arr = data.has("messages") && data.get("messages").isJsonArray()
                        ? data.getAsJsonArray("messages") : new JsonArray();
                for (JsonElement e : arr) {
                    Message m = parseMessage(e.getAsJsonObject(), uid);
                    messages.add(m);
                    after = Math.max(after, m.getMessageId());
                }
                final List<String[]> pushes = new ArrayList<>();
                if (data.has("pushes") && data.get("pushes").isJsonArray()) {
                    for (JsonElement e : data.getAsJsonArray("pushes")) {
                        JsonObject p = e.getAsJsonObject();
                        pushes.add(new String[]{str(p, "id"), str(p, "content")});
                    }
                }
                if (!online) {
                    online = true;
                    runOnMain(() -> {
                        if (gen == generation) {
                            notifyStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                        }
                    });
                }
                if (!messages.isEmpty() || !pushes.isEmpty()) {
                    final long last = after;
                    runOnMain(() -> {
                        if (gen == generation) {
                            deliver(messages, pushes, last);
                        }
                    });
                }
            } catch (ImServer.ServerError e) {
                if (e.code == 401) {
                    Log.w(TAG, "poll refused: token no longer valid");
                    runOnMain(() -> {
                        if (gen == generation) {
                            notifyStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
                        }
                    });
                    return;
                }
                Log.w(TAG, "poll error: " + e.code + " " + e.getMessage());
                pause = OFFLINE_RETRY_MS;
            } catch (IOException | RuntimeException e) {
                if (online) {
                    online = false;
                    Log.w(TAG, "poll failed: " + e);
                    runOnMain(() -> {
                        if (gen == generation) {
                            notifyStatus(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
                        }
                    });
                }
                pause = OFFLINE_RETRY_MS;
            }
            try {
                Thread.sleep(pause);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Main thread: counts, stores and hands on one polled batch. */
    private void deliver(List<Message> messages, List<String[]> pushes, long last) {
        lastId = Math.max(lastId, last);
        for (Message m : messages) {
            String key = key(m.getConversationType(), m.getTargetId());
            if (!key.equals(activeKey)) {
                Integer n = unread.get(key);
                unread.put(key, n == null ? 1 : n + 1);
            }
        }
        saveState();
        for (int i = 0; i < messages.size(); i++) {
            Message m = messages.get(i);
            int left = messages.size() - 1 - i;
            if (receiveListener != null) {
                receiveListener.onReceived(m, left);
            }
            for (OnReceiveMessageListener l : innerListeners) {
                l.onReceived(m, left);
            }
        }
        for (String[] p : pushes) {
            if (p[0] == null || seenPushes.add(p[0])) {
                RongPushClient.deliverPush(context, p[1]);
            }
        }
    }

    // ---------------------------------------------------------------- messages

    public void sendTextMessage(final Conversation.ConversationType type, final String targetId, final String text,
                                final ResultCallback<Message> callback) {
        final String tok = token;
        final String uid = currentUserId;
        if (tok == null) {
            callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        Thread t = new Thread(() -> {
            try {
                JsonElement data = ImServer.post("im/send",
                        form("token", tok, "type", type.name(), "targetId", targetId, "content", text));
                Message m;
                if (data.isJsonObject()) {
                    m = parseMessage(data.getAsJsonObject(), uid);
                } else {
                    m = Message.obtain(targetId, type, TextMessage.obtain(text));
                    m.setSentTime(System.currentTimeMillis());
                }
                m.setSenderUserId(uid);
                m.setConversationType(type);
                m.setTargetId(targetId);
                m.setMessageDirection(Message.MessageDirection.SEND);
                runOnMain(() -> callback.onSuccess(m));
            } catch (ImServer.ServerError e) {
                Log.w(TAG, "send refused: " + e.code + " " + e.getMessage());
                runOnMain(() -> {
                    lastErrorMessage = e.getMessage();
                    callback.onError(ErrorCode.RC_MSG_SEND_FAIL);
                });
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, "send failed: " + e);
                runOnMain(() -> {
                    lastErrorMessage = null;
                    callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
                });
            }
        }, "rc-send");
        t.setDaemon(true);
        t.start();
    }

    /** The server's reason for the last refused send (e.g. muted in the group), or null. */
    public String getLastErrorMessage() {
        return lastErrorMessage;
    }

    /** The conversation's messages, oldest first. */
    public void getHistoryMessages(final Conversation.ConversationType type, final String targetId,
                                   final ResultCallback<List<Message>> callback) {
        // The whole history comes from the server in one request with no paging arguments, whereas
        // IMLib's getHistoryMessages reads its local message store page by page from an oldest
        // message id and a count.
        final String tok = token;
        final String uid = currentUserId;
        if (tok == null) {
            callback.onError(ErrorCode.NOT_CONNECTED);
            return;
        }
        Thread t = new Thread(() -> {
            try {
                JsonElement data = ImServer.post("im/history",
                        form("token", tok, "type", type.name(), "targetId", targetId));
                final List<Message> list = new ArrayList<>();
                if (data.isJsonArray()) {
                    for (JsonElement e : data.getAsJsonArray()) {
                        Message m = parseMessage(e.getAsJsonObject(), uid);
                        m.setConversationType(type);
                        m.setTargetId(targetId);
                        list.add(m);
                    }
                }
                runOnMain(() -> callback.onSuccess(list));
            } catch (ImServer.ServerError e) {
                Log.w(TAG, "history refused: " + e.code + " " + e.getMessage());
                runOnMain(() -> callback.onError(ErrorCode.UNKNOWN));
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, "history failed: " + e);
                runOnMain(() -> callback.onError(ErrorCode.RC_NET_UNAVAILABLE));
            }
        }, "rc-history");
        t.setDaemon(true);
        t.start();
    }

    // ---------------------------------------------------------------- unread (main thread)

    public int getUnreadCount(Conversation.ConversationType type, String targetId) {
        // Counts come from an in-memory map fed by polled batches and restored from
        // SharedPreferences at connect, while IMLib keeps them in its local database.
        Integer n = unread.get(key(type, targetId));
        return n == null ? 0 : n;
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        if (unread.remove(key(type, targetId)) != null) {
            saveState();
        }
    }

    /** The conversation shown on screen: its incoming messages are not counted as unread. */
    public void setActiveConversation(Conversation.ConversationType type, String targetId) {
        activeKey = type == null ? null : key(type, targetId);
    }

    // ---------------------------------------------------------------- helpers

    private static String key(Conversation.ConversationType type, String targetId) {
        return (type == null ? "" : type.name()) + ":" + targetId;
    }

    private SharedPreferences prefs() {
        return context == null ? null : context.getSharedPreferences("rc_im_state", Context.MODE_PRIVATE);
    }

    private String statePrefix() {
        return DeviceUtils.ShortMD5(ImServer.baseUrl(), currentUserId) + "_";
    }

    private void loadState() {
        unread.clear();
        seenPushes.clear();
        lastId = 0;
        SharedPreferences sp = prefs();
        if (sp == null) {
            return;
        }
        lastId = sp.getLong(statePrefix() + "last", 0);
        String json = sp.getString(statePrefix() + "unread", null);
        if (json != null) {
            try {
                Map<String, Integer> m = new Gson().fromJson(json, new TypeToken<Map<String, Integer>>() {
                }.getType());
                if (m != null) {
                    unread.putAll(m);
                }
            } catch (RuntimeException e) {
                Log.w(TAG, "bad saved unread counts: " + e);
            }
        }
    }

    private void saveState() {
        SharedPreferences sp = prefs();
        if (sp == null || currentUserId == null) {
            return;
        }
        sp.edit().putLong(statePrefix() + "last", lastId)
                .putString(statePrefix() + "unread", new Gson().toJson(unread)).apply();
    }

    private void notifyStatus(ConnectionStatusListener.ConnectionStatus status) {
        ConnectionStatusListener l = statusListener;
        if (l != null) {
            l.onChanged(status);
        }
    }

    static void runOnMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static Map<String, String> form(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Message parseMessage(JsonObject o, String me) {
        Message m = new Message();
        m.setMessageId(o.has("id") ? o.get("id").getAsLong() : 0);
        String sender = str(o, "senderId");
        m.setSenderUserId(sender);
        Conversation.ConversationType type = Conversation.ConversationType.fromName(str(o, "type"));
        m.setConversationType(type == null ? Conversation.ConversationType.PRIVATE : type);
        m.setTargetId(str(o, "targetId"));
        // Every content is wrapped as a TextMessage whatever the server sent, whereas IMLib
        // decodes each message into the content class registered for its object name.
        m.setContent(TextMessage.obtain(str(o, "content")));
        long now = System.currentTimeMillis();
        m.setSentTime(o.has("sentTime") && !o.get("sentTime").isJsonNull() ? o.get("sentTime").getAsLong() : now);
        m.setReceivedTime(now);
        m.setMessageDirection(sender != null && sender.equals(me)
                ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
        return m;
    }
}
