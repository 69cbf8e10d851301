/*
 * Binds GroupNameActivity's title bar and name field by id under a root view, which is the
 * window's decor view by default, with no click wiring. unbind nulls both fields and throws if
 * called twice.
 */
package com.cn.melvono.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.melvono.R;
import com.hjq.bar.TitleBar;
import com.hjq.widget.view.ClearEditText;

public class GroupNameActivity_ViewBinding implements Unbinder {
  private GroupNameActivity target;

  @UiThread
  public GroupNameActivity_ViewBinding(GroupNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupNameActivity_ViewBinding(GroupNameActivity target, View source) {
    this.target = target;

    target.tib = Utils.findRequiredViewAsType(source, R.id.tib, "field 'tib'", TitleBar.class);
    // The found view must be a ClearEditText, or construction fails with an error naming etName.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tib = null;
    target.etName = null;
  }
}
