/*
 * Connects HomePageFragment's annotated fields to views in the given root, and routes clicks on
 * the two "add" text views to its onViewClicked through ButterKnife's debouncing listener, which
 * drops a click that arrives straight after another. Required lookups fail when an id is absent
 * from the layout. The two clickable views are also kept here so unbind can detach their
 * listeners. unbind nulls every bound field and may run only once: a second call throws because
 * target is already null.
 */
package com.cn.melvono.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.melvono.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View tvHotAddView;
  private View tvCorrelationAddView;

  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tvTimeTitle'", TextView.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    // Fetched as a plain View first so the same reference can be cast into the field, stored for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_hot_add, "field 'tvHotAdd' and method 'onViewClicked'");
    target.tvHotAdd = Utils.castView(view, R.id.tv_hot_add, "field 'tvHotAdd'", TextView.class);
    tvHotAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewHot = Utils.findRequiredViewAsType(source, R.id.recyclerView_hot, "field 'recyclerViewHot'", RecyclerView.class);
    target.tvCorrelation = Utils.findRequiredViewAsType(source, R.id.tv_correlation, "field 'tvCorrelation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_correlation_add, "field 'tvCorrelationAdd' and method 'onViewClicked'");
    target.tvCorrelationAdd = Utils.castView(view, R.id.tv_correlation_add, "field 'tvCorrelationAdd'", TextView.class);
    tvCorrelationAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewCorrelation = Utils.findRequiredViewAsType(source, R.id.recyclerView_correlation, "field 'recyclerViewCorrelation'", RecyclerView.class);
    target.smallLabel = Utils.findRequiredViewAsType(source, R.id.smallLabel, "field 'smallLabel'", SmartRefreshLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.tvTimeTitle = null;
    target.tvHot = null;
    target.tvHotAdd = null;
    target.recyclerViewHot = null;
    target.tvCorrelation = null;
    target.tvCorrelationAdd = null;
    target.recyclerViewCorrelation = null;
    target.smallLabel = null;
    target.tabLayout = null;
    target.tv = null;

    // Removing the listeners drops their references to the fragment, since each one calls
    // target.onViewClicked.
    tvHotAddView.setOnClickListener(null);
    tvHotAddView = null;
    tvCorrelationAddView.setOnClickListener(null);
    tvCorrelationAddView = null;
  }
}
