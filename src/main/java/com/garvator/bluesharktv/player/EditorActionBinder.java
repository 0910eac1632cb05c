/*
 * Attaches one of three editor-action listeners to an EditText: a delayed completion callback, a
 * delayed click on Done, or an immediate click on Enter. Each call replaces whatever listener the
 * EditText had before.
 */
package com.garvator.bluesharktv.player;

import android.view.View;
import android.widget.EditText;

/**
 * editor action 绑定器
 */
public class EditorActionBinder {

    public interface CompletionListener {
        void onActionCompleted();
    }

    public void bindCompletionListener(EditText editText, CompletionListener completionListener) {
        editText.setOnEditorActionListener(new CompletionEditorListener(this, completionListener));
    }

    public void bindClickOnDone(EditText editText, View view) {
        editText.setOnEditorActionListener(new ClickEditorListener(this, view));
    }

    public void bindClickOnEnter(EditText editText, View view) {
        editText.setOnEditorActionListener(new EnterClickListener(this, view));
    }
}
