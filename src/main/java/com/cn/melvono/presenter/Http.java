/*
 * Shared HTTP plumbing for the presenters in this package: one OkHttpClient with 15, 30 and 60
 * second connect, read and write timeouts, a main-thread handler, a token helper and the envelope
 * reader. enqueue runs the call on OkHttp's threads, turns each answer into a Result through read,
 * and posts it to done on the main thread. A network failure and an IOException while reading the
 * body both become (false, failMessage).
 */
package com.cn.melvono.presenter;

import android.os.Handler;
import android.os.Looper;

import com.cn.melvono.utils.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

final class Http {
    private Http() {
    }

    static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * Bound to the main looper, so posted runnables run on the UI thread in the order posted.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    static final String NETWORK_ERROR = "网络连接失败，请检查网络后重试";

    /** Runs r on the main thread. */
    static void post(Runnable r) {
        MAIN.post(r);
    }

    /**
     * Sends the request and hands the answer to done on the main thread: (true, data) for a
     * code-200 envelope, otherwise (false, the message to show); failMessage when the network fails.
     */
    static void enqueue(Request request, String failMessage, BiConsumer<Boolean, String> done) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(() -> done.accept(false, failMessage));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read and parsed here, on OkHttp's callback thread, so the main
                    // thread only receives the finished Result.
                    Result r = read(response);
                    post(() -> done.accept(r.ok, r.text));
                } catch (IOException e) {
                    post(() -> done.accept(false, failMessage));
                } finally {
                    // Closing in finally releases the connection whether reading succeeded or
                    // threw.
                    response.close();
                }
            }
        });
    }

    /** Adds the saved login token, if there is one. */
    static Request.Builder withToken(Request.Builder b) {
        // An empty default means no header is added when no token has been saved.
        String token = SPUtils.getString("authorization", "");
        if (token != null && !token.isEmpty()) {
            // header() replaces any authorization value already on the builder.
            b.header("authorization", token);
        }
        return b;
    }

    /** Either the data of a code-200 envelope (ok) or the message to show. */
    static final class Result {
        final boolean ok;
        final String text;

        Result(boolean ok, String text) {
            this.ok = ok;
            this.text = text;
        }
    }

    /** Reads the envelope {"code":200,"msg":"...","data":...} of an answer. */
    static Result read(Response response) throws IOException {
        ResponseBody body = response.body();
        String text = body == null ? "" : body.string();
        JsonObject env;
        try {
            JsonElement e = JsonParser.parseString(text);
            // A JSON array, number or string is treated as no envelope, as is text Gson cannot
            // parse.
            env = e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            env = null;
        }
        if (env == null || !env.has("code")) {
            // Example: an HTTP 502 with an HTML body gives "服务器错误（502）"; an HTTP 200 whose body
            // has no code gives the data-error message.
            return new Result(false, response.isSuccessful() ? "服务器返回的数据有误" : "服务器错误（" + response.code() + "）");
        }
        int code = env.get("code").getAsInt();
        if (code != 200) {
            JsonElement msg = env.get("msg");
            // Example: {"code":401,"msg":"x"} gives (false, "x"); with msg absent or null it gives
            // "请求失败（401）".
            return new Result(false, msg == null || msg.isJsonNull() ? "请求失败（" + code + "）" : msg.getAsString());
        }
        JsonElement data = env.get("data");
        if (data == null || data.isJsonNull()) {
            return new Result(true, "");
        }
        // A string data value is returned without its quotes, e.g. "a.png"; objects, arrays,
        // numbers and booleans come back as JSON text such as {"id":3}.
        if (data.isJsonPrimitive() && data.getAsJsonPrimitive().isString()) {
            return new Result(true, data.getAsString());
        }
        return new Result(true, data.toString());
    }
}
