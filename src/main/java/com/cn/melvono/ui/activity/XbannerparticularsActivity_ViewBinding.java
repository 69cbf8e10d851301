package com.cn.melvono.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.melvono.R;
import com.hjq.bar.TitleBar;

/**
 * Binds the title bar, image, time text and web view of XbannerparticularsActivity. With no click
 * handlers, unbind only has to clear the fields.
 */
public class XbannerparticularsActivity_ViewBinding implements Unbinder {
  private XbannerparticularsActivity target;

  @UiThread
  public XbannerparticularsActivity_ViewBinding(XbannerparticularsActivity target) {
    // Looks views up under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XbannerparticularsActivity_ViewBinding(XbannerparticularsActivity target, View source) {
    this.target = target;

    target.tTestTitle = Utils.findRequiredViewAsType(source, R.id.t_test_title, "field 'tTestTitle'", TitleBar.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XbannerparticularsActivity target = this.target;
    // unbind may run only once. A second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tTestTitle = null;
    target.iv = null;
    target.tvTime = null;
    target.webview = null;
  }
}
