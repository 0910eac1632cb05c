/*
 * Works like ClickEditorListener but ends in a callback: on the Done action or any key-down event
 * it hides the keyboard, and 300 ms later CompletionRunnable calls the bound CompletionListener.
 * Returning false leaves the TextView's default action handling in place.
 */
package com.garvator.bluesharktv.player;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.garvator.bluesharktv.navigation.KeyboardUtils;

class CompletionEditorListener implements TextView.OnEditorActionListener {

    final EditorActionBinder binder;
    final EditorActionBinder.CompletionListener completionListener;

    CompletionEditorListener(EditorActionBinder binder, EditorActionBinder.CompletionListener completionListener) {
        this.binder = binder;
        this.completionListener = completionListener;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        Context context = v.getContext();
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_DOWN)) {
            KeyboardUtils.hideKeyboard(context, v);

            // A new Handler for each action means repeated Done presses each schedule their own
            // callback.
            Handler handler = new Handler();
            handler.postDelayed(new CompletionRunnable(this), 300);
        }
        return false;
    }
}
