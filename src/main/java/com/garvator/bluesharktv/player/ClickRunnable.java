/*
 * Posted by ClickEditorListener; when run, it clicks that listener's bound view.
 */
package com.garvator.bluesharktv.player;

class ClickRunnable implements Runnable {


    final ClickEditorListener listener;

    ClickRunnable(ClickEditorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.view.performClick();
    }
}
