/*
 * Finds OvertimeActivity's views under a root view and stores them in its fields. Taps on the
 * three payment radio buttons and the commit button all go to the activity's onViewClicked, which
 * tells them apart by view id. The constructor performs every lookup and fails if a required id is
 * absent. It keeps the four clickable views so that unbind can remove their listeners after
 * nulling every field. unbind is allowed once.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.melvono.R;
import com.hjq.bar.TitleBar;

public class OvertimeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null here means a later unbind call throws.
   */
  private OvertimeActivity target;

  /**
   * These four fields exist only so that unbind can reach the clickable views and detach their
   * listeners.
   */
  private View radio3ClickView;
  private View radio1ClickView;
  private View radio2ClickView;
  private View commitClickView;

  @UiThread
  public OvertimeActivity_ViewBinding(OvertimeActivity target) {
    // Uses the window's decor view as the search root, which requires the layout to be inflated
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OvertimeActivity_ViewBinding(final OvertimeActivity target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are found and cast in one call, and no reference to them is
    // kept here.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.paymentMethod = Utils.findRequiredViewAsType(source, R.id.payment_method, "field 'paymentMethod'", TextView.class);
    view = Utils.findRequiredView(source, R.id.radio3, "field 'radio3' and method 'onViewClicked'");
    target.radio3 = Utils.castView(view, R.id.radio3, "field 'radio3'", RadioButton.class);
    radio3ClickView = view;
    // Each clickable view gets its own debounced listener that forwards to the same handler. A
    // rapid second tap before the main thread has handled the first is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio1, "field 'radio1' and method 'onViewClicked'");
    target.radio1 = Utils.castView(view, R.id.radio1, "field 'radio1'", RadioButton.class);
    radio1ClickView = view;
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
    // The group itself has no listener here, so a choice reaches the activity only through the
    // clicks on each button.
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login_commit1, "field 'btnLoginCommit1' and method 'onViewClicked'");
    target.btnLoginCommit1 = Utils.castView(view, R.id.btn_login_commit1, "field 'btnLoginCommit1'", AppCompatButton.class);
    commitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDeductionShowsThat = Utils.findRequiredViewAsType(source, R.id.tv_Deduction_shows_that, "field 'tvDeductionShowsThat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OvertimeActivity target = this.target;
    // Throwing here keeps a repeated unbind from calling setOnClickListener on views already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.paymentMethod = null;
    target.radio3 = null;
    target.radio1 = null;
    target.radio2 = null;
    target.radio = null;
    target.constraintLayout = null;
    target.btnLoginCommit1 = null;
    target.tvDeductionShowsThat = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners after unbind.
    radio3ClickView.setOnClickListener(null);
    radio3ClickView = null;
    radio1ClickView.setOnClickListener(null);
    radio1ClickView = null;
    radio2ClickView.setOnClickListener(null);
    radio2ClickView = null;
    commitClickView.setOnClickListener(null);
    commitClickView = null;
  }
}
