/*
 * Callback contract for a chat input surface that reports user actions: message clicks, plain or
 * loud sends, gifts by id, muting, reporting, scroll visibility and closing.
 */
package com.garvator.bluesharktv.listener;

import com.garvator.bluesharktv.chat.entity.ChatMsg;

public interface ChatInputListener {


	void onChatMsgClick(ChatMsg chatMsg);

	void onSendLoud(String content);

	void onSend(String string);

    /**
     * 根据id赠送鲨鱼币礼物
     */
    void onSendGift(String id);
    /**
     * 根据id赠送鲨鱼豆礼物
     */
    void onSendGift(String id, int giftId);

	void onMuzzled(String userId, String nickName);

	void onReport(String userId, String mark);

	void onScrollVisibility(int VISIBILITY);

	void acFinish();

	void onGetFlower();
}
