package com.cn.melvono.presenter;

import android.app.Activity;

import com.cn.melvono.presenter.view.PublicInterfaceView;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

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
        Http.CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(Http.NETWORK_ERROR, requestCode);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    Http.Result r = Http.read(response);
                    Http.post(() -> {
                        if (r.ok) {
                            view.onPublicInterfaceSuccess(r.text, requestCode);
                        } else {
                            view.onPublicInterfaceError(r.text, requestCode);
                        }
                    });
                } catch (IOException e) {
                    fail(Http.NETWORK_ERROR, requestCode);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void fail(String message, int requestCode) {
        Http.post(() -> view.onPublicInterfaceError(message, requestCode));
    }
}
