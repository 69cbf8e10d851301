/*
 * ButterKnife binder that links IssueActivity's annotated fields and its onViewClicked method to
 * views in the activity's layout. The constructor looks up each view by id, and findRequiredView
 * fails at bind time if a view is missing or has the wrong type. The two buttons get click
 * listeners that forward to onViewClicked. unbind reverses all of this: it nulls every field,
 * removes both listeners and may be called only once.
 */
package com.cn.melvono.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.melvono.R;
import com.hjq.bar.TitleBar;

public class IssueActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; set to null once unbound.
   */
  private IssueActivity target;

  /**
   * Both button views are kept so unbind can detach their listeners.
   */
  private View bankButtonView;

  private View loginCommitButtonView;

  @UiThread
  public IssueActivity_ViewBinding(IssueActivity target) {
    // Binds against the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IssueActivity_ViewBinding(IssueActivity target, View source) {
    this.target = target;

    View view;
    // The string names the field so that an error for a missing or wrongly typed view says which
    // field failed.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TitleBar.class);
    target.tvProblemCategory = Utils.findRequiredViewAsType(source, R.id.tv_Problem_category, "field 'tvProblemCategory'", TextView.class);
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_Question_title, "field 'tvQuestionTitle'", TextView.class);
    target.etQuestionTitle = Utils.findRequiredViewAsType(source, R.id.et_Question_title, "field 'etQuestionTitle'", EditText.class);
    target.tvTitleMun = Utils.findRequiredViewAsType(source, R.id.tv_title_mun, "field 'tvTitleMun'", TextView.class);
    target.tvConcrete = Utils.findRequiredViewAsType(source, R.id.tv_concrete, "field 'tvConcrete'", TextView.class);
    target.etConcrete = Utils.findRequiredViewAsType(source, R.id.et_concrete, "field 'etConcrete'", EditText.class);
    target.tvConcreteMun = Utils.findRequiredViewAsType(source, R.id.tv_concrete_mun, "field 'tvConcreteMun'", TextView.class);
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv_0, "field 'tv0'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMoney0 = Utils.findRequiredViewAsType(source, R.id.tv_money0, "field 'tvMoney0'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvUploadPictures = Utils.findRequiredViewAsType(source, R.id.tv_upload_pictures, "field 'tvUploadPictures'", TextView.class);
    // This view backs both a field and the click method, so it is fetched once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_bank, "field 'btnBank' and method 'onViewClicked'");
    target.btnBank = Utils.castView(view, R.id.btn_bank, "field 'btnBank'", AppCompatButton.class);
    bankButtonView = view;
    // A debouncing listener ignores repeat clicks that come too quickly, so a double tap does not
    // submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_commit, "field 'btnLoginCommit' and method 'onViewClicked'");
    target.btnLoginCommit = Utils.castView(view, R.id.btn_login_commit, "field 'btnLoginCommit'", AppCompatButton.class);
    loginCommitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lineralayout = Utils.findRequiredViewAsType(source, R.id.lineralayout, "field 'lineralayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IssueActivity target = this.target;
    // A second call fails here instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvProblemCategory = null;
    target.tvQuestionTitle = null;
    target.etQuestionTitle = null;
    target.tvTitleMun = null;
    target.tvConcrete = null;
    target.etConcrete = null;
    target.tvConcreteMun = null;
    target.tv0 = null;
    target.tvMoney = null;
    target.tvMoney0 = null;
    target.etMoney = null;
    target.tv1 = null;
    target.tvUploadPictures = null;
    target.btnBank = null;
    target.btnLoginCommit = null;
    target.lineralayout = null;
    target.recyclerView = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    bankButtonView.setOnClickListener(null);
    bankButtonView = null;
    loginCommitButtonView.setOnClickListener(null);
    loginCommitButtonView = null;
  }
}
