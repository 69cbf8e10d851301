/*
 * Connects SetActivity's fields and click handlers to the views in a source view, which is the
 * window's decor view by default. Each clickable view is looked up, cast to its field type, stored
 * in the activity and kept in a field of its own. It then gets a DebouncingOnClickListener that
 * passes the clicked view to target.onViewClicked(View), where the switch on the id takes over.
 * The source view itself gets a listener that calls the no-argument onViewClicked. unbind sets the
 * activity's fields to null, removes every listener it attached and throws if it is called a
 * second time.
 */
package com.cn.melvono.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.melvono.R;
import com.hjq.bar.TitleBar;
import com.hjq.widget.layout.SettingBar;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  /**
   * The root view that carries the no-argument click listener, kept so that unbind can detach it.
   */
  private View viewSource;

  /**
   * Each of these click-view fields keeps one clickable view so that unbind can remove its
   * listener.
   */
  private View basicNformationClickView;

  private View userAgreementClickView;

  private View privacyPolicyClickView;

  private View aboutUsClickView;

  private View btnLoginCommitClickView;

  private View copyBtnClickView;

  @UiThread public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    // Reused for each lookup, because a clickable view is needed both as the field value and as
    // the target of the listener.
    View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        // The lookup and the cast are done in separate steps so the uncast view can be stored and
        // given a listener. The message names both the field and the method in case the view is
        // missing.
        view = Utils.findRequiredView(source, R.id.basic_nformation, "field 'basicNformation' and method 'onViewClicked'");
    target.basicNformation = Utils.castView(view, R.id.basic_nformation, "field 'basicNformation'", SettingBar.class);
        basicNformationClickView = view;
        // ButterKnife's DebouncingOnClickListener filters out rapid repeat clicks before it calls
        // doClick. The anonymous class keeps a reference to target.
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
        view = Utils.findRequiredView(source, R.id.user_agreement, "field 'userAgreement' and method 'onViewClicked'");
    target.userAgreement = Utils.castView(view, R.id.user_agreement, "field 'userAgreement'", SettingBar.class);
        userAgreementClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
        view = Utils.findRequiredView(source, R.id.privacy_policy, "field 'privacyPolicy' and method 'onViewClicked'");
    target.privacyPolicy = Utils.castView(view, R.id.privacy_policy, "field 'privacyPolicy'", SettingBar.class);
        privacyPolicyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
        view = Utils.findRequiredView(source, R.id.About_Us, "field 'AboutUs' and method 'onViewClicked'");
    target.AboutUs = Utils.castView(view, R.id.About_Us, "field 'AboutUs'", SettingBar.class);
        aboutUsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
        view = Utils.findRequiredView(source, R.id.btn_login_commit, "field 'btnLoginCommit' and method 'onViewClicked'");
    target.btnLoginCommit = Utils.castView(view, R.id.btn_login_commit, "field 'btnLoginCommit'", AppCompatButton.class);
        btnLoginCommitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
        // serviceTv is only stored and gets no click listener.
        target.serviceTv = Utils.findRequiredViewAsType(source, R.id.service_tv, "field 'serviceTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.copy_btn, "field 'copyBtn' and method 'onViewClicked'");
    target.copyBtn = Utils.castView(view, R.id.copy_btn, "field 'copyBtn'", TextView.class);
        copyBtnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The source view is the decor view when the one-argument constructor is used, so taps that
    // reach the root call the empty handler.
    view = source;
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    SetActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

        target.titleBar = null;
        target.basicNformation = null;
        target.userAgreement = null;
        target.privacyPolicy = null;
        target.AboutUs = null;
        target.btnLoginCommit = null;
        target.serviceTv = null;
        target.copyBtn = null;

        // Each listener refers to the activity through target, so removing the listeners stops the
        // views from keeping the activity alive after unbind.
        basicNformationClickView.setOnClickListener(null);
        basicNformationClickView = null;
        userAgreementClickView.setOnClickListener(null);
        userAgreementClickView = null;
        privacyPolicyClickView.setOnClickListener(null);
        privacyPolicyClickView = null;
        aboutUsClickView.setOnClickListener(null);
        aboutUsClickView = null;
        btnLoginCommitClickView.setOnClickListener(null);
        btnLoginCommitClickView = null;
        copyBtnClickView.setOnClickListener(null);
        copyBtnClickView = null;
    // The root listener is removed last, in the same way as the per-view listeners.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
