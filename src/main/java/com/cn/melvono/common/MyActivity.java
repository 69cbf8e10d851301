package com.cn.melvono.common;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.ButterKnife;

import com.cn.melvono.bean.UserBean;
import com.cn.melvono.utils.SPUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.toast.ToastUtils;

/**
 * The app's activity base. onCreate sets the layout, binds the views, listens
 * to the first TitleBar found in the view tree, then runs initView and initData in that order.
 */
public abstract class MyActivity extends BaseActivity implements OnTitleBarListener {

    /** SP key of the stored user. Logout removes it (SetActivity). */
    static final String KEY_USER = "UserBean";

    private ImmersionBar mImmersionBar;
    /** The loading overlay, added over the content view while mLoadingCount is above 0. */
    private View mLoadingView;
    private int mLoadingCount;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Title bars carry different ids (titleBar, tv_cancel, tib), so the first one is found by type.
        TitleBar titleBar = findTitleBar(findViewById(android.R.id.content));
        if (titleBar != null) {
            titleBar.setOnTitleBarListener(this);
            // The window is immersive, so the title bar is pushed below the status bar.
            ImmersionBar.setTitleBar(this, titleBar);
        }
        initView();
        initData();
        // Applied last, so a screen may change the config in initView (HomeActivity: dark font).
        getStatusBarConfig().init();
    }

    /**
     * Depth-first search for the first TitleBar under view, or null.
     */
    static TitleBar findTitleBar(View view) {
        if (view instanceof TitleBar) {
            return (TitleBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleBar bar = findTitleBar(group.getChildAt(i));
                if (bar != null) {
                    return bar;
                }
            }
        }
        return null;
    }

    /**
     * The status bar settings of this screen; init() is called on it at the end of onCreate.
     */
    public ImmersionBar getStatusBarConfig() {
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true);
        }
        return mImmersionBar;
    }

    public MyActivity getActivity() {
        return this;
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {
        // the title itself has no action
    }

    @Override
    public void onRightClick(View v) {
        // no default action; screens with a right title override this
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void toast(@StringRes int id) {
        ToastUtils.show(getString(id));
    }

    /**
     * Shows a non-cancelable loading overlay until the next showComplete. A call while it shows
     * changes nothing (MembersOfTheGroupChatActivity calls it twice before one request); extra
     * showComplete calls are ignored.
     */
    public void showLoading() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        mLoadingCount = 1;
        if (mLoadingView == null) {
            mLoadingView = createLoadingView();
        }
        if (mLoadingView.getParent() == null) {
            ViewGroup content = findViewById(android.R.id.content);
            content.addView(mLoadingView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mLoadingView.bringToFront();
    }

    public void showComplete() {
        if (mLoadingCount > 0) {
            mLoadingCount--;
        }
        if (mLoadingCount == 0 && mLoadingView != null && mLoadingView.getParent() != null) {
            ((ViewGroup) mLoadingView.getParent()).removeView(mLoadingView);
        }
    }

    /**
     * A full-screen clickable layer (it swallows touches) with a white spinner and "加载中…" in a
     * dark rounded box.
     */
    private View createLoadingView() {
        FrameLayout layer = new FrameLayout(this);
        layer.setClickable(true);
        layer.setFocusable(true);
        layer.setBackgroundColor(Color.TRANSPARENT);

        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFF3A3A3A);
        background.setCornerRadius(dp(8));
        box.setBackground(background);

        ProgressBar progressBar = new ProgressBar(this);
        progressBar.setIndeterminate(true);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.WHITE));
        box.addView(progressBar, new LinearLayout.LayoutParams(dp(36), dp(36)));

        TextView message = new TextView(this);
        message.setText("加载中…");
        message.setTextColor(Color.WHITE);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = dp(8);
        box.addView(message, messageParams);

        layer.addView(box, new FrameLayout.LayoutParams(dp(100), dp(100), Gravity.CENTER));
        return layer;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * The stored user, or null when nobody is logged in. It reads only the stored preferences, so
     * it also works in field initialisers, before onCreate.
     */
    public UserBean userBean() {
        return readUserBean();
    }

    public void SaveUserBean(UserBean userBean) {
        writeUserBean(userBean);
    }

    static UserBean readUserBean() {
        String json = SPUtils.getString(KEY_USER, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, UserBean.class);
    }

    static void writeUserBean(UserBean userBean) {
        if (userBean == null) {
            SPUtils.remove(KEY_USER);
        } else {
            SPUtils.putString(KEY_USER, new Gson().toJson(userBean));
        }
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivityFinish(Intent intent) {
        startActivity(intent);
        finish();
    }

    public void startActivityFinish(Class<? extends Activity> cls) {
        startActivityFinish(new Intent(this, cls));
    }
}
