/*
 * Binds views from an inflated user-info dialog layout into fields of a UserInfoDialogFragment and
 * routes clicks on ten of them to the fragment's single handleClick method. The constructor looks
 * up each id under the given source view and casts it to the field's declared type. For clickable
 * views it also keeps the raw View in a private field, so unbind can detach the listener later.
 * unbind reverses everything and works only once; a second call throws because target has been
 * cleared. Both methods are marked for the UI thread.
 */
package com.garvator.bluesharktv.live.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.common.widget.RankView;

/**
 * The type parameter lets the same binder fill the fields of any UserInfoDialogFragment subclass
 * instance without a cast.
 */
public class UserInfoDialogFragment_ViewBinding<T extends UserInfoDialogFragment> implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; a null value is how unbind detects that
   * bindings were already cleared.
   */
  protected T target;

  /**
   * These View fields exist only for views that got a click listener. unbind nulls the target's
   * fields first, so it needs its own references to remove the listeners afterwards.
   */
  private View banTalkView;

  private View banShowView;

  private View setAsAdminView;

  private View focusOnView;

  private View reportView;

  private View managerView;

  private View privateChatView;

  private View dynamicView;

  private View addFriendView;

  private View closeView;

  @UiThread
  public UserInfoDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views take two steps, lookup then cast, because the same View both fills a target
    // field and receives a listener. The description therefore names both the field and
    // handleClick.
    view = Utils.findRequiredView(source, R.id.tv_ban_talk, "field 'mBtnBanTalk' and method 'handleClick'");
    target.mBtnBanTalk = Utils.castView(view, R.id.tv_ban_talk, "field 'mBtnBanTalk'", TextView.class);
    banTalkView = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick, so a double
    // tap does not run handleClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same method with the clicked view, so handleClick must branch
        // on the view's id to tell ban, admin, follow, report and the other actions apart.
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ban_show, "field 'mBtnBanShow' and method 'handleClick'");
    target.mBtnBanShow = Utils.castView(view, R.id.tv_ban_show, "field 'mBtnBanShow'", TextView.class);
    banShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_as_admin, "field 'mBtnSetAsAdmin' and method 'handleClick'");
    target.mBtnSetAsAdmin = Utils.castView(view, R.id.tv_set_as_admin, "field 'mBtnSetAsAdmin'", TextView.class);
    setAsAdminView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    // Display-only views use the one-step lookup-and-cast and keep no raw reference, since no
    // listener needs removing later.
    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mImgAvatar'", SimpleDraweeView.class);
    target.img_medal1 = Utils.findRequiredViewAsType(source, R.id.img_medal1, "field 'img_medal1'", SimpleDraweeView.class);
    target.img_medal2 = Utils.findRequiredViewAsType(source, R.id.img_medal2, "field 'img_medal2'", SimpleDraweeView.class);
    target.mTvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'mTvAnchorName'", TextView.class);
    target.mTvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'mTvUserType'", TextView.class);
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mTvAnchorDescription = Utils.findRequiredViewAsType(source, R.id.tv_anchor_description, "field 'mTvAnchorDescription'", TextView.class);
    target.mTvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'mTvFans'", TextView.class);
    target.mTvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'mTvAttention'", TextView.class);
    target.mTvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'mTvUserId'", TextView.class);
    // These three containers are bound as LinearLayout; if the layout declares a different view
    // class for these ids, the cast fails at bind time.
    target.mLLBanShow = Utils.findRequiredViewAsType(source, R.id.ll_ban_show, "field 'mLLBanShow'", LinearLayout.class);
    target.mLLSetAdmin = Utils.findRequiredViewAsType(source, R.id.ll_set_admin, "field 'mLLSetAdmin'", LinearLayout.class);
    target.mLlCtrl = Utils.findRequiredViewAsType(source, R.id.ll_ctrl, "field 'mLlCtrl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_focus_on, "field 'mTvFocusOn' and method 'handleClick'");
    target.mTvFocusOn = Utils.castView(view, R.id.tv_focus_on, "field 'mTvFocusOn'", TextView.class);
    focusOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'mTvReport' and method 'handleClick'");
    target.mTvReport = Utils.castView(view, R.id.tv_report, "field 'mTvReport'", TextView.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manager, "field 'mTvManager' and method 'handleClick'");
    target.mTvManager = Utils.castView(view, R.id.tv_manager, "field 'mTvManager'", TextView.class);
    managerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_chat, "field 'mTvPrivateChat' and method 'handleClick'");
    target.mTvPrivateChat = Utils.castView(view, R.id.tv_private_chat, "field 'mTvPrivateChat'", TextView.class);
    privateChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dynamic, "field 'mTvDynamic' and method 'handleClick'");
    target.mTvDynamic = Utils.castView(view, R.id.tv_dynamic, "field 'mTvDynamic'", TextView.class);
    dynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_friends, "field 'mTvAddFriend' and method 'handleClick'");
    target.mTvAddFriend = Utils.castView(view, R.id.tv_add_friends, "field 'mTvAddFriend'", TextView.class);
    addFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    // The level badge must be the app's RankView widget in the layout, or the typed lookup fails.
    target.tv_user_level = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tv_user_level'", RankView.class);
    // The close button has no field on the target; closeView is the only reference to it, which is
    // why its description names only the method.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'handleClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: target is nulled at the end, so repeating the call throws
    // instead of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the fragment drop its view references once the dialog's view
    // goes away; code reading these fields after unbind gets null.
    target.mBtnBanTalk = null;
    target.mBtnBanShow = null;
    target.mBtnSetAsAdmin = null;
    target.mImgAvatar = null;
    target.img_medal1 = null;
    target.img_medal2 = null;
    target.mTvAnchorName = null;
    target.mTvUserType = null;
    target.mTvGender = null;
    target.mTvAge = null;
    target.mTvLocation = null;
    target.mTvAnchorDescription = null;
    target.mTvFans = null;
    target.mTvAttention = null;
    target.mTvUserId = null;
    target.mLLBanShow = null;
    target.mLLSetAdmin = null;
    target.mLlCtrl = null;
    target.mTvFocusOn = null;
    target.mTvReport = null;
    target.mTvManager = null;
    target.mTvPrivateChat = null;
    target.mTvDynamic = null;
    target.mTvAddFriend = null;
    target.tv_user_level = null;

    // Clearing each listener stops the views from holding anonymous listeners that capture target.
    // This must follow construction, because every one of these View fields is non-null only after
    // the constructor ran.
    banTalkView.setOnClickListener(null);
    banTalkView = null;
    banShowView.setOnClickListener(null);
    banShowView = null;
    setAsAdminView.setOnClickListener(null);
    setAsAdminView = null;
    focusOnView.setOnClickListener(null);
    focusOnView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    managerView.setOnClickListener(null);
    managerView = null;
    privateChatView.setOnClickListener(null);
    privateChatView = null;
    dynamicView.setOnClickListener(null);
    dynamicView = null;
    addFriendView.setOnClickListener(null);
    addFriendView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    // Cleared last, so the guard at the top only trips after a complete unbind.
    this.target = null;
  }
}
