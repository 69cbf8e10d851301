/*
 * Binds the identity-authentication screen's views into the activity's fields and sends clicks on
 * the two ID-card images and the commit button to the activity's onViewClicked(View). The
 * constructor looks up each id under a root view and assigns the typed view to its field. It also
 * keeps the three clickable views in fields of its own. unbind must run once, after binding: it
 * nulls every bound field and detaches the three listeners, so nothing here still points at the
 * activity afterwards.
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

public class IdentityAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private IdentityAuthenticationActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View ivIdCardListenerView;
  private View ivIdCardNoListenerView;
  private View btnLoginCommitListenerView;

  @UiThread
  public IdentityAuthenticationActivity_ViewBinding(IdentityAuthenticationActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityAuthenticationActivity_ViewBinding(final IdentityAuthenticationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is missing or has
    // another view type. A layout change that drops one of these ids therefore breaks binding when
    // the screen opens.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.viewIdentic = Utils.findRequiredView(source, R.id.view_identic, "field 'viewIdentic'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.viewIdentic1 = Utils.findRequiredView(source, R.id.view_identic1, "field 'viewIdentic1'");
    target.tvIDNumber = Utils.findRequiredViewAsType(source, R.id.tv_ID_number, "field 'tvIDNumber'", TextView.class);
    target.etIDNumber = Utils.findRequiredViewAsType(source, R.id.et_ID_number, "field 'etIDNumber'", EditText.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", TextView.class);
    // The view is looked up once, then cast for the field and given a listener, so the field and
    // the listener share the same view.
    view = Utils.findRequiredView(source, R.id.iv_id_card, "field 'ivIdCard' and method 'onViewClicked'");
    target.ivIdCard = Utils.castView(view, R.id.iv_id_card, "field 'ivIdCard'", ImageView.class);
    ivIdCardListenerView = view;
    // All three listeners pass on the clicked view, and onViewClicked tells the images and the
    // button apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv03 = Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'tv03'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_id_card_no, "field 'ivIdCardNo' and method 'onViewClicked'");
    target.ivIdCardNo = Utils.castView(view, R.id.iv_id_card_no, "field 'ivIdCardNo'", ImageView.class);
    ivIdCardNoListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_commit, "field 'btnLoginCommit' and method 'onViewClicked'");
    target.btnLoginCommit = Utils.castView(view, R.id.btn_login_commit, "field 'btnLoginCommit'", AppCompatButton.class);
    btnLoginCommitListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityAuthenticationActivity target = this.target;
    // A second call throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.viewIdentic = null;
    target.tvName = null;
    target.viewIdentic1 = null;
    target.tvIDNumber = null;
    target.etIDNumber = null;
    target.view = null;
    target.tv01 = null;
    target.ivIdCard = null;
    target.tv03 = null;
    target.ivIdCardNo = null;
    target.btnLoginCommit = null;
    target.etName = null;

    // Listeners are removed through the kept views, because the matching activity fields were
    // already nulled above.
    ivIdCardListenerView.setOnClickListener(null);
    ivIdCardListenerView = null;
    ivIdCardNoListenerView.setOnClickListener(null);
    ivIdCardNoListenerView = null;
    btnLoginCommitListenerView.setOnClickListener(null);
    btnLoginCommitListenerView = null;
  }
}
