/*
 * Connects a FeedbackAndHelpActivity's fields to views found by id under a root view, and wires
 * the commit button's clicks to the activity's no-argument onViewClicked; unbind undoes both. The
 * single-argument constructor uses the window's decor view as that root, so the content view must
 * already be set. Every lookup is required, so a missing id fails here with the quoted field name
 * in the message.
 */
package com.cn.melvono.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.melvono.R;
import com.hjq.bar.TitleBar;

public class FeedbackAndHelpActivity_ViewBinding implements Unbinder {
  private FeedbackAndHelpActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's own field has been cleared.
   */
  private View btnLoginCommitClickView;

  @UiThread
  public FeedbackAndHelpActivity_ViewBinding(FeedbackAndHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackAndHelpActivity_ViewBinding(final FeedbackAndHelpActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.btn_login_commit, "field 'btnLoginCommit' and method 'onViewClicked'");
    target.btnLoginCommit = Utils.castView(view, R.id.btn_login_commit, "field 'btnLoginCommit'", AppCompatButton.class);
    btnLoginCommitClickView = view;
    // The debouncing listener drops repeat taps that land before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etConcrete = Utils.findRequiredViewAsType(source, R.id.et_concrete, "field 'etConcrete'", EditText.class);
    target.tvMun = Utils.findRequiredViewAsType(source, R.id.tv_mun, "field 'tvMun'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackAndHelpActivity target = this.target;
    // A second unbind reaches here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.view = null;
    target.btnLoginCommit = null;
    target.etConcrete = null;
    target.tvMun = null;

    btnLoginCommitClickView.setOnClickListener(null);
    btnLoginCommitClickView = null;
  }
}
