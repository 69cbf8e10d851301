/*
 * Attaches NewAdministratorSettingsActivity's bound fields to views found in a given tree. It
 * wires the add_admin view to onViewClicked through a debounced click listener. unbind clears
 * those fields and that listener, and it can run only once.
 */
package com.cn.melvono.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.melvono.R;
import com.hjq.bar.TitleBar;

public class NewAdministratorSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it to catch a second call.
   */
  private NewAdministratorSettingsActivity target;

  /**
   * Kept only so unbind can remove the add_admin listener.
   */
  private View view7f090073;

  @UiThread
  public NewAdministratorSettingsActivity_ViewBinding(NewAdministratorSettingsActivity target) {
    // Binds against the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAdministratorSettingsActivity_ViewBinding(final NewAdministratorSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvGroupChatManager = Utils.findRequiredViewAsType(source, R.id.tv_Group_chat_manager, "field 'tvGroupChatManager'", TextView.class);
    target.tvAdministrator = Utils.findRequiredViewAsType(source, R.id.tv_Administrator, "field 'tvAdministrator'", TextView.class);
    target.recyclerViewAdministrator = Utils.findRequiredViewAsType(source, R.id.recyclerView_Administrator, "field 'recyclerViewAdministrator'", RecyclerView.class);
    // add_admin is found once, cast into addAdmin, stored for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.add_admin, "field 'addAdmin' and method 'onViewClicked'");
    target.addAdmin = Utils.castView(view, R.id.add_admin, "field 'addAdmin'", TextView.class);
    view7f090073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.constraintLayout1 = Utils.findRequiredViewAsType(source, R.id.constraintLayout1, "field 'constraintLayout1'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAdministratorSettingsActivity target = this.target;
    // A repeated unbind throws instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvGroupChatManager = null;
    target.tvAdministrator = null;
    target.recyclerViewAdministrator = null;
    target.addAdmin = null;
    target.constraintLayout1 = null;

    // Detaching the listener stops the view from calling back into the activity after unbind.
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
  }
}
