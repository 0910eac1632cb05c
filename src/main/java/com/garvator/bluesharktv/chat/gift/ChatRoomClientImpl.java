/*
 * Room chat client that turns incoming XMPP group messages into ChatMsg objects. handlePacket
 * reads the sender's occupant name, then splits the pipe-separated user-info text after the slash
 * in the sender address into VIP, level, user type and medal fields. Messages with a nonzero
 * sender id go to the message listener. Messages from id 0 named admin carry a JSON body whose
 * type field selects a ChatEventListener callback, which runs on the handler thread.
 * prepareSession treats a missing session id as a guest with user id 0 and a random session.
 */
package com.garvator.bluesharktv.chat.gift;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvator.bluesharktv.chat.callback.ChatEventListener;
import com.garvator.bluesharktv.chat.entity.ChatGiftMsg;
import com.garvator.bluesharktv.chat.entity.ChatMsg;
import com.garvator.bluesharktv.chat.entity.ChatSysMsgType;
import com.garvator.bluesharktv.common.util.Base64Codec;
import com.garvator.bluesharktv.common.util.ChatMsgParser;
import com.garvator.bluesharktv.common.util.Logger;

import java.text.SimpleDateFormat;
import java.util.UUID;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.PacketExtension;

/**
 * 聊天房间
 */
public class ChatRoomClientImpl extends BaseChatRoomClient<ChatMsg> implements ChatRoomClient {

    /**
     * Set true for the guest user 0 and false otherwise, both in prepareSession and in joinRoom.
     */
    private boolean joined = false;
    private ChatEventListener roomListener;

    /**
     * Of these ids, this class uses only the second entry: gifts with that id are not passed to
     * onGift.
     */
    public static String[] giftIds = new String[]{"00000000000000000000000000000001",
            "00000000000000000000000000000002",
            "00000000000000000000000000000004",
            "00000000000000000000000000000006",
            "00000000000000000000000000000009",
            "00000000000000000000000000000010",
            "00000000000000000000000000000007",
            "A21F8DCD30A3434C8B5BC60272A51E29"};

    private final String userTypeKey = "user_type";

    @Override
    protected void prepareSession() {
        // A null session id means no logged-in user, so a random UUID serves as the session id.
        if (config.getSessionId() == null) {
            config.setUserId("0");//游客用户直接加入普通聊天室
            String sessionId = UUID.randomUUID().toString();
            config.setSessionId(sessionId);
            joined = true;
        } else {
            joined = false;
        }
        // The base preparation runs after the ids are filled in, so it sees the guest values.
        super.prepareSession();
    }

    /**
     * 解析chat文本数据
     */
    @Override
    protected void handlePacket(Packet packet) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd    hh:mm:ss");
        long times = System.currentTimeMillis();
        String time = formatter.format(times);
        // Only Message packets are handled; null and other packet types are ignored.
        if (packet == null || !(packet instanceof Message)) return;
        try {
            Message message = (Message) packet;
            // Index 0 becomes the sender id and index 1 the display name; a null result drops the
            // packet.
            String[] participantName = parseOccupant(message.getFrom());
            if (participantName == null) return;
            ChatMsg chatMsg = new ChatMsg();
            chatMsg.setFromName(participantName[1]);
            chatMsg.setContent(message.getBody());
            chatMsg.setFromId(participantName[0]);
            chatMsg.setTime(getMessageTime(message));
            // When present, a jabber:client extension supplies the user type and takes precedence
            // over the user-info field below.
            PacketExtension exchatMap = message.getExtension("jabber:client");
            if (exchatMap != null) {
                chatMsg.setUser_type(extractValue(exchatMap.toXML()));
            }

            String from = message.getFrom();
            // The user info is everything after the first slash of the sender address, and it
            // stays empty when there is no slash.
            int position = from.indexOf("/");
            String userInfo = "";
            if (position != -1) {
                userInfo = from.substring(position + 1, from.length());
            }

            String[] datas = userInfo.split("\\|");

            // At least nine fields are needed: field 3 is VIP, 4 is level, 6 is user type, and 7
            // and 8 are Base64 medal pictures, where empty or 0 means none. For example,
            // "a|b|c|1|5|d|2|0|0" gives VIP 1, level 5, user type 2 and no medals; empty user info
            // splits into one field and takes the fallback branch.
            if (datas.length >= 9) {
                chatMsg.setIsVip(datas[3]);
                chatMsg.setLevel(datas[4]);
                if (exchatMap == null) {
                    chatMsg.setUser_type(datas[6]);
                }
                if (!TextUtils.isEmpty(datas[7]) && !"0".equals(datas[7])) {
                    byte[] bizCardBytes1 = Base64Codec.decode(datas[7]);
                    // The decoded bytes become a string in the platform's default charset.
                    String bizCard1 = new String(bizCardBytes1);
                    chatMsg.setMedalPic1(bizCard1);
                }
                if (!TextUtils.isEmpty(datas[8]) && !"0".equals(datas[8])) {
                    byte[] bizCardBytes2 = Base64Codec.decode(datas[8]);
                    String bizCard2 = new String(bizCardBytes2);
                    chatMsg.setMedalPic2(bizCard2);
                }
            } else {
                // Shorter user info falls back to VIP 0, level 0 and empty medals, and to user
                // type 0 unless the extension already set it.
                chatMsg.setIsVip("0");
                chatMsg.setLevel("0");
                if (exchatMap == null) {
                    chatMsg.setUser_type("0");
                }
                chatMsg.setMedalPic1("");
                chatMsg.setMedalPic2("");
            }
            // Sender id 0 is not shown as chat: only the sender named admin is handled, as a
            // system message, and other id-0 messages are dropped.
            if (!"0".equals(chatMsg.getFromId())) {
                notifyMessage(chatMsg);
            } else {
                if("admin".equals(chatMsg.getFromName())){
                    handler.post(new DispatchRunnable(this,message));
                }
            }
        } catch (Exception e) {
            // Any parse failure is logged, and only this packet is lost.
            Logger.logError("handlePacket error: " + e.getMessage());
        }
    }

    /**
     * Runs on the handler thread through DispatchRunnable. A body that is not JSON, or that has no
     * type, makes this throw (the missing type fails on unboxing), and DispatchRunnable catches
     * it.
     */
    void dispatchMessage(Message message) throws Exception {
        if(roomListener!=null) {
            Logger.logError("IMchart ==== " + message.getBody());
            JSONObject jsonObject = JSON.parseObject(message.getBody());
            int type = jsonObject.getInteger("type");
            switch (type) {
                case ChatSysMsgType.SYSTEM_MESSAGE_PLAY://房间正在直播
                    roomListener.onPlay();
                    break;
                case ChatSysMsgType.SYSTEM_MESSAGE_STOP://房间停止直播
                    roomListener.onStop();
                    break;
                case ChatSysMsgType.SYSTEM_MESSAGE_FORBID://房间被关闭
                    roomListener.onForbid();
                    break;
                case ChatSysMsgType.SYSTEM_MESSAGE_GIFT://礼物消息
                    ChatGiftMsg chatGiftMsg = ChatMsgParser.parseGiftMsg(jsonObject);
                    if (!chatGiftMsg.getGiftId().equals(giftIds[1])) {
                        roomListener.onGift(chatGiftMsg);
                    }
                    break;
                case ChatSysMsgType.SYSTEM_MESSAGE_MUZZLED: //禁言消息
                    roomListener.onMuzzled(ChatMsgParser.parseMuzzledMsg(jsonObject));
                    break;
                case ChatSysMsgType.SYSTEM_MESSAGE_UNMUZZLED: //解言消息
                    roomListener.onUnMuzzled(ChatMsgParser.parseUnMuzzledMsg(jsonObject));
                    break;
                case ChatSysMsgType.SYSTEM_MESSAGE_LOTTERY://开宝箱
                    roomListener.onLottery(ChatMsgParser.parseLotteryMsg(jsonObject));
                    break;
                case ChatSysMsgType.SYSTEM_MESSAGE_NOTICE://普通通知
                    roomListener.onNotice(ChatMsgParser.parseNoticeMsg(jsonObject));
                    break;
                // Both win types share onWin, and the received type is passed to the parser.
                case ChatSysMsgType.SYSTEM_MESSAGE_WIN_RESULT:
                case ChatSysMsgType.SYSTEM_MESSAGE_WIN_MRY_RESULT:
                    roomListener.onWin(ChatMsgParser.parseWinMsg(jsonObject, type));
                    break;
                // Both XU_YUAN_DENG types are parsed with the first constant as the type argument,
                // not with the received type.
                case ChatSysMsgType.SYSTEM_MESSAGE_XU_YUAN_DENG:
                case ChatSysMsgType.SYSTEM_MESSAGE_XU_YUAN_DENG2:
                    roomListener.onLight(ChatMsgParser.parseLightMsg(jsonObject, ChatSysMsgType.SYSTEM_MESSAGE_XU_YUAN_DENG));
                    break;
                case ChatSysMsgType.SYSTEM_MESSAGE_MEI_REN_YU://来条鱼消息
                    roomListener.onFish(ChatMsgParser.parseFishMsg(jsonObject));
                    break;
                // These four announcement types all map to onRoomNotice.
                case ChatSysMsgType.SYSTEM_MESSAGE_HORN_SEND://房间飘墙
                case ChatSysMsgType.SYSTEM_MESSAGE_LIGHTEN_FLOWER:
                case ChatSysMsgType.SYSTEM_MESSAGE_LIGHTEN_RELATION:
                case ChatSysMsgType.SYSTEM_MESSAGE_LIGHTEN_SHOW:
                    roomListener.onRoomNotice(ChatMsgParser.parseRoomNoticeMsg(jsonObject));
                    break;
                default://未知
                    break;
            }
        }
    }

    @Override
    public void setRoomListener(ChatEventListener roomListener) {
        this.roomListener = roomListener;
    }

    /**
     * Stores the new ids in the config before joining; nothing happens without a config, and
     * without a room object only the ids change. A failed join is printed and leaves joined
     * unchanged.
     */
    @Override
    public void joinRoom(String userId, String sessionId) {
        if (config != null) {
            config.setUserId(userId);
            config.setSessionId(sessionId);
            if (muc != null) {
                try {
                    muc.join(buildMessage(config.getUserId(), config.getSessionId(), config.getRoomType()));
                    // Joining as user 0 counts as joined; any other user id resets joined to
                    // false.
                    if ("0".equals(userId)) {
                        joined = true;
                    } else {
                        joined = false;
                    }
                } catch (XMPPException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean isJoined() {
        return joined;
    }

}
