/*
 * Connects ChatInputView's fields to views found in source, and routes clicks on the input, emoji,
 * more and send views to target.onClick. Those four are required, and a missing one aborts
 * binding; the edit field, voice button and emoji panel are optional and may stay null. The
 * clickable views are kept here so unbind can detach their listeners after it clears the target's
 * fields.
 */
package com.garvator.bluesharktv.message.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.ContainsEmojiEditText;
import com.garvator.bluesharktv.view.toolbar.EmojiFaceView;

public class ChatInputView_ViewBinding<T extends ChatInputView> implements Unbinder {
  protected T target;

  private View imvInputView;
  private View imvEmojiView;
  private View imvMoreView;
  private View tvSendView;

  @UiThread
  public ChatInputView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and its error message uses the description
    // string to name what needed the view.
    view = Utils.findRequiredView(source, R.id.imv_input, "method 'onClick'");
    target.imv_input = Utils.castView(view, R.id.imv_input, "field 'imv_input'", ImageView.class);
    imvInputView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread handles its re-enable
    // post, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_emoji, "method 'onClick'");
    target.imv_emoji = Utils.castView(view, R.id.imv_emoji, "field 'imv_emoji'", ImageView.class);
    imvEmojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Optional lookup: a missing id leaves the field null, yet ChatInputView calls methods on it
    // directly, so the layout must still supply it.
    target.edt_input =
        Utils.findOptionalViewAsType(source, R.id.edt_input, "field 'edt_input'", ContainsEmojiEditText.class);
    target.tv_voice_btn = Utils.findOptionalViewAsType(source, R.id.tv_voice_btn, "field 'tv_voice_btn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_more, "method 'onClick'");
    target.imv_more = Utils.castView(view, R.id.imv_more, "field 'imv_more'", ImageView.class);
    imvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.emojifaceView =
        Utils.findOptionalViewAsType(source, R.id.emojiface_bar, "field 'emojifaceView'", EmojiFaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call throws here before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imv_input = null;
    target.imv_emoji = null;
    target.edt_input = null;
    target.tv_voice_btn = null;
    target.imv_more = null;
    target.tv_send = null;
    target.emojifaceView = null;

    // Removing the click listeners drops their references to target, so the views no longer call
    // into it.
    imvInputView.setOnClickListener(null);
    imvInputView = null;
    imvEmojiView.setOnClickListener(null);
    imvEmojiView = null;
    imvMoreView.setOnClickListener(null);
    imvMoreView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;

    this.target = null;
  }
}
