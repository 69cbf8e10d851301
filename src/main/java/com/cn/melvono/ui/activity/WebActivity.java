/*
 * Loads one URL, passed through start as the "url" extra, into a WebView with JavaScript and DOM
 * storage turned on, and tears the view down when the screen is destroyed.
 */
package com.cn.melvono.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cn.melvono.R;
import com.cn.melvono.common.MyActivity;

/**
 * Shows one web page in a WebView.
 */
public class WebActivity extends MyActivity {

    static final String EXTRA_URL = "url";

    WebView webView;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this screen, not in a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra(EXTRA_URL);
        // An empty URL only shows a toast; the screen stays open on a blank page.
        if (TextUtils.isEmpty(url)) {
            toast("页面地址为空");
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // Stops any load and destroys the WebView to free it; the null check covers webView not
        // having been set.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
