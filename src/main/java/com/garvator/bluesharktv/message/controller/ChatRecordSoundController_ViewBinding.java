/*
 * Connects a ChatRecordSoundController to its recording views in the ButterKnife style. The
 * constructor looks up seven views inside the given source view by resource id and stores each in
 * a field of the target. unbind later sets those same fields to null and drops the target
 * reference. Create one binding per inflated layout and call unbind once.
 */
package com.garvator.bluesharktv.message.controller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class ChatRecordSoundController_ViewBinding<T extends ChatRecordSoundController> implements Unbinder {
  protected T target;

  @UiThread
  public ChatRecordSoundController_ViewBinding(T target, View source) {
    this.target = target;

    // Optional lookups leave a field null instead of failing when the layout lacks that id, so the
    // target has to expect null for any of these seven views.
    target.record_pop = Utils.findOptionalViewAsType(source, R.id.layout_record, "field 'record_pop'", RelativeLayout.class);
    target.voice_record_time = Utils.findOptionalViewAsType(source, R.id.voice_record_time, "field 'voice_record_time'", TextView.class);
    target.voice_record_progressbar = Utils.findOptionalViewAsType(source, R.id.voice_record_progressbar, "field 'voice_record_progressbar'", ProgressBar.class);
    target.tv_voice_tips = Utils.findOptionalViewAsType(source, R.id.tv_voice_tips, "field 'tv_voice_tips'", TextView.class);
    target.iv_record = Utils.findOptionalViewAsType(source, R.id.iv_record, "field 'iv_record'", ImageView.class);
    target.iv_record_layout = Utils.findOptionalViewAsType(source, R.id.iv_record_layout, "field 'iv_record_layout'", RelativeLayout.class);
    target.iv_cancel_layout = Utils.findOptionalViewAsType(source, R.id.iv_cancel_layout, "field 'iv_cancel_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.record_pop = null;
    target.voice_record_time = null;
    target.voice_record_progressbar = null;
    target.tv_voice_tips = null;
    target.iv_record = null;
    target.iv_record_layout = null;
    target.iv_cancel_layout = null;

    this.target = null;
  }
}
