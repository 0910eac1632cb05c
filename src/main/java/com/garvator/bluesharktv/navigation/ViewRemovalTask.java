/*
 * Posted by RemoveViewAfterAnimationListener; removes the animated view (parent) from its
 * container group on the handler's thread.
 */
package com.garvator.bluesharktv.navigation;

class ViewRemovalTask implements Runnable {
    final RemoveViewAfterAnimationListener listener;

    ViewRemovalTask(RemoveViewAfterAnimationListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.container.removeView(listener.parent);
    }
}
