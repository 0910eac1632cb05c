/*
 * Clicks the bound view at once when the action arrives with a key event and action id 0,
 * EditorInfo.IME_NULL; the keyboard stays open, and returning false lets default handling
 * continue.
 */
package com.garvator.bluesharktv.player;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

class EnterClickListener implements TextView.OnEditorActionListener {

    final EditorActionBinder binder;
    final View view;

    EnterClickListener(EditorActionBinder binder, View view) {
        this.binder = binder;
        this.view = view;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (event != null && actionId == 0) {
            view.performClick();
        }
        return false;
    }
}
