/*
 * Binds a NewMenuDialog.Builder to its inflated layout. The constructor looks up the picker and
 * both text views by ID into the builder's fields, and sends clicks on either text view to the
 * builder's single onViewClicked handler. unbind undoes this once, clearing the fields and
 * detaching the listeners; a second call throws.
 */
package com.cn.melvono.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.melvono.R;
import com.hjq.dialog.widget.LoopView;

public final class NewMenuDialog$Builder_ViewBinding implements Unbinder {
  private NewMenuDialog.Builder target;

  /**
   * Kept so that unbind can detach the listener after the builder's own field has been nulled.
   */
  private View tvMenuCanceView;

  private View tvMenuCancelView;

  @UiThread
  public NewMenuDialog$Builder_ViewBinding(NewMenuDialog.Builder target, View source) {
    this.target = target;

    View view;
    target.rvMenuList = Utils.findRequiredViewAsType(source, R.id.rv_menu_list, "field 'rvMenuList'", LoopView.class);
    // findRequiredView throws when the ID is missing from source, so the layout must contain all
    // three views.
    view = Utils.findRequiredView(source, R.id.tv_menu_cance, "field 'tvMenuCance' and method 'onViewClicked'");
    target.tvMenuCance = Utils.castView(view, R.id.tv_menu_cance, "field 'tvMenuCance'", TextView.class);
    tvMenuCanceView = view;
    // The clicked view is passed on, so the shared handler can tell the two button IDs apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_cancel, "field 'tvMenuCancel' and method 'onViewClicked'");
    target.tvMenuCancel = Utils.castView(view, R.id.tv_menu_cancel, "field 'tvMenuCancel'", TextView.class);
    tvMenuCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NewMenuDialog.Builder target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMenuList = null;
    target.tvMenuCance = null;
    target.tvMenuCancel = null;

    tvMenuCanceView.setOnClickListener(null);
    tvMenuCanceView = null;
    tvMenuCancelView.setOnClickListener(null);
    tvMenuCancelView = null;
  }
}
