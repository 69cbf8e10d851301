/*
 * Binds AdministratorSettingsActivity's view fields to the views in its layout and sends clicks on
 * add_admin to the activity's onViewClicked. One constructor looks the views up under the window's
 * decor view, and the other takes any root view. unbind clears every field and the click listener,
 * and it may run only once per binding.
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

public class AdministratorSettingsActivity_ViewBinding implements Unbinder {
  private AdministratorSettingsActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View addAdminClick;

  @UiThread
  public AdministratorSettingsActivity_ViewBinding(AdministratorSettingsActivity target) {
    // Uses the decor view as the root, so the activity's content view must already be set, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdministratorSettingsActivity_ViewBinding(final AdministratorSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails at once, naming the quoted field, if the id is missing or the view has
    // another type. A layout change that drops one of these ids therefore breaks binding here
    // rather than later.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvGroupChatManager = Utils.findRequiredViewAsType(source, R.id.tv_Group_chat_manager, "field 'tvGroupChatManager'", TextView.class);
    target.tvAdministrator = Utils.findRequiredViewAsType(source, R.id.tv_Administrator, "field 'tvAdministrator'", TextView.class);
    target.recyclerViewAdministrator = Utils.findRequiredViewAsType(source, R.id.recyclerView_Administrator, "field 'recyclerViewAdministrator'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_admin, "field 'addAdmin' and method 'onViewClicked'");
    target.addAdmin = Utils.castView(view, R.id.add_admin, "field 'addAdmin'", TextView.class);
    addAdminClick = view;
    // The debouncing listener ignores a click that comes too soon after one it has just handled,
    // so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvGroupChatManager1 = Utils.findRequiredViewAsType(source, R.id.tv_Group_chat_manager1, "field 'tvGroupChatManager1'", TextView.class);
    target.tvAdministrator1 = Utils.findRequiredViewAsType(source, R.id.tv_Administrator1, "field 'tvAdministrator1'", TextView.class);
    target.recyclerViewAdministrator1 = Utils.findRequiredViewAsType(source, R.id.recyclerView_Administrator1, "field 'recyclerViewAdministrator1'", RecyclerView.class);
    target.constraintLayout1 = Utils.findRequiredViewAsType(source, R.id.constraintLayout1, "field 'constraintLayout1'", ConstraintLayout.class);
    target.constraintLayout0 = Utils.findRequiredViewAsType(source, R.id.constraintLayout0, "field 'constraintLayout0'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdministratorSettingsActivity target = this.target;
    // A second call lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvGroupChatManager = null;
    target.tvAdministrator = null;
    target.recyclerViewAdministrator = null;
    target.addAdmin = null;
    target.tvGroupChatManager1 = null;
    target.tvAdministrator1 = null;
    target.recyclerViewAdministrator1 = null;
    target.constraintLayout1 = null;
    target.constraintLayout0 = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // keeps the activity reachable.
    addAdminClick.setOnClickListener(null);
    addAdminClick = null;
  }
}
