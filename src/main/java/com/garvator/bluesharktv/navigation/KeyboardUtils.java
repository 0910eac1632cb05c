package com.garvator.bluesharktv.navigation;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers. hideSoftInput/showSoftInput are the same calls as
 * hideKeyboard/showKeyboard under the names some callers use.
 */
public class KeyboardUtils {

    public static void hideKeyboard(View view) {
        hideKeyboard(view.getContext(), view);
    }

    /** Hides the keyboard of the window that view belongs to. */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(View view) {
        hideKeyboard(view);
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }

    /**
     * Focuses view (a ViewGroup passes the focus on to its editor) and shows the keyboard for the
     * focused editor. It is posted so that it also works right after a dialog is shown, when the
     * window has no focus yet.
     */
    public static void showKeyboard(final View view) {
        view.requestFocus();
        view.post(new Runnable() {
            @Override
            public void run() {
                View target = view.findFocus();
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(target != null ? target : view, InputMethodManager.SHOW_FORCED);
                }
            }
        });
    }

    public static void showSoftInput(View view) {
        showKeyboard(view);
    }

    /** True for the Enter key going down, or the IME's send/done action. */
    public static boolean isEnterKey(int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
            return true;
        }
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
    }
}
