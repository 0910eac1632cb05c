/*
 * Handles the Done action, or any key-down delivered with the editor action, by hiding the
 * keyboard and then clicking the bound view 300 ms later through ClickRunnable. It returns false,
 * so the TextView's default handling still runs.
 */
package com.garvator.bluesharktv.player;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.garvator.bluesharktv.navigation.KeyboardUtils;

class ClickEditorListener implements TextView.OnEditorActionListener {

    final EditorActionBinder binder;
    final View view;

    ClickEditorListener(EditorActionBinder binder, View view) {
        this.binder = binder;
        this.view = view;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        Context context = v.getContext();
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_DOWN)) {
            KeyboardUtils.hideKeyboard(context, v);

            Handler handler = new Handler();
            handler.postDelayed(new ClickRunnable(this), 300);
        }
        return false;
    }
}
