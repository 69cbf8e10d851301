/*
 * Shows the about screen. initView sets the logo, the app name with its version, and prepares the
 * WebView; initData then loads the server's about page into it. onDestroy stops and destroys the
 * WebView before the activity's own teardown.
 */
package com.cn.melvono.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.melvono.R;
import com.cn.melvono.common.MyActivity;
import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.other.AppConfig;
import com.hjq.bar.TitleBar;
import com.hjq.widget.view.ScaleImageView;

/**
 * About: the logo, the app name with its version (AppConfig) and the about page the server serves.
 */
public class AboutActivity extends MyActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.scaleImageView)
    ScaleImageView scaleImageView;
    @BindView(R.id.tv_app)
    TextView tvApp;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        scaleImageView.setImageResource(R.mipmap.logo);
        tvApp.setText(getString(R.string.app_name) + " v" + AppConfig.getVersionName());
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        webview.loadUrl(ServerUrl.about);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a field that was never bound or has been cleared.
        if (webview != null) {
            webview.stopLoading();
            webview.destroy();
        }
        super.onDestroy();
    }
}
