/*
 * Runs the bound CompletionListener after the delay; a null listener is skipped, so binding null
 * only hides the keyboard.
 */
package com.garvator.bluesharktv.player;

class CompletionRunnable implements Runnable {

    final CompletionEditorListener editorListener;

    CompletionRunnable(CompletionEditorListener editorListener) {
        this.editorListener = editorListener;
    }

    @Override
    public void run() {
        if (editorListener.completionListener != null) {
            editorListener.completionListener.onActionCompleted();
        }
    }
}
