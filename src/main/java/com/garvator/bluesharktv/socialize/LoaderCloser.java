/*
 * Runnable that closes the share popup's loader through closeLoader3.
 */
package com.garvator.bluesharktv.socialize;

class LoaderCloser implements Runnable {
  final SharePopup popup;

  LoaderCloser(SharePopup popup) {
    this.popup = popup;
  }

  public void run() {
    this.popup.closeLoader3();
  }
}
