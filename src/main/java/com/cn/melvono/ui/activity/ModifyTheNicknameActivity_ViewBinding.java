/*
 * Binds the nickname screen's fields to their views by id under a root view, and clears them again
 * in unbind, which may run only once. All fields but one are checked against a class. view is
 * bound as a plain View, so it accepts a view of any type with that id.
 */
package com.cn.melvono.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.melvono.R;
import com.hjq.bar.TitleBar;
import com.hjq.widget.view.ClearEditText;

public class ModifyTheNicknameActivity_ViewBinding implements Unbinder {
  private ModifyTheNicknameActivity target;

  @UiThread
  public ModifyTheNicknameActivity_ViewBinding(ModifyTheNicknameActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyTheNicknameActivity_ViewBinding(ModifyTheNicknameActivity target, View source) {
    this.target = target;

    target.tib = Utils.findRequiredViewAsType(source, R.id.tib, "field 'tib'", TitleBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    // findRequiredView only checks that the id exists; it makes no type cast.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.editText2 = Utils.findRequiredViewAsType(source, R.id.editText2, "field 'editText2'", EditText.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyTheNicknameActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tib = null;
    target.etName = null;
    target.view = null;
    target.editText2 = null;
    target.textView4 = null;
    target.constraintLayout = null;
  }
}
