/*
 * Looks up ConfirmPaymentActivity's views by id into its fields and wires four of them to
 * onViewClicked; unbind undoes both. Each required lookup fails with the quoted field description
 * when the id is missing or has the wrong type. The clickable views are kept in their own fields
 * so unbind can remove their listeners even after the activity's fields are nulled. A binding can
 * be unbound once; a second call throws.
 */
package com.cn.melvono.ui.activity;

import android.view.View;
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

/**
 * The hand-written binding of ConfirmPaymentActivity, written from its
 * @BindView and @OnClick declarations. The three radio buttons and the pay button go to
 * onViewClicked, which tells them apart by id.
 */
public class ConfirmPaymentActivity_ViewBinding implements Unbinder {
  private ConfirmPaymentActivity target;

  private View radio1ClickView;
  private View radio2ClickView;
  private View radio3ClickView;
  private View commitClickView;

  @UiThread
  public ConfirmPaymentActivity_ViewBinding(ConfirmPaymentActivity target) {
    // Uses the window's decor view as the source, so the layout must already be set with
    // setContentView before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmPaymentActivity_ViewBinding(final ConfirmPaymentActivity target, View source) {
    this.target = target;

    View view;
    // Plain field lookups: the view is found and cast in one step, with no listener.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TitleBar.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", TextView.class);
    target.paymentMethod = Utils.findRequiredViewAsType(source, R.id.payment_method, "field 'paymentMethod'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field, then kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.radio1, "field 'radio1' and method 'onViewClicked'");
    target.radio1 = Utils.castView(view, R.id.radio1, "field 'radio1'", RadioButton.class);
    radio1ClickView = view;
    // The debouncing listener lets one tap produce one onViewClicked call, passing the clicked
    // view so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio2, "field 'radio2' and method 'onViewClicked'");
    target.radio2 = Utils.castView(view, R.id.radio2, "field 'radio2'", RadioButton.class);
    radio2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio3, "field 'radio3' and method 'onViewClicked'");
    target.radio3 = Utils.castView(view, R.id.radio3, "field 'radio3'", RadioButton.class);
    radio3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The group itself gets no listener; a choice reaches the activity only through the three
    // button clicks wired above.
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
    target.AReward = Utils.findRequiredViewAsType(source, R.id.A_reward, "field 'AReward'", TextView.class);
    target.tvDeductionShowsThat = Utils.findRequiredViewAsType(source, R.id.tv_Deduction_shows_that, "field 'tvDeductionShowsThat'", TextView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    // The field is btnLoginCommit while the id is btn_login_commit1.
    view = Utils.findRequiredView(source, R.id.btn_login_commit1, "field 'btnLoginCommit' and method 'onViewClicked'");
    target.btnLoginCommit = Utils.castView(view, R.id.btn_login_commit1, "field 'btnLoginCommit'", AppCompatButton.class);
    commitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney0 = Utils.findRequiredViewAsType(source, R.id.tv_money0, "field 'tvMoney0'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmPaymentActivity target = this.target;
    // The target is cleared at the start, so a second unbind finds null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.tvCancel = null;
    target.etMoney = null;
    target.paymentMethod = null;
    target.tv = null;
    target.radio1 = null;
    target.radio2 = null;
    target.radio3 = null;
    target.radio = null;
    target.AReward = null;
    target.tvDeductionShowsThat = null;
    target.constraintLayout = null;
    target.btnLoginCommit = null;
    target.tvMoney0 = null;

    // Removing each listener drops the anonymous listener, which holds the activity, from the
    // view.
    radio1ClickView.setOnClickListener(null);
    radio1ClickView = null;
    radio2ClickView.setOnClickListener(null);
    radio2ClickView = null;
    radio3ClickView.setOnClickListener(null);
    radio3ClickView = null;
    commitClickView.setOnClickListener(null);
    commitClickView = null;
  }
}
