/*
 * Callback contract for live-room results: room info, anchor info, gift sending, LiveBiEntity and
 * relation updates come in as entities. onGetRoomInfoError carries no detail, while the gift and
 * Bi errors pass a message string.
 */
package com.garvator.bluesharktv.listener;

import com.garvator.bluesharktv.entity.AnchorInfoEntity;
import com.garvator.bluesharktv.entity.LiveBiEntity;
import com.garvator.bluesharktv.entity.LiveGiftEntity;
import com.garvator.bluesharktv.entity.LiveRoomInfoEntity;

public interface LiveRoomListener {

    void updateLiveRoomInfo(LiveRoomInfoEntity liveRoomInfoEntity);

    void onGetRoomInfoError();

    void onSendGiftError(String messgae);

    void updateAnchorInfo(AnchorInfoEntity anchorInfo);

    void updateSendGift(LiveGiftEntity liveGiftEntity);

    void onGetBiError(String message);

    void updateBi(LiveBiEntity liveBiEntity);

    void updateRelation(boolean b);
}
