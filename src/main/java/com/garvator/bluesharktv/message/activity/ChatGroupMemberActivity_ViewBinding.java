/*
 * Connects ChatGroupMemberActivity's fields to its layout views and routes clicks on rankingImage
 * to the activity's onClick. rl_ranking_view and edt_search are looked up as optional, so they may
 * be null, while rankingImage is required. The clicks go through a listener that filters rapid
 * repeats. unbind runs the base unbind, then clears the three fields and removes the click
 * listener it set.
 */
package com.garvator.bluesharktv.message.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BasePullListViewActivity_ViewBinding;

public class ChatGroupMemberActivity_ViewBinding<T extends ChatGroupMemberActivity> extends BasePullListViewActivity_ViewBinding<T> {
  private View rankingImageView;

  @UiThread
  public ChatGroupMemberActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.rl_ranking_view = Utils.findOptionalViewAsType(source, R.id.rl_ranking_view, "field 'rl_ranking_view'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rankingImage, "method 'onClick'");
    target.rankingImage = Utils.castView(view, R.id.rankingImage, "field 'rankingImage'", ImageView.class);
    // The view is kept so that unbind can detach its click listener.
    rankingImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edt_search = Utils.findOptionalViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
  }

  @Override
  public void unbind() {
    // target is read before super.unbind() runs, and the fields are cleared on that reference.
    T target = this.target;
    super.unbind();

    target.rl_ranking_view = null;
    target.rankingImage = null;
    target.edt_search = null;

    rankingImageView.setOnClickListener(null);
    rankingImageView = null;
  }
}
