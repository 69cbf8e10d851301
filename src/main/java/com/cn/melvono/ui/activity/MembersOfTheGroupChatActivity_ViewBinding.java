/*
 * Binds each view field of MembersOfTheGroupChatActivity to the view with the matching id under a
 * root view, and clears those fields again in unbind. The one-argument constructor uses the
 * activity window's decor view as the root, so it has to run after the activity's content view is
 * set. After one unbind, a second call throws.
 */
package com.cn.melvono.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.melvono.R;
import com.hjq.bar.TitleBar;
import com.suke.widget.SwitchButton;

public class MembersOfTheGroupChatActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; a null value marks the binding as already cleared.
   */
  private MembersOfTheGroupChatActivity target;

  @UiThread
  public MembersOfTheGroupChatActivity_ViewBinding(MembersOfTheGroupChatActivity target) {
    // Searches the whole window, so every id bound below must be present in the layout that is
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembersOfTheGroupChatActivity_ViewBinding(MembersOfTheGroupChatActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvGroupChatManager = Utils.findRequiredViewAsType(source, R.id.tv_Group_chat_manager, "field 'tvGroupChatManager'", TextView.class);
    target.tvAdministrator = Utils.findRequiredViewAsType(source, R.id.tv_Administrator, "field 'tvAdministrator'", TextView.class);
    target.recyclerViewAdministrator = Utils.findRequiredViewAsType(source, R.id.recyclerView_Administrator, "field 'recyclerViewAdministrator'", RecyclerView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
    target.tvMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_member_num, "field 'tvMemberNum'", TextView.class);
    target.memberRecyler = Utils.findRequiredViewAsType(source, R.id.member_recyler, "field 'memberRecyler'", RecyclerView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MembersOfTheGroupChatActivity target = this.target;
    // The state check runs before anything is cleared. A repeated unbind then fails at once and
    // leaves the activity untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so the views are not held
    // after unbinding.
    target.titleBar = null;
    target.tvGroupChatManager = null;
    target.tvAdministrator = null;
    target.recyclerViewAdministrator = null;
    target.tvMember = null;
    target.tvMemberNum = null;
    target.memberRecyler = null;
    target.switchButton = null;
    target.relativeLayout = null;
  }
}
