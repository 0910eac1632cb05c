/*
 * Binds ChatGroupDetailActivity's view fields to views found by id in the given source view, and
 * routes five clickable views to the activity's onClick. Views that only show data are looked up
 * as optional, so they can be null. Views with click handlers are looked up as required, and
 * ButterKnife throws when one of those is missing. unbind clears every field and detaches every
 * listener that the constructor attached.
 */
package com.garvator.bluesharktv.message.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BaseActivity_ViewBinding;
import com.garvator.bluesharktv.message.view.ChatGroupDetailMemberView;
import com.garvator.bluesharktv.view.ContainsEmojiEditText;
import com.garvator.bluesharktv.view.RoundImageView;

public class ChatGroupDetailActivity_ViewBinding<T extends ChatGroupDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Click-bound views are kept here so unbind can detach their listeners.
   */
  private View imvNoticeEditView, viewGroupDetailMemberView, rlVerifyView, tvExitView, rightTextView;

  @UiThread
  public ChatGroupDetailActivity_ViewBinding(final T target, View source) {
    // The base class binds its own views first, before this class binds its own.
    super(target, source);

    // A plain findViewById lookup, so the field is null when the layout lacks this id, consistent
    // with its @Nullable declaration.
    target.contentView = source.findViewById(R.id.contentView);
    target.riv_head = Utils.findOptionalViewAsType(source, R.id.riv_head, "field 'riv_head'", RoundImageView.class);
    target.tv_group_name = Utils.findOptionalViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
    target.tv_group_id = Utils.findOptionalViewAsType(source, R.id.tv_group_id, "field 'tv_group_id'", TextView.class);
    View view;
    // Required because a click handler depends on it; the description string appears in
    // ButterKnife's error message if the view is absent.
    view = Utils.findRequiredView(source, R.id.imv_notice_edit, "method 'onClick'");
    target.imv_notice_edit = Utils.castView(view, R.id.imv_notice_edit, "field 'imv_notice_edit'", ImageView.class);
    imvNoticeEditView = view;
    // ButterKnife's debouncing listener ignores further clicks until its posted reset runs, so a
    // rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edt_notice = Utils.findOptionalViewAsType(source, R.id.edt_notice, "field 'edt_notice'", ContainsEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.view_group_detail_member, "method 'onClick'");
    target.view_group_detail_member = Utils.castView(view, R.id.view_group_detail_member, "field 'view_group_detail_member'", ChatGroupDetailMemberView.class);
    viewGroupDetailMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view_line = source.findViewById(R.id.view_line);
    target.rl_role = source.findViewById(R.id.rl_role);
    target.tv_role = Utils.findOptionalViewAsType(source, R.id.tv_role, "field 'tv_role'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_verify, "method 'onClick'");
    target.rl_verify = Utils.castView(view, R.id.rl_verify, "field 'rl_verify'", RelativeLayout.class);
    rlVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_verify = Utils.findOptionalViewAsType(source, R.id.tv_verify, "field 'tv_verify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onClick'");
    target.tv_exit = Utils.castView(view, R.id.tv_exit, "field 'tv_exit'", TextView.class);
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rightText is only wired for clicks here and is not assigned to any field of the target in
    // this class.
    view = Utils.findRequiredView(source, R.id.rightText, "method 'onClick'");
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Held in a local so the fields can still be cleared after the base class runs its own unbind.
    T target = this.target;
    super.unbind();

    target.contentView = null;
    target.riv_head = null;
    target.tv_group_name = null;
    target.tv_group_id = null;
    target.imv_notice_edit = null;
    target.edt_notice = null;
    target.view_group_detail_member = null;
    target.view_line = null;
    target.rl_role = null;
    target.tv_role = null;
    target.rl_verify = null;
    target.tv_verify = null;
    target.tv_exit = null;

    // Detaching the listeners drops the views' references to the target through the anonymous
    // click handlers.
    imvNoticeEditView.setOnClickListener(null);
    imvNoticeEditView = null;
    viewGroupDetailMemberView.setOnClickListener(null);
    viewGroupDetailMemberView = null;
    rlVerifyView.setOnClickListener(null);
    rlVerifyView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
