/*
 * Share listener for SharePopup: completion shows a toast, closes the loader and, when room info
 * is set, reports the room id; a cancel closes the loader and shows a toast.
 */
package com.garvator.bluesharktv.socialize;

class SharePopupCallback implements ShareHandler.ShareListener {
  final SharePopup popup;

  SharePopupCallback(SharePopup popup) {
    this.popup = popup;
  }

  public void onShareCompleted() {
    this.popup.showToast("分享完成");
    this.popup.closeLoader3();
    if(this.popup.liveRoomInfo != null){
      SharePopup.dispatchShareStat(this.popup, Integer.valueOf(this.popup.liveRoomInfo.getRoomIdInt()));
    }

  }

  public void onShareCancel() {
    this.popup.closeLoader3();
    this.popup.showToast("取消分享");
  }
}
