/*
 * Looks up every view field of GroupChatMessageActivity by id under a root view and attaches a
 * debouncing click listener to six of them. All six call the same onViewClicked(View), which tells
 * them apart by id. Each clickable view is also kept in a field of its own so that unbind can
 * detach its listener after the activity's references are cleared. Lookups are required, so a
 * layout missing any id fails at construction with the field named in the message. unbind clears
 * everything and can run only once.
 */
package com.cn.melvono.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.cn.melvono.R;
import com.hjq.bar.TitleBar;
import com.hjq.widget.layout.SettingBar;

public class GroupChatMessageActivity_ViewBinding implements Unbinder {
  private GroupChatMessageActivity target;

  /**
   * There is one field per clickable view; these outlive the nulling of the activity's fields and
   * exist only to be detached in unbind.
   */
  private View tvBankClickView;
  private View overtimeClickView;
  private View groupNameClickView;
  private View setupManagerClickView;
  private View bannedToPostClickView;
  private View detailsOnTheProblemClickView;

  @UiThread
  public GroupChatMessageActivity_ViewBinding(GroupChatMessageActivity target) {
    // The decor view covers the whole window, so the content view must already be set or the
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupChatMessageActivity_ViewBinding(final GroupChatMessageActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.chat = Utils.findRequiredViewAsType(source, R.id.chat, "field 'chat'", TextView.class);
    // findRequiredView followed by castView uses one lookup for both the field and the listener;
    // castView checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_bank, "field 'tvBank' and method 'onViewClicked'");
    target.tvBank = Utils.castView(view, R.id.tv_bank, "field 'tvBank'", TextView.class);
    tvBankClickView = view;
    // The debouncing base class ignores taps that arrive before the previous one has been
    // processed, so a double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, and its id drives the switch in onViewClicked.
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.constraintLayout1 = Utils.findRequiredViewAsType(source, R.id.constraintLayout1, "field 'constraintLayout1'", ConstraintLayout.class);
    target.GroupChatCountdown = Utils.findRequiredViewAsType(source, R.id.Group_chat_countdown, "field 'GroupChatCountdown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.overtime, "field 'overtime' and method 'onViewClicked'");
    target.overtime = Utils.castView(view, R.id.overtime, "field 'overtime'", TextView.class);
    overtimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Group_name, "field 'GroupName' and method 'onViewClicked'");
    target.GroupName = Utils.castView(view, R.id.Group_name, "field 'GroupName'", SettingBar.class);
    groupNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Setup_manager, "field 'SetupManager' and method 'onViewClicked'");
    target.SetupManager = Utils.castView(view, R.id.Setup_manager, "field 'SetupManager'", SettingBar.class);
    setupManagerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.banned_to_post, "field 'bannedToPost' and method 'onViewClicked'");
    target.bannedToPost = Utils.castView(view, R.id.banned_to_post, "field 'bannedToPost'", SettingBar.class);
    bannedToPostClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Details_on_the_problem, "field 'DetailsOnTheProblem' and method 'onViewClicked'");
    target.DetailsOnTheProblem = Utils.castView(view, R.id.Details_on_the_problem, "field 'DetailsOnTheProblem'", SettingBar.class);
    detailsOnTheProblemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    // countdownView gets no click wiring here; the activity drives it through start and its end
    // listener.
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupChatMessageActivity target = this.target;
    // Reading target into a local and nulling the field first makes a second call throw instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any activity code that runs later and
    // touches them fails with NullPointerException.
    target.titleBar = null;
    target.chat = null;
    target.tvBank = null;
    target.recyclerView = null;
    target.constraintLayout = null;
    target.constraintLayout1 = null;
    target.GroupChatCountdown = null;
    target.overtime = null;
    target.GroupName = null;
    target.SetupManager = null;
    target.bannedToPost = null;
    target.DetailsOnTheProblem = null;
    target.iv = null;
    target.countdownView = null;

    // Listeners are removed so the views no longer hold the anonymous listeners that capture the
    // activity.
    tvBankClickView.setOnClickListener(null);
    tvBankClickView = null;
    overtimeClickView.setOnClickListener(null);
    overtimeClickView = null;
    groupNameClickView.setOnClickListener(null);
    groupNameClickView = null;
    setupManagerClickView.setOnClickListener(null);
    setupManagerClickView = null;
    bannedToPostClickView.setOnClickListener(null);
    bannedToPostClickView = null;
    detailsOnTheProblemClickView.setOnClickListener(null);
    detailsOnTheProblemClickView = null;
  }
}
