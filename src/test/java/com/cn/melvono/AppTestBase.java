package com.cn.melvono;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cn.melvono.bean.UserBean;
import com.cn.melvono.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

/** Runs the app under Robolectric against the backend replacement, started once in-process. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public abstract class AppTestBase {

    protected static BackendServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("melvono.server", server.baseUrl());
        }
    }

    /**
     * Lets the main looper run what a test left queued: ButterKnife's click debouncing re-enables
     * clicks (for every later test in this JVM) only from a posted task.
     */
    @After
    public void runQueuedMainTasks() {
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds: answers arrive from the network threads. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A tap, then the main looper runs: ButterKnife lets one click through per frame. */
    protected static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static JsonObject json(String s) {
        return JsonParser.parseString(s).getAsJsonObject();
    }

    /** The app's HTTP calls in flight. */
    protected static okhttp3.Dispatcher calls() {
        try {
            java.lang.reflect.Field field = Class.forName("com.cn.melvono.presenter.Http").getDeclaredField("CLIENT");
            field.setAccessible(true);
            return ((okhttp3.OkHttpClient) field.get(null)).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until no app request is in flight and every answer has been delivered. */
    protected static void awaitNetworkIdle() {
        await(() -> calls().runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Runs the action while the stored login has expired, so the server refuses what it asks, and
     * waits for the refusals; returns the toast shown last.
     */
    protected static String refused(Runnable action) {
        String token = SPUtils.getString("authorization", "");
        SPUtils.putString("authorization", "expired");
        org.robolectric.shadows.ShadowToast.reset();
        action.run();
        awaitNetworkIdle();
        SPUtils.putString("authorization", token);
        return String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /**
     * Logs the phone in at the backend replacement and stores the answer as NewLoginActivity
     * does (token under "authorization", the user under "UserBean"), for tests that start later.
     */
    protected static UserBean loginAs(String phone) {
        call("GET", "api/sendSms?phone=" + phone, null);
        String data = call("POST", "api/phoneLogin", "phone=" + phone + "&smsCode="
                + server.lastSmsCode(phone) + "&deviceId=test");
        UserBean user = new Gson().fromJson(data, UserBean.class);
        SPUtils.putString("authorization", user.getToken());
        SPUtils.putString("UserBean", data);
        return user;
    }

    /** One call to the backend replacement with the stored token; returns its data as JSON text. */
    protected static String call(String method, String path, String form) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            http.setRequestMethod(method);
            http.setRequestProperty("authorization", SPUtils.getString("authorization", ""));
            if (form != null) {
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = http.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            JsonObject answer = JsonParser.parseString(new String(http.getInputStream().readAllBytes(),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            if (answer.get("code").getAsInt() != 200) throw new AssertionError(answer.get("msg").getAsString());
            return answer.has("data") ? answer.get("data").toString() : "";
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static String form(String key, Object value) {
        return key + "=" + URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8);
    }

    /**
     * Test-only payment: settles the newest order in the backend replacement (the WeChat or Alipay
     * order the test just made) as if its gateway had reported it paid; the billing stand-ins
     * themselves never pay.
     */
    protected static void markPaid() {
        try {
            java.lang.reflect.Field field = BackendServer.class.getDeclaredField("store");
            field.setAccessible(true);
            Object store = field.get(server);
            java.lang.reflect.Field orders = store.getClass().getDeclaredField("orders");
            orders.setAccessible(true);
            synchronized (store) {
                Object order = null;
                for (Object o : ((java.util.Map<?, ?>) orders.get(store)).values()) order = o;
                java.lang.reflect.Method settle = BackendServer.class.getDeclaredMethod("settle", order.getClass(), long.class);
                settle.setAccessible(true);
                settle.invoke(server, order, System.currentTimeMillis());
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
