/*
 * Binds each field of EducationCertificationActivity to the layout view with the matching id, and
 * sends taps on the three image views and the submit button to onViewClicked. The one-argument
 * constructor uses the window's decor view as the search root. The lookups fail with the quoted
 * field name if an id is missing or has the wrong type. unbind clears every bound field and
 * detaches the four listeners, and it may run only once.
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

public class EducationCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private EducationCertificationActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity's
   * fields are nulled.
   */
  private View ivIdCardView;

  private View ivIdCardNoView;

  private View ivCertificateOfDegreeView;

  private View btnLoginCommitView;

  @UiThread
  public EducationCertificationActivity_ViewBinding(EducationCertificationActivity target) {
    // The decor view is the root, so every id is searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EducationCertificationActivity_ViewBinding(final EducationCertificationActivity target,
      View source) {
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
    // The view is looked up and cast in two steps because it serves both as the field and as the
    // listener host. The description names both so a failure says which one needed it.
    view = Utils.findRequiredView(source, R.id.iv_id_card, "field 'ivIdCard' and method 'onViewClicked'");
    target.ivIdCard = Utils.castView(view, R.id.iv_id_card, "field 'ivIdCard'", ImageView.class);
    ivIdCardView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession across all
    // such listeners, so a double tap does not run onViewClicked twice in a row.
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
    target.tvCertificateOfDegree = Utils.findRequiredViewAsType(source, R.id.tv_certificate_of_degree, "field 'tvCertificateOfDegree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_certificate_of_degree, "field 'ivCertificateOfDegree' and method 'onViewClicked'");
    target.ivCertificateOfDegree = Utils.castView(view, R.id.iv_certificate_of_degree, "field 'ivCertificateOfDegree'", ImageView.class);
    ivCertificateOfDegreeView = view;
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
    target.etMajor = Utils.findRequiredViewAsType(source, R.id.et_major, "field 'etMajor'", EditText.class);
    target.etCertificationOfDegree = Utils.findRequiredViewAsType(source, R.id.et_Certification_of_degree, "field 'etCertificationOfDegree'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EducationCertificationActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the instance reads as unbound from this point on.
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
    target.tvCertificateOfDegree = null;
    target.ivCertificateOfDegree = null;
    target.btnLoginCommit = null;
    target.etMajor = null;
    target.etCertificationOfDegree = null;

    // Detaching the listeners stops later taps from calling into an activity whose fields are now
    // null.
    ivIdCardView.setOnClickListener(null);
    ivIdCardView = null;
    ivIdCardNoView.setOnClickListener(null);
    ivIdCardNoView = null;
    ivCertificateOfDegreeView.setOnClickListener(null);
    ivCertificateOfDegreeView = null;
    btnLoginCommitView.setOnClickListener(null);
    btnLoginCommitView = null;
  }
}
