/*
 * Runnable that closes the share dialog's loading indicator when it runs.
 */
package com.garvator.bluesharktv.socialize;

class LoaderCloseTask implements Runnable {

    final SocializeDialog dialog;

    LoaderCloseTask(SocializeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.closeLoader2();
    }
}
