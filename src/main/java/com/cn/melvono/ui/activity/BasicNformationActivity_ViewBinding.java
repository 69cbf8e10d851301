/*
 * Binds BasicNformationActivity's view fields to its layout and sends clicks on six views (View,
 * user_name, user_sex, user_birthday, user_place_of_abode and view01) to the single onViewClicked,
 * which tells them apart by view id. Each clickable view is also kept in its own field so that
 * unbind can remove its listener. unbind sets all twelve view fields and the six listeners to
 * null, and a second call throws.
 */
package com.cn.melvono.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.melvono.R;
import com.hjq.bar.TitleBar;
import com.hjq.widget.layout.SettingBar;

public class BasicNformationActivity_ViewBinding implements Unbinder {
  private BasicNformationActivity target;

  private View viewClick;

  private View userNameClick;

  private View userSexClick;

  private View userBirthdayClick;

  private View userPlaceOfAbodeClick;

  private View view01Click;

  @UiThread
  public BasicNformationActivity_ViewBinding(BasicNformationActivity activity) {
    // Roots the lookup at the window's decor view, which holds the layout only after the content
    // view is set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public BasicNformationActivity_ViewBinding(final BasicNformationActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // The View and view01 fields are plain View, so these lookups need no cast, unlike the
    // SettingBar rows.
    view = Utils.findRequiredView(source, R.id.View, "field 'View' and method 'onViewClicked'");
    target.View = view;
    viewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets onViewClicked switch on its id, and all six listeners share that one
        // entry point.
        target.onViewClicked(p0);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.icoGoBlack = Utils.findRequiredViewAsType(source, R.id.ico_go_black, "field 'icoGoBlack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.user_name, "field 'userName' and method 'onViewClicked'");
    // castView fails, naming the field, if the layout gives this id a type other than SettingBar.
    target.userName = Utils.castView(view, R.id.user_name, "field 'userName'", SettingBar.class);
    userNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_sex, "field 'userSex' and method 'onViewClicked'");
    target.userSex = Utils.castView(view, R.id.user_sex, "field 'userSex'", SettingBar.class);
    userSexClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_birthday, "field 'userBirthday' and method 'onViewClicked'");
    target.userBirthday = Utils.castView(view, R.id.user_birthday, "field 'userBirthday'", SettingBar.class);
    userBirthdayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_place_of_abode, "field 'userPlaceOfAbode' and method 'onViewClicked'");
    target.userPlaceOfAbode = Utils.castView(view, R.id.user_place_of_abode, "field 'userPlaceOfAbode'", SettingBar.class);
    userPlaceOfAbodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view01, "field 'view01' and method 'onViewClicked'");
    target.view01 = view;
    view01Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.individualResume = Utils.findRequiredViewAsType(source, R.id.individual_resume, "field 'individualResume'", TextView.class);
    target.ivIcoGoBlack = Utils.findRequiredViewAsType(source, R.id.iv_ico_go_black, "field 'ivIcoGoBlack'", ImageView.class);
    target.tvIndividualResume = Utils.findRequiredViewAsType(source, R.id.tv_individual_resume, "field 'tvIndividualResume'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicNformationActivity target = this.target;
    // Thrown on a second unbind, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.View = null;
    target.ivHead = null;
    target.icoGoBlack = null;
    target.userName = null;
    target.userSex = null;
    target.userBirthday = null;
    target.userPlaceOfAbode = null;
    target.view01 = null;
    target.individualResume = null;
    target.ivIcoGoBlack = null;
    target.tvIndividualResume = null;

    // Clearing each listener releases the anonymous class that holds target.
    viewClick.setOnClickListener(null);
    viewClick = null;
    userNameClick.setOnClickListener(null);
    userNameClick = null;
    userSexClick.setOnClickListener(null);
    userSexClick = null;
    userBirthdayClick.setOnClickListener(null);
    userBirthdayClick = null;
    userPlaceOfAbodeClick.setOnClickListener(null);
    userPlaceOfAbodeClick = null;
    view01Click.setOnClickListener(null);
    view01Click = null;
  }
}
