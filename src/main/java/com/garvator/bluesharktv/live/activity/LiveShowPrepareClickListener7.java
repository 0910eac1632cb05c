package com.garvator.bluesharktv.live.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for the close button. The debouncing base class drops rapid repeat clicks before
 * doClick.
 */
class LiveShowPrepareClickListener7 extends DebouncingOnClickListener {
	final LiveShowPrepareActivity_ViewBinding binding;
	final LiveShowPrepareActivity target;
	LiveShowPrepareClickListener7(LiveShowPrepareActivity_ViewBinding binding, LiveShowPrepareActivity activity) {
		super();
		this.binding=binding;
		this.target=activity;

	}
	@Override
	public void doClick(View p0) {
		target.handleClick(p0);
	}
}
