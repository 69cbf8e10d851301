/*
 * Binds PersonalCertificateActivity by looking up its annotated views by id. Each of the four
 * clickable views gets a debouncing listener that forwards the clicked view to
 * onViewClicked(View), which switches on its id. A separate reference is kept for every clicked
 * view so unbind can detach the listeners after the target's fields are cleared. zhuangye has no
 * target field, so that reference is its only handle.
 */
package com.cn.melvono.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.melvono.R;
import com.hjq.bar.TitleBar;

public class PersonalCertificateActivity_ViewBinding implements Unbinder {
  private PersonalCertificateActivity target;

  private View vPersonalCertificateView;

  private View educationCertificationView;

  private View ProfessionalCertificationView;

  private View zhuangyeView;

  @UiThread
  public PersonalCertificateActivity_ViewBinding(PersonalCertificateActivity target) {
    // Searches from the window's decor view, so the content view has to be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCertificateActivity_ViewBinding(final PersonalCertificateActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // The string names both the field and the method, so a missing id produces a descriptive error
    // from ButterKnife.
    view = Utils.findRequiredView(source, R.id.v_personal_certificate, "field 'vPersonalCertificate' and method 'onViewClicked'");
    target.vPersonalCertificate = view;
    vPersonalCertificateView = view;
    // Passing p0, the clicked view, lets the single handler tell the four sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPersonalCertificate = Utils.findRequiredViewAsType(source, R.id.tv_personal_certificate, "field 'tvPersonalCertificate'", TextView.class);
    target.tvIsCertificate = Utils.findRequiredViewAsType(source, R.id.tv_is_certificate, "field 'tvIsCertificate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.education_certification, "field 'educationCertification' and method 'onViewClicked'");
    target.educationCertification = view;
    educationCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEducationCertification = Utils.findRequiredViewAsType(source, R.id.tv_education_certification, "field 'tvEducationCertification'", TextView.class);
    target.tvIsCertificateEducation = Utils.findRequiredViewAsType(source, R.id.tv_is_certificate_education, "field 'tvIsCertificateEducation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.Professional_certification, "field 'ProfessionalCertification' and method 'onViewClicked'");
    target.ProfessionalCertification = view;
    ProfessionalCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProfessionalCertification = Utils.findRequiredViewAsType(source, R.id.tv_Professional_certification, "field 'tvProfessionalCertification'", TextView.class);
    target.tvIsCertificateProfessional = Utils.findRequiredViewAsType(source, R.id.tv_is_certificate_Professional, "field 'tvIsCertificateProfessional'", TextView.class);
    // Only the method is named because this id is bound for clicks alone, with no field to assign.
    view = Utils.findRequiredView(source, R.id.zhuangye, "method 'onViewClicked'");
    zhuangyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCertificateActivity target = this.target;
    // Nulling target before anything else makes a repeat call fail fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the activity holds no view references from this binding.
    target.titleBar = null;
    target.vPersonalCertificate = null;
    target.tvPersonalCertificate = null;
    target.tvIsCertificate = null;
    target.educationCertification = null;
    target.tvEducationCertification = null;
    target.tvIsCertificateEducation = null;
    target.ProfessionalCertification = null;
    target.tvProfessionalCertification = null;
    target.tvIsCertificateProfessional = null;

    // Listeners are removed through the kept references, not the target fields, because those
    // fields were nulled above and zhuangye never had one.
    vPersonalCertificateView.setOnClickListener(null);
    vPersonalCertificateView = null;
    educationCertificationView.setOnClickListener(null);
    educationCertificationView = null;
    ProfessionalCertificationView.setOnClickListener(null);
    ProfessionalCertificationView = null;
    zhuangyeView.setOnClickListener(null);
    zhuangyeView = null;
  }
}
