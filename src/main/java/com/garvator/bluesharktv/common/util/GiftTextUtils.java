/*
 * Builds display pieces for gift messages. A combo digit is mapped to its drawable resource. A
 * gift message becomes a sentence, chosen by comparing its gift id with entries of
 * ChatRoomClientImpl.giftIds.
 */
package com.garvator.bluesharktv.common.util;

import android.content.Context;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.chat.gift.ChatRoomClientImpl;
import com.garvator.bluesharktv.chat.entity.ChatGiftMsg;

public class GiftTextUtils {

    /**
     * 计算礼物倍率图标
     */
    public static int getComboNumberRes(String combo) {
        // Any text other than a single digit "0" to "9", such as "12", keeps the digit-0 image.
        // combo must not be null, because switching on a null String throws NullPointerException.
        int comboRes = R.mipmap.combos_num_0;
        switch (combo) {
            case "1":
                comboRes = R.mipmap.combos_num_1;
                break;
            case "2":
                comboRes = R.mipmap.combos_num_2;
                break;
            case "3":
                comboRes = R.mipmap.combos_num_3;
                break;
            case "4":
                comboRes = R.mipmap.combos_num_4;
                break;
            case "5":
                comboRes = R.mipmap.combos_num_5;
                break;
            case "6":
                comboRes = R.mipmap.combos_num_6;
                break;
            case "7":
                comboRes = R.mipmap.combos_num_7;
                break;
            case "8":
                comboRes = R.mipmap.combos_num_8;
                break;
            case "9":
                comboRes = R.mipmap.combos_num_9;
                break;
            case "0":
                comboRes = R.mipmap.combos_num_0;
                break;
        }
        return comboRes;
    }

    public static String buildGiftText(Context context,ChatGiftMsg giftMsg){
        // Entries 0, 1 and 2 use the live_gift format with the sender and the count followed by a
        // fixed unit word. Entry 5 names the anchor's nickname and the gift name. Every other id,
        // including entries 3 and 4, gets the generic text naming the gift. Because equals is
        // called on the array entries, entries 0, 1, 2 and 5 must not be null.
        if (ChatRoomClientImpl.giftIds[0].equals(giftMsg.getGiftId())) {
            return String.format(context.getResources().getString(R.string.live_gift), giftMsg.getSendName(), giftMsg.getGiftNum() + "个虾米 ");
        }else if(ChatRoomClientImpl.giftIds[1].equals(giftMsg.getGiftId())){
            return String.format(context.getResources().getString(R.string.live_gift), giftMsg.getSendName(), giftMsg.getGiftNum() + "朵鲜花");
        }else if(ChatRoomClientImpl.giftIds[2].equals(giftMsg.getGiftId())){
            return String.format(context.getResources().getString(R.string.live_gift), giftMsg.getSendName(), giftMsg.getGiftNum() + "张日票 ");
        }else if(ChatRoomClientImpl.giftIds[5].equals(giftMsg.getGiftId())){
            return String.format("%s赠送给%s%s", giftMsg.getSendName(),giftMsg.getAnchorNickname(), giftMsg.getGiftNum() + "个" + giftMsg.getGiftName());
        }else{
            return String.format("%s赠送给主播%s", giftMsg.getSendName(), giftMsg.getGiftNum() + "个" + giftMsg.getGiftName());
        }
    }

}
