/*
 * Connects InformationFragment's annotated fields and click handler to the views in its layout.
 * The constructor looks up each view by id, failing if one is absent or has the wrong type, stores
 * it in the fragment, and wires the two clickable labels to onViewClicked through debounced
 * listeners. unbind reverses this by clearing the fragment's view fields and removing both
 * listeners, and it can succeed only once per binding.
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
import com.hjq.bar.TitleBar;

public class InformationFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind nulls it, so a second unbind sees null and throws.
   */
  private InformationFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View groupMessagingClickView;

  private View xitongClickView;

  @UiThread
  public InformationFragment_ViewBinding(final InformationFragment target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TitleBar.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    View view;
    // The description string names both the field and the method so a missing view reports what
    // needed it.
    view = Utils.findRequiredView(source, R.id.tv_Group_messaging, "field 'tvGroupMessaging' and method 'onViewClicked'");
    target.tvGroupMessaging = Utils.castView(view, R.id.tv_Group_messaging, "field 'tvGroupMessaging'", TextView.class);
    groupMessagingClickView = view;
    // Debounced so that rapid repeated taps are not all delivered. Both labels share
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xitong, "field 'tvXitong' and method 'onViewClicked'");
    target.tvXitong = Utils.castView(view, R.id.tv_xitong, "field 'tvXitong'", TextView.class);
    xitongClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSpotNews = Utils.findRequiredViewAsType(source, R.id.tv_spot_news, "field 'tvSpotNews'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationFragment target = this.target;
    // The target is cleared before the fields, so any later unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.view = null;
    target.tvGroupMessaging = null;
    target.tvXitong = null;
    target.tvSpotNews = null;
    target.recyclerView = null;

    // Removing the listeners stops these views from calling into the fragment after unbind.
    groupMessagingClickView.setOnClickListener(null);
    groupMessagingClickView = null;
    xitongClickView.setOnClickListener(null);
    xitongClickView = null;
  }
}
