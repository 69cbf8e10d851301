package com.cn.melvono.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.melvono.R;
import com.hjq.widget.view.CountdownView;

/**
 * Fills RegisterActivity's fields and routes clicks on the countdown and commit views to its
 * onClick(View).
 */
public final class RegisterActivity_ViewBinding implements Unbinder {

  private RegisterActivity target;

  /**
   * Views that get click listeners are kept here so unbind can detach those listeners.
   */
  private View countdownClickView;

  private View commitClickView;

  @UiThread public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
        target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'mPhoneView'", EditText.class);
        // The plain View is fetched first because it is needed both for the cast field and for
        // attaching the listener.
        view = Utils.findRequiredView(source, R.id.cv_register_countdown, "field 'mCountdownView' and method 'onClick'");
    target.mCountdownView = Utils.castView(view, R.id.cv_register_countdown, "field 'mCountdownView'", CountdownView.class);
        countdownClickView = view;
        // DebouncingOnClickListener drops further clicks until the first one has been posted back
        // on the main thread, so rapid taps call onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views share one handler, and the target tells them apart by the view passed in.
        target.onClick(p0);
      }
    });
        target.mCodeView = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'mCodeView'", EditText.class);
        target.mPasswordView1 = Utils.findRequiredViewAsType(source, R.id.et_register_password1, "field 'mPasswordView1'", EditText.class);
        target.mPasswordView2 = Utils.findRequiredViewAsType(source, R.id.et_register_password2, "field 'mPasswordView2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_register_commit, "field 'mCommitView' and method 'onClick'");
    target.mCommitView = Utils.castView(view, R.id.btn_register_commit, "field 'mCommitView'", Button.class);
        commitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of running twice.
    this.target = null;

        target.mPhoneView = null;
        target.mCountdownView = null;
        target.mCodeView = null;
        target.mPasswordView1 = null;
        target.mPasswordView2 = null;
        target.mCommitView = null;

        // The anonymous listeners hold the activity, so they are removed along with the view
        // references.
        countdownClickView.setOnClickListener(null);
        countdownClickView = null;
        commitClickView.setOnClickListener(null);
        commitClickView = null;
  }
}
