package com.garvator.bluesharktv.live.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for the title field. The debouncing base class drops rapid repeat clicks before
 * doClick runs.
 */
class LiveShowPrepareClickListener1 extends DebouncingOnClickListener {
	final LiveShowPrepareActivity_ViewBinding binding;
	final LiveShowPrepareActivity target;
	LiveShowPrepareClickListener1(LiveShowPrepareActivity_ViewBinding binding, LiveShowPrepareActivity activity) {
		super();
		this.binding=binding;
		this.target=activity;

	}
	@Override
	public void doClick(View p0) {
		// Every listener forwards to handleClick, which must tell views apart by the view passed
		// in.
		target.handleClick(p0);
	}
}
