/*
 * Connects RechargeActivity's fields to the views of its layout by id and sends taps on radio1,
 * radio2 and the commit button to the single onViewClicked(View) method. The tapped view is passed
 * through, so onViewClicked tells the three apart by id. unbind clears the fields and the three
 * listeners and can run only once.
 */
package com.cn.melvono.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.melvono.R;
import com.hjq.bar.TitleBar;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * Kept so unbind can remove its click listener; radio1View and btnLoginCommitView are kept for
   * the same reason.
   */
  private View radio2View;

  private View radio1View;

  private View btnLoginCommitView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Uses the window's decor view as the root for every lookup, so the layout must already be on
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // Plain View fields use findRequiredView without a type check, since any view type fits the
    // field.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.WithdrawalRules = Utils.findRequiredViewAsType(source, R.id.Withdrawal_rules, "field 'WithdrawalRules'", TextView.class);
    target.BillsRunningWater = Utils.findRequiredViewAsType(source, R.id.Bills_running_water, "field 'BillsRunningWater'", TextView.class);
    target.titl = Utils.findRequiredViewAsType(source, R.id.titl, "field 'titl'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvPatternOfPayment = Utils.findRequiredViewAsType(source, R.id.tv_pattern_of_payment, "field 'tvPatternOfPayment'", TextView.class);
    // A view that has both a field and a click method is looked up once, then cast and given a
    // listener. The message names both, so a missing id points to each.
    view = Utils.findRequiredView(source, R.id.radio2, "field 'radio2' and method 'onViewClicked'");
    target.radio2 = Utils.castView(view, R.id.radio2, "field 'radio2'", RadioButton.class);
    radio2View = view;
    // The debouncing listener ignores a repeat tap that comes before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets onViewClicked match the id and set paymentType to 2.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio1, "field 'radio1' and method 'onViewClicked'");
    target.radio1 = Utils.castView(view, R.id.radio1, "field 'radio1'", RadioButton.class);
    radio1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same method as for radio2; this id leads to paymentType 1.
        target.onViewClicked(p0);
      }
    });
    // The RadioGroup gets no listener, so paymentType changes only through the radio button
    // clicks.
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_login_commit, "field 'btnLoginCommit' and method 'onViewClicked'");
    target.btnLoginCommit = Utils.castView(view, R.id.btn_login_commit, "field 'btnLoginCommit'", AppCompatButton.class);
    btnLoginCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The commit tap reaches the same method, which sends it on to recharge or withdrawal
        // according to the name extra.
        target.onViewClicked(p0);
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    // Bound in both modes; initView makes it visible only for withdrawal.
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // Clearing target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even if the activity object lives on.
    target.titleBar = null;
    target.view = null;
    target.tvBalance = null;
    target.tvMoney = null;
    target.WithdrawalRules = null;
    target.BillsRunningWater = null;
    target.titl = null;
    target.etMoney = null;
    target.tvPatternOfPayment = null;
    target.radio2 = null;
    target.radio1 = null;
    target.radio = null;
    target.btnLoginCommit = null;
    target.tv = null;
    target.etAccount = null;
    target.view1 = null;
    target.etName = null;
    target.view2 = null;
    target.constraintLayout = null;

    // Each kept view drops its listener, which would otherwise still hold the activity, and then
    // its reference is cleared.
    radio2View.setOnClickListener(null);
    radio2View = null;
    radio1View.setOnClickListener(null);
    radio1View = null;
    btnLoginCommitView.setOnClickListener(null);
    btnLoginCommitView = null;
  }
}
