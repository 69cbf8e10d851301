package com.cn.melvono.presenter;

import android.app.Activity;

import com.cn.melvono.presenter.view.PublicInterfaceView;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Sends one backend call per request code. The parameters come from the view's
 * setPublicInterfaceData(requestCode) at the time of the call (null = none); the answer's data,
 * or the message of a refusal or failure, goes back to the view on the main thread.
 */
public class PublicInterfaceePresenetr {
    private final PublicInterfaceView view;

    public PublicInterfaceePresenetr(PublicInterfaceView view) {
        this.view = view;
    }

    /** POST form with the saved token (header "authorization"). */
    public void getPostTokenRequest(Activity activity, String url, int requestCode) {
        send(Http.withToken(post(url, requestCode)), requestCode);
    }

    /** POST form without a token. */
    public void getPostRequest(Activity activity, String url, int requestCode) {
        send(post(url, requestCode), requestCode);
    }

    /** GET with the parameters in the query. */
    public void getGetRequest(Activity activity, String url, int requestCode) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            fail("地址有误：" + url, requestCode);
            return;
        }
        HttpUrl.Builder b = parsed.newBuilder();
        Map<String, Object> params = view.setPublicInterfaceData(requestCode);
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                b.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        send(new Request.Builder().url(b.build()).get(), requestCode);
    }

    private Request.Builder post(String url, int requestCode) {
        FormBody.Builder form = new FormBody.Builder();
        Map<String, Object> params = view.setPublicInterfaceData(requestCode);
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return new Request.Builder().url(url).post(form.build());
    }

    private void send(Request.Builder request, int requestCode) {
        Http.enqueue(request.build(), Http.NETWORK_ERROR, (ok, text) -> {
            if (ok) {
                view.onPublicInterfaceSuccess(text, requestCode);
            } else {
                view.onPublicInterfaceError(text, requestCode);
            }
        });
    }

    private void fail(String message, int requestCode) {
        Http.post(() -> view.onPublicInterfaceError(message, requestCode));
    }
}
