/*
 * Finds the five views that IAnswerQuestionsActivity declares with @BindView and assigns them to
 * its fields, then nulls them again on unbind. Each view is looked up by resource id inside
 * source, which is the window's decor view when the one-argument constructor is used. Butter
 * Knife's findRequiredViewAsType throws when an id is missing or a view has a different type. The
 * class is not final and unbind is marked @CallSuper, so a subclass binding that overrides unbind
 * has to call this one.
 */
package com.cn.melvono.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.melvono.R;
import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.hjq.widget.layout.HintLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IAnswerQuestionsActivity_ViewBinding implements Unbinder {
  private IAnswerQuestionsActivity target;

  @UiThread
  public IAnswerQuestionsActivity_ViewBinding(IAnswerQuestionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IAnswerQuestionsActivity_ViewBinding(IAnswerQuestionsActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivHintIcon = Utils.findRequiredViewAsType(source, R.id.iv_hint_icon, "field 'ivHintIcon'", HintLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IAnswerQuestionsActivity target = this.target;
    // The first call clears target, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.ivHintIcon = null;
    target.smartRefresh = null;
  }
}
