/*
 * Connects LiveGiftEffect's three slot fields to CombosView instances found by id in the given
 * source view, and clears them again on unbind. The lookups are optional, so a missing id leaves
 * its field null instead of failing. The binding keeps its target until unbind, and a second
 * unbind call throws.
 */
package com.garvator.bluesharktv.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.view.live.CombosView;

public class LiveGiftEffect_ViewBinding<T extends LiveGiftEffect> implements Unbinder {
  protected T target;

  @UiThread
  public LiveGiftEffect_ViewBinding(T target, View source) {
    this.target = target;

    target.cvOne = Utils.findOptionalViewAsType(source, R.id.cvOne, "field 'cvOne'", CombosView.class);
    target.cvTwo = Utils.findOptionalViewAsType(source, R.id.cvTwo, "field 'cvTwo'", CombosView.class);
    target.cvThree = Utils.findOptionalViewAsType(source, R.id.cvThree, "field 'cvThree'", CombosView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so calling unbind twice reaches this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cvOne = null;
    target.cvTwo = null;
    target.cvThree = null;

    this.target = null;
  }
}
