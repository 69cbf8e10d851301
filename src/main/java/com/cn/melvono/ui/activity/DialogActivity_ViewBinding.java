package com.cn.melvono.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.melvono.R;

/**
 * Binds each dialog demo button to DialogActivity.onClick and keeps the button views so unbind can
 * detach their listeners. It sets no fields on the target.
 */
public final class DialogActivity_ViewBinding implements Unbinder {
  private DialogActivity target;

  private View btnDialogMessage;

  private View btnDialogInput;

  private View btnDialogBottomMenu;

  private View btnDialogCenterMenu;

  private View btnDialogSucceedToast;

  private View btnDialogFailToast;

  private View btnDialogWarnToast;

  private View btnDialogWait;

  private View btnDialogPay;

  private View btnDialogAddress;

  private View btnDialogDate;

  private View btnDialogTime;

  private View btnDialogUpdate;

  private View btnDialogShare;

  private View btnDialogCustom;

  /**
   * The window's decor view is the search root, so the activity's content view must already be set
   * when this runs, or findRequiredView fails.
   */
  @UiThread
  public DialogActivity_ViewBinding(DialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every button id must exist under source. findRequiredView throws, quoting "method 'onClick'",
   * when one is missing, so a layout that drops a button fails here at bind time.
   */
  @UiThread
  public DialogActivity_ViewBinding(final DialogActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_dialog_message, "method 'onClick'");
    btnDialogMessage = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // main thread has run the post queued by the first click. A rapid double tap therefore reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fifteen buttons call the same target.onClick with the clicked view, so the handler
        // must tell them apart by the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dialog_input, "method 'onClick'");
    btnDialogInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dialog_bottom_menu, "method 'onClick'");
    btnDialogBottomMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dialog_center_menu, "method 'onClick'");
    btnDialogCenterMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dialog_succeed_toast, "method 'onClick'");
    btnDialogSucceedToast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dialog_fail_toast, "method 'onClick'");
    btnDialogFailToast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dialog_warn_toast, "method 'onClick'");
    btnDialogWarnToast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dialog_wait, "method 'onClick'");
    btnDialogWait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dialog_pay, "method 'onClick'");
    btnDialogPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dialog_address, "method 'onClick'");
    btnDialogAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dialog_date, "method 'onClick'");
    btnDialogDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dialog_time, "method 'onClick'");
    btnDialogTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dialog_update, "method 'onClick'");
    btnDialogUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dialog_share, "method 'onClick'");
    btnDialogShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dialog_custom, "method 'onClick'");
    btnDialogCustom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Runs once only. target is cleared first, so a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable after unbind.
    btnDialogMessage.setOnClickListener(null);
    btnDialogMessage = null;
    btnDialogInput.setOnClickListener(null);
    btnDialogInput = null;
    btnDialogBottomMenu.setOnClickListener(null);
    btnDialogBottomMenu = null;
    btnDialogCenterMenu.setOnClickListener(null);
    btnDialogCenterMenu = null;
    btnDialogSucceedToast.setOnClickListener(null);
    btnDialogSucceedToast = null;
    btnDialogFailToast.setOnClickListener(null);
    btnDialogFailToast = null;
    btnDialogWarnToast.setOnClickListener(null);
    btnDialogWarnToast = null;
    btnDialogWait.setOnClickListener(null);
    btnDialogWait = null;
    btnDialogPay.setOnClickListener(null);
    btnDialogPay = null;
    btnDialogAddress.setOnClickListener(null);
    btnDialogAddress = null;
    btnDialogDate.setOnClickListener(null);
    btnDialogDate = null;
    btnDialogTime.setOnClickListener(null);
    btnDialogTime = null;
    btnDialogUpdate.setOnClickListener(null);
    btnDialogUpdate = null;
    btnDialogShare.setOnClickListener(null);
    btnDialogShare = null;
    btnDialogCustom.setOnClickListener(null);
    btnDialogCustom = null;
  }
}
