/*
 * Binds each view field of WorkCertificateActivity to its view by id within a root view. The two
 * image views and the submit button are routed to onViewClicked through debouncing click
 * listeners. unbind reverses all of this: it clears the fields and detaches the listeners. The
 * required lookups fail at bind time if an id is absent from the layout.
 */
package com.cn.melvono.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.melvono.R;
import com.hjq.bar.TitleBar;

public class WorkCertificateActivity_ViewBinding implements Unbinder {
  private WorkCertificateActivity target;

  /**
   * These references are kept so that unbind can detach the click listeners later.
   */
  private View ivIdCardView;

  private View ivIdCardNoView;

  private View btnLoginCommitView;

  @UiThread
  public WorkCertificateActivity_ViewBinding(WorkCertificateActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkCertificateActivity_ViewBinding(final WorkCertificateActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.viewIdentic = Utils.findRequiredView(source, R.id.view_identic, "field 'viewIdentic'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etSchool = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'etSchool'", EditText.class);
    target.viewIdentic1 = Utils.findRequiredView(source, R.id.view_identic1, "field 'viewIdentic1'");
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    // The shared local view is reused for each clickable view; the description names both the
    // field and the method, so a lookup failure reports both.
    view = Utils.findRequiredView(source, R.id.iv_id_card, "field 'ivIdCard' and method 'onViewClicked'");
    target.ivIdCard = Utils.castView(view, R.id.iv_id_card, "field 'ivIdCard'", ImageView.class);
    ivIdCardView = view;
    // Debouncing collapses rapid repeated taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv03 = Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'tv03'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_id_card_no, "field 'ivIdCardNo' and method 'onViewClicked'");
    target.ivIdCardNo = Utils.castView(view, R.id.iv_id_card_no, "field 'ivIdCardNo'", ImageView.class);
    ivIdCardNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_commit, "field 'btnLoginCommit' and method 'onViewClicked'");
    target.btnLoginCommit = Utils.castView(view, R.id.btn_login_commit, "field 'btnLoginCommit'", AppCompatButton.class);
    btnLoginCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.etPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'etPosition'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkCertificateActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.viewIdentic = null;
    target.tvName = null;
    target.etSchool = null;
    target.viewIdentic1 = null;
    target.view = null;
    target.view1 = null;
    target.tv01 = null;
    target.ivIdCard = null;
    target.tv03 = null;
    target.ivIdCardNo = null;
    target.btnLoginCommit = null;
    target.etCompany = null;
    target.etPosition = null;

    // Detaching the listeners stops these views from keeping the activity reachable through the
    // anonymous listener classes.
    ivIdCardView.setOnClickListener(null);
    ivIdCardView = null;
    ivIdCardNoView.setOnClickListener(null);
    ivIdCardNoView = null;
    btnLoginCommitView.setOnClickListener(null);
    btnLoginCommitView = null;
  }
}
