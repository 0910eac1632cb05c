package com.garvator.bluesharktv.my.activity;

import android.view.View;

/**
 * Exit dialog action: closes the screen and drops the unsaved edits.
 */
class BaseInfoActivity$1 implements View.OnClickListener {
	final BaseInfoActivity activity;

	BaseInfoActivity$1(BaseInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
