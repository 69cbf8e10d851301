/*
 * Binds a WarmDialog.Builder to its layout. Two text views are looked up by ID into the builder's
 * fields, and a third is also wired so that its clicks call onViewClicked. unbind clears all three
 * fields and that listener, and it throws if run a second time.
 */
package com.cn.melvono.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.melvono.R;

public final class WarmDialog$Builder_ViewBinding implements Unbinder {
  private WarmDialog.Builder target;

  /**
   * Only tvContent1 has a listener, so it is the one view whose reference is kept for detaching in
   * unbind.
   */
  private View tvContent1View;

  @UiThread
  public WarmDialog$Builder_ViewBinding(WarmDialog.Builder target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_content1, "field 'tvContent1' and method 'onViewClicked'");
    target.tvContent1 = Utils.castView(view, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    tvContent1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WarmDialog.Builder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tv = null;
    target.tvContent1 = null;

    tvContent1View.setOnClickListener(null);
    tvContent1View = null;
  }
}
