/*
 * Declares one callback per kind of room event. Most methods receive the parsed message for their
 * event, while onPlay, onStop and onForbid carry no payload, so an implementation learns only that
 * the event happened. A single implementation must handle every event type, because the interface
 * has no default methods.
 */
package com.garvator.bluesharktv.chat.callback;

import com.garvator.bluesharktv.chat.entity.ChatFishMsg;
import com.garvator.bluesharktv.chat.entity.ChatGiftMsg;
import com.garvator.bluesharktv.chat.entity.ChatLightMsg;
import com.garvator.bluesharktv.chat.entity.ChatLotteryMsg;
import com.garvator.bluesharktv.chat.entity.ChatMuzzledMsg;
import com.garvator.bluesharktv.chat.entity.ChatNoticeMsg;
import com.garvator.bluesharktv.chat.entity.ChatUnMuzzledMsg;
import com.garvator.bluesharktv.chat.entity.ChatWinMsg;
import com.garvator.bluesharktv.other.network.entity.ChatRoomNoticeMsg;

/**
 * 用于房间事件接收
 */
public interface ChatEventListener {

    void onFish(ChatFishMsg msg);

    void onWin(ChatWinMsg msg);

    void onNotice(ChatNoticeMsg msg);

    void onGift(ChatGiftMsg msg);

    void onLottery(ChatLotteryMsg msg);

    void onPlay();

    void onStop();

    void onForbid();

    void onRoomNotice(ChatRoomNoticeMsg msg);

    void onMuzzled(ChatMuzzledMsg chatMuzzledEntity);

    void onUnMuzzled(ChatUnMuzzledMsg chatUnMuzzledEntity);

    void onLight(ChatLightMsg entity);

}
