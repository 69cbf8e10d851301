/*
 * Connects IssueFragment's annotated fields and click handler to the views in its layout. The
 * constructor finds each required view by id, checks its type, and stores it in the fragment. It
 * also gives the title bar and the commit button debounced listeners that forward to
 * onViewClicked. unbind clears every stored view, removes both listeners and drops the target, and
 * a second call throws.
 */
package com.cn.melvono.ui.fragment;

import android.view.View;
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

public class IssueFragment_ViewBinding implements Unbinder {
  private IssueFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View tvCancelClickView;

  private View btnLoginCommitClickView;

  @UiThread
  public IssueFragment_ViewBinding(final IssueFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TitleBar.class);
    tvCancelClickView = view;
    // Both clickable views feed the same onViewClicked, which switches on the view id; debouncing
    // drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are only looked up and type-checked; they get no listener.
    target.tvProblemCategory = Utils.findRequiredViewAsType(source, R.id.tv_Problem_category, "field 'tvProblemCategory'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_login_commit, "field 'btnLoginCommit' and method 'onViewClicked'");
    target.btnLoginCommit = Utils.castView(view, R.id.btn_login_commit, "field 'btnLoginCommit'", AppCompatButton.class);
    btnLoginCommitClickView = view;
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
    IssueFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvProblemCategory = null;
    target.text = null;
    target.recyclerView = null;
    target.btnLoginCommit = null;

    // Detaching the listeners stops these views from calling into the fragment after unbind.
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
    btnLoginCommitClickView.setOnClickListener(null);
    btnLoginCommitClickView = null;
  }
}
