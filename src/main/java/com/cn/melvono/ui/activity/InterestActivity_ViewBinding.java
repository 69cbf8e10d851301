/*
 * Binds InterestActivity's title bar, two text views, list and commit button, and sends
 * commit-button clicks to the activity's no-argument onViewClicked. The button view is kept in its
 * own field so unbind can detach its listener after nulling the activity's fields. unbind works
 * once, and a second call throws because target is already null.
 */
package com.cn.melvono.ui.activity;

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

public class InterestActivity_ViewBinding implements Unbinder {
  private InterestActivity target;

  private View btnLoginCommitListenerView;

  @UiThread
  public InterestActivity_ViewBinding(InterestActivity target) {
    // With only the activity given, ids are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterestActivity_ViewBinding(final InterestActivity target, View source) {
    this.target = target;

    View view;
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TitleBar.class);
    target.tvProblemCategory = Utils.findRequiredViewAsType(source, R.id.tv_Problem_category, "field 'tvProblemCategory'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Looked up once, then cast to AppCompatButton for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_login_commit, "field 'btnLoginCommit' and method 'onViewClicked'");
    target.btnLoginCommit = Utils.castView(view, R.id.btn_login_commit, "field 'btnLoginCommit'", AppCompatButton.class);
    btnLoginCommitListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvProblemCategory = null;
    target.text = null;
    target.recyclerView = null;
    target.btnLoginCommit = null;

    // Uses the kept view because target.btnLoginCommit was nulled just above.
    btnLoginCommitListenerView.setOnClickListener(null);
    btnLoginCommitListenerView = null;
  }
}
