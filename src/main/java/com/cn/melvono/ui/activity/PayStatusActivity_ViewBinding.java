/*
 * Wires PayStatusActivity's annotated fields to views found by id and routes the button's clicks
 * to onViewClicked; unbind reverses both. Between the two calls the binding holds the target and
 * the button view, and unbind may run only once.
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

import cn.iwgang.countdownview.CountdownView;

import com.cn.melvono.R;
import com.hjq.bar.TitleBar;

public class PayStatusActivity_ViewBinding implements Unbinder {
  private PayStatusActivity target;

  private View btnLoginCommit1View;

  @UiThread
  public PayStatusActivity_ViewBinding(PayStatusActivity target) {
    // With no root given, lookups search the activity window's decor view, so the content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayStatusActivity_ViewBinding(final PayStatusActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvPay1 = Utils.findRequiredViewAsType(source, R.id.tv_pay1, "field 'tvPay1'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // The button is fetched as a plain View first because the same reference is kept for detaching
    // its listener; castView then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.btn_login_commit1, "field 'btnLoginCommit1' and method 'onViewClicked'");
    target.btnLoginCommit1 = Utils.castView(view, R.id.btn_login_commit1, "field 'btnLoginCommit1'", AppCompatButton.class);
    btnLoginCommit1View = view;
    // DebouncingOnClickListener drops further clicks until its debounce resets, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayStatusActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvPay = null;
    target.tvPay1 = null;
    target.tvMoney = null;
    target.btnLoginCommit1 = null;
    target.countdownView = null;
    target.tv = null;

    // The kept view reference is needed here because the target's button field was already nulled
    // above.
    btnLoginCommit1View.setOnClickListener(null);
    btnLoginCommit1View = null;
  }
}
