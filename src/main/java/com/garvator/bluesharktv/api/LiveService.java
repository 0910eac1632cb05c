package com.garvator.bluesharktv.api;

import com.garvator.bluesharktv.entity.AnchorInfoEntity;
import com.garvator.bluesharktv.entity.GrapHongbaoEntity;
import com.garvator.bluesharktv.entity.LiveBiEntity;
import com.garvator.bluesharktv.entity.LiveGiftEntity;
import com.garvator.bluesharktv.entity.LiveRoomInfoEntity;
import com.garvator.bluesharktv.entity.RankListEntity;
import com.garvator.bluesharktv.entity.WinnerListEntity;
import com.garvator.bluesharktv.listener.ResultListener;

public interface LiveService {

    void getLiveRoom(String id, ResultListener<LiveRoomInfoEntity> resultListener);

    void sendGift(String roomId, String giftId, int giveNum, ResultListener<LiveGiftEntity> resultListener);

    /**
     * Sends the ticket gift with a solved geetest captcha.
     */
    void validateGift(String roomId, String giftId, String geetest_challenge, String geetest_validate,
                      String geetest_seccode, ResultListener<LiveGiftEntity> resultListener);

    void getBi(String id, String totalRmb, ResultListener<LiveBiEntity> resultListener);

    void updateRelation(String id, String attentionUserId, ResultListener<Boolean> resultListener);

    void setMuzzled(String roomId, String userId, String type, ResultListener<Boolean> resultListener);

    void getRoomDetail(String roomId, ResultListener<AnchorInfoEntity> resultListener);

    void getRankList(String roomId, String rankType, ResultListener<RankListEntity> resultListener);

    /**
     * Blocking; returns the resolved stream address or null. Call it off the main thread.
     */
    String resolveWsAddress(String wsAddress);

    void getWinnerList(String roomId, ResultListener<WinnerListEntity> resultListener);

    void grabHongbao(String uuid, String red, String roomId, ResultListener<GrapHongbaoEntity> resultListener);

    /**
     * Lights the room once for a chat message sent while lighting is open; the reply is ignored.
     */
    void sendLightChat(String hlUuid);

    /**
     * Reports the room to the operators.
     */
    void report(String roomId, ResultListener<Boolean> resultListener);
}
