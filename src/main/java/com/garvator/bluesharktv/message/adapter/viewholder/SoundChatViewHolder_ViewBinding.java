/*
 * Adds the voice-row views to the shared chat bindings. layout_sound and the wave icon are
 * required. The length text and the unread dot may be absent, and SoundChatViewHolder.update
 * null-checks both.
 */
package com.garvator.bluesharktv.message.adapter.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

/**
 * Used for both voice rows (ButterKnife falls back to the outer holder's binder).
 */
public class SoundChatViewHolder_ViewBinding<T extends SoundChatViewHolder> extends BaseChatViewHolder_ViewBinding<T> {

  @UiThread
  public SoundChatViewHolder_ViewBinding(T target, View source) {
    super(target, source);

    target.layoutSound = Utils.findRequiredView(source, R.id.layout_sound, "field 'layoutSound'");
    target.soundAnimation = Utils.findRequiredViewAsType(source, R.id.imv_sound, "field 'soundAnimation'", ImageView.class);
    target.tvSoundLength = Utils.findOptionalViewAsType(source, R.id.tv_sound_length, "field 'tvSoundLength'", TextView.class);
    // A plain findViewById, which returns null when the layout has no such id, just like the
    // optional lookups.
    target.noReadMark = source.findViewById(R.id.no_read_mark);
  }

  @Override
  public void unbind() {
    // Taken before super.unbind(), which clears this.target.
    T target = this.target;
    super.unbind();

    target.layoutSound = null;
    target.soundAnimation = null;
    target.tvSoundLength = null;
    target.noReadMark = null;
  }
}
