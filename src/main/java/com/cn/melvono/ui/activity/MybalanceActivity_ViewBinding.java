/*
 * Connects MybalanceActivity's annotated fields and click handler to views in a given view tree,
 * and undoes that in unbind. The constructor looks each view up by id through Utils, passing a
 * description of the field for the failure message. It gives each of the three clickable views a
 * debounced listener that forwards to onViewClicked. The target and those three views are kept so
 * unbind can clear the fields and detach the listeners. A second unbind throws.
 */
package com.cn.melvono.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.melvono.R;
import com.hjq.bar.TitleBar;
import com.hjq.widget.layout.HintLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MybalanceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, and that is how a repeated call is detected.
   */
  private MybalanceActivity target;

  /**
   * The three clickable views are held only so unbind can remove their listeners later.
   */
  private View view7f090037;

  private View view7f0904f1;

  private View view7f0904d4;

  @UiThread
  public MybalanceActivity_ViewBinding(MybalanceActivity target) {
    // The one-argument form binds against the activity's entire window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MybalanceActivity_ViewBinding(final MybalanceActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the failure raised when the id is missing or the view has
    // another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // Each click target is found once, cast into its field, stored for unbind, and then given its
    // listener, in that order.
    view = Utils.findRequiredView(source, R.id.Withdrawal_rules, "field 'WithdrawalRules' and method 'onViewClicked'");
    target.WithdrawalRules = Utils.castView(view, R.id.Withdrawal_rules, "field 'WithdrawalRules'", TextView.class);
    view7f090037 = view;
    // All three listeners call the same onViewClicked, which tells them apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_deposit, "field 'tvWithdrawDeposit' and method 'onViewClicked'");
    target.tvWithdrawDeposit = Utils.castView(view, R.id.tv_withdraw_deposit, "field 'tvWithdrawDeposit'", TextView.class);
    view7f0904f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    view7f0904d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.BillsRunningWater = Utils.findRequiredViewAsType(source, R.id.Bills_running_water, "field 'BillsRunningWater'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivHintIcon = Utils.findRequiredViewAsType(source, R.id.iv_hint_icon, "field 'ivHintIcon'", HintLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MybalanceActivity target = this.target;
    // A repeated call fails loudly rather than working on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any later access to them fails.
    target.titleBar = null;
    target.view = null;
    target.tvBalance = null;
    target.tvMoney = null;
    target.WithdrawalRules = null;
    target.tvWithdrawDeposit = null;
    target.tvRecharge = null;
    target.BillsRunningWater = null;
    target.recyclerView = null;
    target.ivHintIcon = null;
    target.smartRefresh = null;

    // The listeners are detached as well, so these views no longer reach the activity through
    // them.
    view7f090037.setOnClickListener(null);
    view7f090037 = null;
    view7f0904f1.setOnClickListener(null);
    view7f0904f1 = null;
    view7f0904d4.setOnClickListener(null);
    view7f0904d4 = null;
  }
}
