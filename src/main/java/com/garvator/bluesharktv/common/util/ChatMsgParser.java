/*
 * Converts fastjson objects that carry system chat events into typed chat entities, one static
 * parser per event kind, by copying named fields into setters or constructor arguments.
 * ImMessagePlayer.dispatchTypedMessage reads the integer "type" and picks the parser, passing the
 * parsed object on to its listener. Each parser except parseLightMsg takes sysType from the
 * message's own "type"; parseLightMsg takes it from its argument. Failures inside a parser
 * propagate as exceptions for the caller to handle. isRobotName is a separate check on a
 * '|'-separated display name.
 */
package com.garvator.bluesharktv.common.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garvator.bluesharktv.chat.entity.ChatFishMsg;
import com.garvator.bluesharktv.chat.entity.ChatGiftMsg;
import com.garvator.bluesharktv.chat.entity.ChatLightMsg;
import com.garvator.bluesharktv.chat.entity.ChatLotteryMsg;
import com.garvator.bluesharktv.chat.entity.ChatMuzzledMsg;
import com.garvator.bluesharktv.chat.entity.ChatNoticeMsg;
import com.garvator.bluesharktv.chat.entity.ChatSysMsgType;
import com.garvator.bluesharktv.chat.entity.ChatUnMuzzledMsg;
import com.garvator.bluesharktv.chat.entity.ChatWinMsg;
import com.garvator.bluesharktv.my.network.entity.MedalEntity;
import com.garvator.bluesharktv.other.network.entity.ChatRoomNoticeMsg;

import java.util.List;

public class ChatMsgParser {

    /**
     * The gift id, count, sender and room fields are copied one by one, and the "medals" array
     * becomes a MedalEntity list. If the message has no "medals" key, fastjson's getJSONArray
     * returns null, so jsMedals.toString() throws and the exception reaches the caller.
     */
    public static ChatGiftMsg parseGiftMsg(JSONObject msg) throws Exception {
        ChatGiftMsg giftMsg = new ChatGiftMsg();
        giftMsg.setGiftId(msg.getString("giftId"));
        giftMsg.setGiftNum(msg.getInteger("giftNum"));
        giftMsg.setSendName(msg.getString("sendName"));
        giftMsg.setSendUid(msg.getString("sendUid"));
        giftMsg.setSysType(msg.getInteger("type"));
        giftMsg.setSendUserLevel(msg.getString("sendUserLevel"));
        giftMsg.setSendUserIsVip(msg.getString("sendUserIsVip"));
        giftMsg.setAnchorNickname(msg.getString("anchorNickname"));
        giftMsg.setGiftImg(msg.getString("giftImg"));
        giftMsg.setClickCount(msg.getString("clickCount"));
        giftMsg.setGiftName(msg.getString("giftName"));
        giftMsg.setSendUserImg(msg.getString("sendUserImg"));
        giftMsg.setRoomId(msg.getString("roomId"));
        giftMsg.setRoomIdInt(msg.getString("roomIdInt"));
        giftMsg.setRoomType(msg.getString("roomType"));
        giftMsg.setContributionValue(msg.getString("contributionValue"));
        JSONArray jsMedals = msg.getJSONArray("medals");
        // The array is serialised back to text and parsed again so that each element becomes a
        // typed MedalEntity rather than a generic JSONObject.
        List<MedalEntity> medals = JSON.parseArray(jsMedals.toString(), MedalEntity.class);
        giftMsg.setMedals(medals);
        return giftMsg;
    }

    /**
     * Copies the muted user's id and name, the executor's name and the time description.
     */
    public static ChatMuzzledMsg parseMuzzledMsg(JSONObject msg) throws Exception {
        ChatMuzzledMsg muzzledMsg = new ChatMuzzledMsg();
        muzzledMsg.setuId(msg.getString("uId"));
        muzzledMsg.setuName(msg.getString("uName"));
        muzzledMsg.setExecName(msg.getString("execName"));
        muzzledMsg.setTimeDes(msg.getString("timeDes"));
        muzzledMsg.setSysType(msg.getInteger("type"));
        return muzzledMsg;
    }

    /**
     * Reads the same fields as parseMuzzledMsg without "timeDes".
     */
    public static ChatUnMuzzledMsg parseUnMuzzledMsg(JSONObject msg) throws Exception {
        ChatUnMuzzledMsg unMuzzledMsg = new ChatUnMuzzledMsg();
        unMuzzledMsg.setuId(msg.getString("uId"));
        unMuzzledMsg.setuName(msg.getString("uName"));
        unMuzzledMsg.setExecName(msg.getString("execName"));
        unMuzzledMsg.setSysType(msg.getInteger("type"));
        return unMuzzledMsg;
    }

    /**
     * Copies the user, inventory, gift, reason and gift description fields as strings.
     */
    public static ChatLotteryMsg parseLotteryMsg(JSONObject msg) throws Exception {
        ChatLotteryMsg lotteryMsg = new ChatLotteryMsg();
        lotteryMsg.setuId(msg.getString("uId"));
        lotteryMsg.setuName(msg.getString("uName"));
        lotteryMsg.setuInventory(msg.getString("uInventory"));
        lotteryMsg.setGiftId(msg.getString("giftId"));
        lotteryMsg.setReason(msg.getString("reason"));
        lotteryMsg.setGiftDes(msg.getString("giftDes"));
        lotteryMsg.setSysType(msg.getInteger("type"));
        return lotteryMsg;
    }

    public static ChatNoticeMsg parseNoticeMsg(JSONObject msg) throws Exception {
        ChatNoticeMsg noticeMsg = new ChatNoticeMsg();
        noticeMsg.setSysType(msg.getInteger("type"));
        noticeMsg.setMessage(msg.getString("message"));
        noticeMsg.setUrl(msg.getString("url"));
        return noticeMsg;
    }

    /**
     * The six strings are passed to the constructor positionally in the order roomId, mrytimes,
     * mrywaittimes, mryhongbao, mryleft, mryUserNickName, so any reordering here must match that
     * constructor.
     */
    public static ChatFishMsg parseFishMsg(JSONObject msg) throws Exception {
        ChatFishMsg fishMsg = new ChatFishMsg(msg.getString("roomId"),
                msg.getString("mrytimes"),
                msg.getString("mrywaittimes"),
                msg.getString("mryhongbao"),
                msg.getString("mryleft"),
                msg.getString("mryUserNickName")
        );
        fishMsg.setSysType(msg.getInteger("type"));
        return fishMsg;
    }

    /**
     * sysType comes from the type argument, not from the message. The player passes
     * SYSTEM_MESSAGE_XU_YUAN_DENG for both XU_YUAN_DENG and XU_YUAN_DENG2 events, so both produce
     * the same sysType on the entity.
     */
    public static ChatLightMsg parseLightMsg(JSONObject msg, int type) throws Exception {
        ChatLightMsg lightMsg = new ChatLightMsg(msg.getString("roomId"),
                msg.getString("xydtimes"),
                msg.getString("xydlevel")
        );
        lightMsg.setSysType(type);
        lightMsg.setAnchorNickName(msg.getString("anchorNickName"));
        lightMsg.setRtmp(msg.getString("rtmp"));
        lightMsg.setRtmpHd(msg.getString("rtmpHd"));
        lightMsg.setRtmpSd(msg.getString("rtmpSd"));
        lightMsg.setOnP2p(msg.getString("onP2p"));
        lightMsg.setRoomType(msg.getString("roomType"));
        return lightMsg;
    }

    public static ChatWinMsg parseWinMsg(JSONObject msg, int type) throws Exception {
        ChatWinMsg lightMsg = new ChatWinMsg();
        // SYSTEM_MESSAGE_WIN_MRY_RESULT gives op type "mry" and any other value gives "light".
        // sysType is still read from the message itself.
        if (type == ChatSysMsgType.SYSTEM_MESSAGE_WIN_MRY_RESULT) {
            lightMsg.setOpType("mry");
        } else {
            lightMsg.setOpType("light");
        }
        // Copies the winner's id and name, both room id forms and the hongbao value.
        lightMsg.setUserId(msg.getString("userId"));
        lightMsg.setSysType(msg.getInteger("type"));
        lightMsg.setRoomId(msg.getString("roomId"));
        lightMsg.setRoomIdInt(msg.getString("roomIdInt"));
        lightMsg.setUserName(msg.getString("userName"));
        lightMsg.setHongbao(msg.getString("hongbao"));
        return lightMsg;
    }

    /**
     * Copies the sender's profile, room, status and content fields. The medals are handled as in
     * parseGiftMsg, including the throw when "medals" is missing.
     */
    public static ChatRoomNoticeMsg parseRoomNoticeMsg(JSONObject msg) throws Exception {
        ChatRoomNoticeMsg roomNoticeMsg = new ChatRoomNoticeMsg();
        roomNoticeMsg.setIsVip(msg.getString("isVip"));
        roomNoticeMsg.setLevel(msg.getString("level"));
        roomNoticeMsg.setNickname(msg.getString("nickname"));
        roomNoticeMsg.setRole(msg.getString("role"));
        roomNoticeMsg.setRoomId(msg.getString("roomId"));
        roomNoticeMsg.setStatus(msg.getString("status"));
        roomNoticeMsg.setMsgContent(msg.getString("msgContent"));
        roomNoticeMsg.setSendName(msg.getString("sendName"));
        roomNoticeMsg.setSendUserImg(msg.getString("sendUserImg"));
        roomNoticeMsg.setSysType(msg.getInteger("type"));
        JSONArray jsMedals = msg.getJSONArray("medals");
        List<MedalEntity> medals = JSON.parseArray(jsMedals.toString(), MedalEntity.class);
        roomNoticeMsg.setMedals(medals);
        return roomNoticeMsg;
    }

    /**
     * Returns false for null or empty names. Otherwise it returns true when the whole name has at
     * least three parts split by a literal '|' or by its URL-encoded form "%7C", and the last part
     * starts with "robot" plus at least one more character. For example, "a|b|robot1" matches, but
     * "a|b|robot" does not, because ".+" needs a character after "robot".
     */
    public static Boolean isRobotName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return name.matches(".+\\|.+\\|robot.+") || name.matches(".+%7C.+%7Crobot.+");
    }
}
