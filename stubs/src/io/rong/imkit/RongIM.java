// Stand-in for RongCloud IMKit 4.x io.rong.imkit.RongIM: the app-facing entry of the IM
// replacement. Connection and messages go through RongIMClient (backend replacement, IM part);
// this class adds the user info cache and provider, message templates, the conversation address
// and unread counts.
package io.rong.imkit;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.ImServer;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final String TAG = "RongIM";
    private static final RongIM INSTANCE = new RongIM();

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    private final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider<?>> templates = new HashMap<>();
    private final Map<String, UserInfo> userCache = new ConcurrentHashMap<>();
    private final Set<String> fetching = new HashSet<>();
    private final List<Runnable> userInfoWatchers = new CopyOnWriteArrayList<>();
    private UserInfoProvider userInfoProvider;
    private boolean cacheProvided;

    public static void init(Application application, String appKey) {
        RongIMClient.init(application, appKey);
        RongExtensionManager.getInstance().reset();
        INSTANCE.templates.clear();
        INSTANCE.userCache.clear();
        INSTANCE.userInfoProvider = null;
        INSTANCE.registerMessageTemplate(new TextMessageItemProvider());
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    // ---------------------------------------------------------------- message templates

    /** Registers provider for the content class named by its @ProviderTag (replacing an earlier one). */
    public void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        for (Class<?> c = provider.getClass(); c != null; c = c.getSuperclass()) {
            ProviderTag tag = c.getAnnotation(ProviderTag.class);
            if (tag != null) {
                templates.put(tag.messageContent(), provider);
                return;
            }
        }
        Log.w(TAG, "message template without @ProviderTag ignored: " + provider.getClass().getName());
    }

    /** The template for a content class (or its nearest registered superclass), or null. */
    public IContainerItemProvider.MessageProvider<?> getMessageTemplate(Class<?> contentClass) {
        for (Class<?> c = contentClass; c != null; c = c.getSuperclass()) {
            IContainerItemProvider.MessageProvider<?> p = templates.get(c);
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- user info

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        INSTANCE.userInfoProvider = provider;
        INSTANCE.cacheProvided = isCacheUserInfo;
        INSTANCE.notifyUserInfoChanged();
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo == null || userInfo.getUserId() == null) {
            return;
        }
        userCache.put(userInfo.getUserId(), userInfo);
        notifyUserInfoChanged();
    }

    /**
     * The user's info: the cache, then the provider; failing both, null now and a fetch from the
     * server (im/user) whose answer goes into the cache and is announced to the watchers.
     */
    public UserInfo getUserInfo(String userId) {
        if (userId == null) {
            return null;
        }
        UserInfo info = userCache.get(userId);
        if (info != null) {
            return info;
        }
        UserInfoProvider provider = userInfoProvider;
        if (provider != null) {
            info = provider.getUserInfo(userId);
            if (info != null) {
                if (cacheProvided) {
                    userCache.put(userId, info);
                }
                return info;
            }
        }
        // Falling back to a server fetch belongs to this stub alone; IMKit itself returns null
        // here and waits for the app to call refreshUserInfoCache.
        fetchUserInfo(userId);
        return null;
    }

    /** Watchers (open conversation screens) are told on the main thread when user info changes. */
    public void addUserInfoWatcher(Runnable watcher) {
        userInfoWatchers.add(watcher);
    }

    public void removeUserInfoWatcher(Runnable watcher) {
        userInfoWatchers.remove(watcher);
    }

    private void notifyUserInfoChanged() {
        for (Runnable r : userInfoWatchers) {
            r.run();
        }
    }

    private void fetchUserInfo(final String userId) {
        synchronized (fetching) {
            if (!fetching.add(userId)) {
                return;
            }
        }
        Thread t = new Thread(() -> {
            UserInfo info = null;
            try {
                Map<String, String> form = new HashMap<>();
                form.put("userId", userId);
                JsonElement data = ImServer.post("im/user", form);
                if (data.isJsonObject()) {
                    JsonObject o = data.getAsJsonObject();
                    info = new UserInfo(userId, text(o.get("nickname")), Uri.parse(nz(text(o.get("avatar")))));
                    info.setExtra(text(o.get("percentage")));
                }
            } catch (Exception e) {
                Log.w(TAG, "user " + userId + " not fetched: " + e);
            }
            final UserInfo result = info;
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                synchronized (fetching) {
                    fetching.remove(userId);
                }
                if (result != null && !userCache.containsKey(userId)) {
                    userCache.put(userId, result);
                    notifyUserInfoChanged();
                }
            });
        }, "rc-user");
        t.setDaemon(true);
        t.start();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    /** A JSON value as text; whole numbers without a fraction ("30", not "30.0"). */
    private static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive() && ((JsonPrimitive) e).isNumber()) {
            BigDecimal d = e.getAsBigDecimal();
            return d.stripTrailingZeros().scale() <= 0 ? d.toBigInteger().toString() : d.toPlainString();
        }
        return e.getAsString();
    }

    // ---------------------------------------------------------------- conversations

    /**
     * Opens the conversation screen: ACTION_VIEW of
     * rong://<package>/conversation/<type name>?targetId=<id>&title=<title>, with extras as its extras.
     */
    public void startConversation(Context context, Conversation.ConversationType conversationType, String targetId,
                                  String title, Bundle extras) {
        if (context == null || conversationType == null || targetId == null) {
            throw new IllegalArgumentException("context, conversation type and target id are required");
        }
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(conversationType.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title == null ? "" : title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Answers at once, on the calling thread, with the messages received and not yet seen there. */
    public void getUnreadCount(Conversation.ConversationType conversationType, String targetId,
                               RongIMClient.ResultCallback<Integer> callback) {
        // IMKit's version delivers the count later through the callback, whereas this stub calls
        // it before returning.
        callback.onSuccess(RongIMClient.getInstance().getUnreadCount(conversationType, targetId));
    }
}
