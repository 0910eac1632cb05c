/*
 * Adds the required picture view msg_image to the shared chat bindings, so every picture row
 * layout must contain that id. On unbind it keeps the holder before the base unbind clears target,
 * then nulls msgImage.
 */
package com.garvator.bluesharktv.message.adapter.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

/**
 * Used for both picture rows (ButterKnife falls back to the outer holder's binder).
 */
public class ImageChatViewHolder_ViewBinding<T extends ImageChatViewHolder> extends BaseChatViewHolder_ViewBinding<T> {

  @UiThread
  public ImageChatViewHolder_ViewBinding(T target, View source) {
    super(target, source);

    target.msgImage = Utils.findRequiredViewAsType(source, R.id.msg_image, "field 'msgImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Taken before super.unbind(), which sets this.target to null.
    T target = this.target;
    super.unbind();

    target.msgImage = null;
  }
}
