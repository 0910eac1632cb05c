/*
 * Receives the outcome of the share report; onSuccess casts the result to Boolean, and neither
 * outcome causes further action.
 */
package com.garvator.bluesharktv.socialize;

import com.garvator.bluesharktv.listener.DataListener;

class SharePopupDataListener implements DataListener {
  final SharePopup popup;

  SharePopupDataListener(SharePopup popup) {
    this.popup = popup;
  }

  public void onSuccess(Object result) {
    this.handleResult((Boolean)result);
  }

  public void onError(Throwable error) {
  }

  public void handleResult(Boolean result) {
  }
}
