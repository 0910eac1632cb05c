/*
 * Callback contract for incoming chat-room events, with one method per message kind (chat, join,
 * notice, gift, mute, unmute, fish, light, win, lottery), plus connection success, leaving and an
 * error exit that carries an int code.
 */
package com.garvator.bluesharktv.listener;

import com.garvator.bluesharktv.chat.entity.ChatFishMsg;
import com.garvator.bluesharktv.chat.entity.ChatGiftMsg;
import com.garvator.bluesharktv.chat.entity.ChatLightMsg;
import com.garvator.bluesharktv.chat.entity.ChatLotteryMsg;
import com.garvator.bluesharktv.chat.entity.ChatMsg;
import com.garvator.bluesharktv.chat.entity.ChatMuzzledMsg;
import com.garvator.bluesharktv.chat.entity.ChatNoticeMsg;
import com.garvator.bluesharktv.chat.entity.ChatUnMuzzledMsg;
import com.garvator.bluesharktv.chat.entity.ChatWinMsg;
import com.garvator.bluesharktv.other.network.entity.ChatRoomNoticeMsg;

public interface ChatMessageListener {


    void onConnectionSuccess();


	void onChatMessage(ChatMsg chatMsg);

	void joined(ChatMsg chatMsg);

	void left();

	void onNotice(ChatNoticeMsg chatMsg);

	void onGift(ChatGiftMsg chatMsg);

	/**
	 * Room notices come in as the network entity ChatRoomNoticeMsg, while onNotice receives the
	 * chat entity ChatNoticeMsg.
	 */
	void onRoomNotice(ChatRoomNoticeMsg roomNoticeMsg);

	void onMuzzled(ChatMuzzledMsg chatMsg);

	void onUnMuzzled(ChatUnMuzzledMsg chatUnMuzzledMsg);

	void onFish(ChatFishMsg chatFishMsg);

	void onLight(ChatLightMsg lightMsg);

	void errorFinish(int errorNo);

	void onWin(ChatWinMsg msg);

	void onLottery(ChatLotteryMsg msg);
}
