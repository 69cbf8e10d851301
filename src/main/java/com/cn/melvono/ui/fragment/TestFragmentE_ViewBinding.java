package com.cn.melvono.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.melvono.R;

/**
 * Binds this fragment's views and click handlers to the layout in source. unbind() must be called
 * exactly once to release what it holds on both sides.
 */
public class TestFragmentE_ViewBinding implements Unbinder {
  private TestFragmentE target;

  /**
   * Each clicked view is kept only so that unbind() can detach its listener.
   */
  private View view7f090163;

  private View view7f090251;

  private View view7f090164;

  private View view7f0904fe;

  private View view7f09011f;

  private View view7f0900e9;

  @UiThread
  public TestFragmentE_ViewBinding(final TestFragmentE target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or has another type, so the layout must
    // contain all of these views.
    target.idProgress = Utils.findRequiredViewAsType(source, R.id.id_progress, "field 'idProgress'", ProgressBar.class);
    target.idTextview = Utils.findRequiredViewAsType(source, R.id.id_textview, "field 'idTextview'", TextView.class);
    target.idImageview = Utils.findRequiredViewAsType(source, R.id.id_imageview, "field 'idImageview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.getHtml, "method 'onViewClicked'");
    view7f090163 = view;
    // All six buttons call the same onViewClicked, which must tell them apart by the clicked view.
    // The debouncing listener drops a further click that arrives before the main thread has
    // handled the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.postHtml, "method 'onViewClicked'");
    view7f090251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.getImage, "method 'onViewClicked'");
    view7f090164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadFile, "method 'onViewClicked'");
    view7f0904fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.downloadFile, "method 'onViewClicked'");
    view7f09011f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "method 'onViewClicked'");
    view7f0900e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestFragmentE target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idProgress = null;
    target.idTextview = null;
    target.idImageview = null;

    // Clearing the listeners stops these views from holding the anonymous listeners that still
    // reference target.
    view7f090163.setOnClickListener(null);
    view7f090163 = null;
    view7f090251.setOnClickListener(null);
    view7f090251 = null;
    view7f090164.setOnClickListener(null);
    view7f090164 = null;
    view7f0904fe.setOnClickListener(null);
    view7f0904fe = null;
    view7f09011f.setOnClickListener(null);
    view7f09011f = null;
    view7f0900e9.setOnClickListener(null);
    view7f0900e9 = null;
  }
}
