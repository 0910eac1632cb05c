/*
 * Binds the chat screen's list and input bar as required views and the title-bar images as
 * optional ones. unbind reverses this after the base binding is released.
 */
package com.garvator.bluesharktv.message.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.base.BasePullActivity_ViewBinding;
import com.garvator.bluesharktv.message.view.ChatInputView;
import com.garvator.bluesharktv.view.pullableview.PullableListView;

/**
 * Binds the chat list and input bar; a tap on rightImage or rankingImage (where the title bar has
 * them) goes to doRightTitleClick.
 */
public class BaseChatActivity_ViewBinding<T extends BaseChatActivity> extends BasePullActivity_ViewBinding<T> {
  private View rightImageView;
  private View rankingImageView;

  @UiThread
  public BaseChatActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Both fields are required, so a chat layout without either id fails here with an exception
    // rather than later on a null field.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", PullableListView.class);
    target.chatInputView = Utils.findRequiredViewAsType(source, R.id.chat_input_view, "field 'chatInputView'", ChatInputView.class);
    // One listener instance serves both images and calls doRightTitleClick with no argument, so
    // the subclass cannot tell which image was tapped.
    DebouncingOnClickListener titleClick = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doRightTitleClick();
      }
    };
    // findViewById returns null when the layout has no such id, which the checks here and in
    // unbind allow for.
    rightImageView = source.findViewById(R.id.rightImage);
    if (rightImageView != null) {
      rightImageView.setOnClickListener(titleClick);
    }
    rankingImageView = source.findViewById(R.id.rankingImage);
    if (rankingImageView != null) {
      rankingImageView.setOnClickListener(titleClick);
    }
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.listView = null;
    target.chatInputView = null;
    if (rightImageView != null) {
      rightImageView.setOnClickListener(null);
      rightImageView = null;
    }
    if (rankingImageView != null) {
      rankingImageView.setOnClickListener(null);
      rankingImageView = null;
    }
  }
}
