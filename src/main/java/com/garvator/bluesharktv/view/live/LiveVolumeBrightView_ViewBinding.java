/*
 * Binds the icon and progress bar of LiveVolumeBrightView by id and clears them on unbind. The
 * lookups are optional, so a missing id leaves the field null instead of failing.
 */
package com.garvator.bluesharktv.view.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvator.bluesharktv.R;

public class LiveVolumeBrightView_ViewBinding<T extends LiveVolumeBrightView> implements Unbinder {

	protected T target;

	@UiThread
	public LiveVolumeBrightView_ViewBinding(T target, View source) {
		this.target = target;

		target.imv_icon = Utils.findOptionalViewAsType(source,R.id.imv_icon,"field 'imv_icon'", ImageView.class);
		target.lrv_view = Utils.findOptionalViewAsType(source,R.id.lrv_view,"field 'lrv_view'", LiveRectView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind throws, since the target is dropped after the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.imv_icon = null;
		target.lrv_view = null;

		this.target = null;
	}
}
