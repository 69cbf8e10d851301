/*
 * Binds AddAdminActivity's title bar, its two text views, list and layout fields to views looked
 * up by id. unbind nulls them so the binding no longer holds the activity's views.
 */
package com.cn.melvono.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.melvono.R;
import com.hjq.bar.TitleBar;

public class AddAdminActivity_ViewBinding implements Unbinder {
  private AddAdminActivity target;

  @UiThread
  public AddAdminActivity_ViewBinding(AddAdminActivity target) {
    // Uses the window decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAdminActivity_ViewBinding(AddAdminActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, naming the field from
    // its string.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvGroupChatManager1 = Utils.findRequiredViewAsType(source, R.id.tv_Group_chat_manager1, "field 'tvGroupChatManager1'", TextView.class);
    target.tvAdministrator1 = Utils.findRequiredViewAsType(source, R.id.tv_Administrator1, "field 'tvAdministrator1'", TextView.class);
    target.recyclerViewAdministrator1 = Utils.findRequiredViewAsType(source, R.id.recyclerView_Administrator1, "field 'recyclerViewAdministrator1'", RecyclerView.class);
    target.constraintLayout0 = Utils.findRequiredViewAsType(source, R.id.constraintLayout0, "field 'constraintLayout0'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAdminActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvGroupChatManager1 = null;
    target.tvAdministrator1 = null;
    target.recyclerViewAdministrator1 = null;
    target.constraintLayout0 = null;
  }
}
