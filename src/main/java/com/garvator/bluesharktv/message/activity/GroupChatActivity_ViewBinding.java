/*
 * Binds the group chat's ranking container and ranking icon on top of the base chat binding, and
 * nulls them again when unbound.
 */
package com.garvator.bluesharktv.message.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class GroupChatActivity_ViewBinding<T extends GroupChatActivity> extends BaseChatActivity_ViewBinding<T> {
  @UiThread
  public GroupChatActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Both views are looked up as optional, so a missing id produces null rather than an
    // exception.
    target.rl_ranking_view = Utils.findOptionalViewAsType(source, R.id.rl_ranking_view, "field 'rl_ranking_view'", RelativeLayout.class);
    target.rankingImage = Utils.findOptionalViewAsType(source, R.id.rankingImage, "field 'rankingImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.rl_ranking_view = null;
    target.rankingImage = null;
  }
}
