/*
 * Carries the data a live room is built from: stream URLs and a route list, anchor and viewer
 * details, balances, gift, hot-word, chat and medal lists, and a set of numeric settings. Almost
 * every field is a String tagged with a @FieldName key. The chat server fields and getMultiRoom
 * are inherited from MultiChatSerEntity. Most getters return the raw string. The numeric getters
 * parse on every call and catch any parse failure, returning 0, so a missing or malformed value
 * never throws to the caller but looks the same as a real zero.
 */
package com.garvator.bluesharktv.entity;

import android.text.TextUtils;

import com.garvator.bluesharktv.annotation.FieldName;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.my.network.entity.MedalEntity;

import java.util.List;

/**
 * Extends MultiChatSerEntity, so one instance also carries imRoom, imConference, imPort and imUrl.
 * getMultiRoom on this object joins the inherited room and conference values.
 */
public class LiveRoomInfoEntity extends MultiChatSerEntity{

    @FieldName(fieldName = "id")
    private String id;
    @FieldName(fieldName = "img")
    private String img;

    @FieldName(fieldName = "name")
    private String name;

    @FieldName(fieldName = "number")
    private String number;//靓号

    @FieldName(fieldName = "nickName")
    private String nickName;

    @FieldName(fieldName = "gameName")
    private String gameName;

    @FieldName(fieldName = "online")
    private String online;

    @FieldName(fieldName = "rtmp")
    private String rtmp;

    @FieldName(fieldName = "rtmpHd")
    private String rtmpHd;

    @FieldName(fieldName = "rtmpSd")
    private String rtmpSd;

    /**
     * Separate from the single rtmp, rtmpHd and rtmpSd fields above. Each RouteEntity holds its
     * own three URLs and builds its own definition list when asked.
     */
    @FieldName(fieldName = "rtmpList")
    private List<RouteEntity> rtmpList;

    @FieldName(fieldName = "intro")
    private String intro;

    @FieldName(fieldName = "icon")
    private String icon;

    //花粉
    @FieldName(fieldName = "bi")
    private String bi;

    //迷你币
    @FieldName(fieldName = "balance")
    private String balance;
    //兑换币
    @FieldName(fieldName = "xmBalance")
    private String xmBalance;


    @FieldName(fieldName = "isAnchor")
    private String isAnchor;
    @FieldName(fieldName = "isRelation")
    private String isRelation;
    @FieldName(fieldName = "relation")
    private String relation;

    //计时开关
    @FieldName(fieldName = "time")
    private String time;

    //连麦基础金额
    @FieldName(fieldName = "baseNumber")
    private String baseNumber;

    //连麦每分钟增长金额
    @FieldName(fieldName = "multipleNumber")
    private String multipleNumber;

    //当前可连麦的花粉数
    @FieldName(fieldName = "flowerStock")
    private String flowerStock;

    //剩余可连麦时间
    @FieldName(fieldName = "flowerTime")
    private String flowerTime;

    //连麦最大花粉数
    @FieldName(fieldName = "maxNumber")
    private String maxNumber;

    //是否开启连麦
    @FieldName(fieldName = "isGet")
    private String isGet;


    //观看的总星数
    @FieldName(fieldName = "ticketNum")
    private String ticketNum;

    //身份
    @FieldName(fieldName = "uIdentity")
    private String uIdentity;

    //是不是禁言用户
    @FieldName(fieldName = "isGag")
    private String isGag;

    @FieldName(fieldName = "isQBi")
    private String isQBi;

    //礼物列表

    @FieldName(fieldName = "giftList")
    private List<GiftEntity> giftList;

    //热语

    @FieldName(fieldName = "hotWordList")
    private List<HotWordEntity> hotWordList;

    //聊天
    @FieldName(fieldName = "chatList")
    private List<ChatHistoryMsgEntity> chatList;

    //主播贡献花粉
    @FieldName(fieldName = "contributionValue")
    private String contributionValue;

    @FieldName(fieldName = "level1")
    private String level1;
    @FieldName(fieldName = "level2")
    private String level2;
    @FieldName(fieldName = "level3")
    private String level3;

    //我要谜语 秒
    @FieldName(fieldName = "mrywaittimes")
    private String mrywaittimes;
    //我要谜语 次
    @FieldName(fieldName = "mrytimes")
    private String mrytimes;
    //我要谜语 红包
    @FieldName(fieldName = "mryhongbao")
    private String mryhongbao;
    //消压答   秒
    @FieldName(fieldName = "xydtimes")
    private String xydtimes;
    //消压答   级
    @FieldName(fieldName = "xydlevel")
    private String xydlevel;

    //自己抢到的我要谜语红包
    @FieldName(fieldName = "mryleft")
    private String mryleft;
    //抢到我要谜语红包的用户名
    @FieldName(fieldName = "mryUserNickName")
    private String mryUserNickName;

    @FieldName(fieldName = "onP2p")
    private String onP2p;

    //开关我要谜语
    @FieldName(fieldName = "mryOpen")
    private String mryOpen;

    //开关玩游戏
    @FieldName(fieldName = "xydOpen")
    private String xydOpen;

    @FieldName(fieldName = "showSize")
    private String showSize;

    @FieldName(fieldName = "anchorId")
    private String anchorId;

    @FieldName(fieldName = "anchorIdInt")
    private String anchorIdInt;

    @FieldName(fieldName = "roomIdInt")
    private String roomIdInt;

    @FieldName(fieldName = "liveImgOriginal")
    private String liveImgOriginal;

    private String shareCount;

    @FieldName(fieldName = "anchorIsVip")
    /** 主播vip */
    private String anchorIsVip;


    @FieldName(fieldName = "isChat")
    private String isChat;

    //属于哪场主播
    @FieldName(fieldName = "liveUserId")
    private String liveUserId;

    //勋章
    @FieldName(fieldName = "medals")
    private List<MedalEntity> medals;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getRtmp() {
        return rtmp;
    }

    public void setRtmp(String rtmp) {
        this.rtmp = rtmp;
    }

    public String getRtmpHd() {
        return rtmpHd;
    }

    public void setRtmpHd(String rtmpHd) {
        this.rtmpHd = rtmpHd;
    }

    public String getRtmpSd() {
        return rtmpSd;
    }

    public void setRtmpSd(String rtmpSd) {
        this.rtmpSd = rtmpSd;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBi() {
        return bi;
    }

    public void setBi(String bi) {
        this.bi = bi;
    }

    public String getIsAnchor() {
        return isAnchor;
    }

    public void setIsAnchor(String isAnchor) {
        this.isAnchor = isAnchor;
    }

    public String getIsRelation() {
        return isRelation;
    }

    public void setIsRelation(String isRelation) {
        this.isRelation = isRelation;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    /**
     * Returns 0 for null or empty text without raising anything. Otherwise it parses with
     * Integer.parseInt, for example "30" gives 30, while "1.5" or a value beyond int range prints
     * a stack trace and still gives 0.
     */
    public int getTime() {
        int time = 0;
        // The emptiness check keeps the common missing-value case off the exception path. Only
        // non-empty, non-numeric text reaches the catch.
        if (!TextUtils.isEmpty(this.time)) {
            try {
                time = Integer.parseInt(this.time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return time;
    }

    /**
     * Stores the text unchecked. Bad input only shows up later as 0 from getTime, on every read.
     */
    public void setTime(String time) {
        this.time = time;
    }

    public String getBaseNumber() {
        return baseNumber;
    }

    public void setBaseNumber(String baseNumber) {
        this.baseNumber = baseNumber;
    }

    public String getMultipleNumber() {
        return multipleNumber;
    }

    public void setMultipleNumber(String multipleNumber) {
        this.multipleNumber = multipleNumber;
    }

    /**
     * Chooses its source by the flowerStock text. The literal "N" means fall back to maxNumber, so
     * "N" with maxNumber "500" gives 500. Any other non-empty value is parsed directly, so "120"
     * gives 120. Empty text gives 0, and so does non-numeric text after a printed stack trace.
     */
    public int getFlowerStock() {
        int flowerStock = 0;
        try {
            // The equals call runs before any null check, so a null flowerStock throws here. That
            // exception is caught below, and the method returns 0 instead of consulting maxNumber.
            if (this.flowerStock.equals("N")) {
                // Reads the maxNumber field directly rather than getMaxNumber, and guards
                // emptiness itself, so an empty maxNumber quietly gives 0 here.
                if (!TextUtils.isEmpty(maxNumber)) {
                    flowerStock = Integer.parseInt(maxNumber);
                }
            } else {
                if (!TextUtils.isEmpty(this.flowerStock)) {
                    flowerStock = Integer.parseInt(this.flowerStock);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flowerStock;
    }

    public void setFlowerStock(String flowerStock) {
        this.flowerStock = flowerStock;
    }

    /**
     * Has no emptiness guard, unlike getTime. A null or empty flowerTime goes straight to
     * Integer.parseInt, fails with NumberFormatException, prints a stack trace and returns 0.
     */
    public int getFlowerTime() {
        int flowerTime = 0;
        try {
            flowerTime = Integer.parseInt(this.flowerTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flowerTime;
    }

    public void setFlowerTime(String flowerTime) {
        this.flowerTime = flowerTime;
    }

    /**
     * Parses on each call with no emptiness guard. Null, empty or non-numeric text is caught and
     * yields 0, for example "abc" gives 0 while "800" gives 800.
     */
    public int getMaxNumber() {
        int maxNumber = 0;
        try {
            maxNumber = Integer.parseInt(this.maxNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return maxNumber;
    }

    public void setMaxNumber(String maxNumber) {
        this.maxNumber = maxNumber;
    }

    public String getIsGet() {
        return isGet;
    }

    public void setIsGet(String isGet) {
        this.isGet = isGet;
    }

    /**
     * Same unguarded parse as getFlowerTime: "42" gives 42, and null or non-numeric text gives 0
     * after a printed stack trace.
     */
    public int getTicketNum() {
        int ticketNum = 0;
        try {
            ticketNum = Integer.parseInt(this.ticketNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ticketNum;
    }

    public void setTicketNum(String ticketNum) {
        this.ticketNum = ticketNum;
    }

    /**
     * Parses the stored uIdentity text to an int, so callers compare numbers. A missing or
     * non-numeric value reads as 0, the same as an identity actually sent as "0".
     */
    public int getuIdentity() {
        int uIdentity = 0;
        try {
            uIdentity = Integer.parseInt(this.uIdentity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uIdentity;
    }

    public void setuIdentity(String uIdentity) {
        this.uIdentity = uIdentity;
    }

    public String getIsGag() {
        return isGag;
    }

    public void setIsGag(String isGag) {
        this.isGag = isGag;
    }

    public String getIsQBi() {
        return isQBi;
    }

    public void setIsQBi(String isQBi) {
        this.isQBi = isQBi;
    }

    public List<GiftEntity> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<GiftEntity> giftList) {
        this.giftList = giftList;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getXmBalance() {
        return xmBalance;
    }

    public void setXmBalance(String xmBalance) {
        this.xmBalance = xmBalance;
    }

    public List<HotWordEntity> getHotWordList() {
        return hotWordList;
    }

    public void setHotWordList(List<HotWordEntity> hotWordList) {
        this.hotWordList = hotWordList;
    }

    public List<ChatHistoryMsgEntity> getChatList() {
        return chatList;
    }

    public void setChatList(List<ChatHistoryMsgEntity> chatList) {
        this.chatList = chatList;
    }

    public List<RouteEntity> getRtmpList() {
        return rtmpList;
    }

    public void setRtmpList(List<RouteEntity> rtmpList) {
        this.rtmpList = rtmpList;
    }

    /**
     * Guarded like getTime: empty or null gives 0 silently, and only non-numeric text goes through
     * the catch.
     */
    public int getContributionValue() {
        int value = 0;
        if (!TextUtils.isEmpty(contributionValue)) {
            try {
                value = Integer.parseInt(contributionValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    public void setContributionValue(String contributionValue) {
        this.contributionValue = contributionValue;
    }

    /**
     * getLevel1, getLevel2 and getLevel3 share one pattern: skip parsing when the text is empty,
     * otherwise parse and fall back to 0 on failure. For example "7" gives 7 and "" gives 0.
     */
    public int getLevel1() {
        int level = 0;
        if (!TextUtils.isEmpty(level1)) {
            try {
                level = Integer.parseInt(this.level1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return level;
    }

    public void setLevel1(String level1) {
        this.level1 = level1;
    }

    /**
     * Same guarded parse as getLevel1, applied to level2.
     */
    public int getLevel2() {
        int level = 0;
        if (!TextUtils.isEmpty(level2)) {
            try {
                level = Integer.parseInt(this.level2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return level;
    }

    public void setLevel2(String level2) {
        this.level2 = level2;
    }

    /**
     * Same guarded parse as getLevel1, applied to level3.
     */
    public int getLevel3() {
        int level = 0;
        if (!TextUtils.isEmpty(level3)) {
            try {
                level = Integer.parseInt(this.level3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return level;
    }

    public void setLevel3(String level3) {
        this.level3 = level3;
    }

    /**
     * Guarded like getTime, so a missing value gives 0 without printing a stack trace.
     */
    public int getMrywaittimes() {
        int value = 0;
        if (!TextUtils.isEmpty(mrywaittimes)) {
            try {
                value = Integer.parseInt(mrywaittimes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    public void setMrywaittimes(String mrywaittimes) {
        this.mrywaittimes = mrywaittimes;
    }

    /**
     * Unguarded, but failures go through Logger.logWarn instead of printStackTrace. A null
     * mrytimes therefore logs a NumberFormatException warning on every call and returns 0.
     */
    public int getMrytimes() {
        int value = 0;
        try {
            value = Integer.parseInt(mrytimes);
        } catch (Exception e) {
            Logger.logWarn(e.toString());
        }
        return value;
    }

    public void setMrytimes(String mrytimes) {
        this.mrytimes = mrytimes;
    }

    public String getMryhongbao() {
        return mryhongbao;
    }

    public void setMryhongbao(String mryhongbao) {
        this.mryhongbao = mryhongbao;
    }

    /**
     * Same Logger.logWarn pattern as getMrytimes: an unparsable xydtimes logs a warning and
     * returns 0.
     */
    public int getXydtimes() {
        int value = 0;
        try {
            value = Integer.parseInt(xydtimes);
        } catch (Exception e) {
            Logger.logWarn(e.toString());
        }
        return value;
    }

    public void setXydtimes(String xydtimes) {
        this.xydtimes = xydtimes;
    }

    /**
     * Same Logger.logWarn pattern as getMrytimes: an unparsable xydlevel logs a warning and
     * returns 0.
     */
    public int getXydlevel() {
        int value = 0;
        try {
            value = Integer.parseInt(xydlevel);
        } catch (Exception e) {
            Logger.logWarn(e.toString());
        }
        return value;
    }

    public void setXydlevel(String xydlevel) {
        this.xydlevel = xydlevel;
    }

    public String getMryleft() {
        return mryleft;
    }

    public void setMryleft(String mryleft) {
        this.mryleft = mryleft;
    }

    public String getMryUserNickName() {
        return mryUserNickName;
    }

    public void setMryUserNickName(String mryUserNickName) {
        this.mryUserNickName = mryUserNickName;
    }

    public String getOnP2p() {
        return onP2p;
    }

    public void setOnP2p(String onP2p) {
        this.onP2p = onP2p;
    }

    public String getMryOpen() {
        return mryOpen;
    }

    public void setMryOpen(String mryOpen) {
        this.mryOpen = mryOpen;
    }

    public String getXydOpen() {
        return xydOpen;
    }

    public void setXydOpen(String xydOpen) {
        this.xydOpen = xydOpen;
    }

    public String getShowSize() {
       return showSize;
    }

    public void setShowSize(String showSize) {
        this.showSize = showSize;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }


    public String getAnchorIdInt() {
        return anchorIdInt;
    }

    public void setAnchorIdInt(String anchorIdInt) {
        this.anchorIdInt = anchorIdInt;
    }

    public String getRoomIdInt() {
        return roomIdInt;
    }

    public void setRoomIdInt(String roomIdInt) {
        this.roomIdInt = roomIdInt;
    }

    public String getLiveImgOriginal() {
        return liveImgOriginal;
    }

    public void setLiveImgOriginal(String liveImgOriginal) {
        this.liveImgOriginal = liveImgOriginal;
    }

    public String getShareCount() {
        return shareCount;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public String getAnchorIsVip() {
        return anchorIsVip;
    }

    public void setAnchorIsVip(String anchorIsVip) {
        this.anchorIsVip = anchorIsVip;
    }

    public String getIsChat() {
        return isChat;
    }

    public void setIsChat(String isChat) {
        this.isChat = isChat;
    }

    /**
     * Turns both null and "" into "", so callers can compare or concatenate the result without a
     * null check. The stored field itself is left unchanged.
     */
    public String getLiveUserId() {
        return TextUtils.isEmpty(liveUserId) ? "" : liveUserId;
    }

    public void setLiveUserId(String liveUserId) {
        this.liveUserId = liveUserId;
    }

    public List<MedalEntity> getMedals() {
        return medals;
    }

    public void setMedals(List<MedalEntity> medals) {
        this.medals = medals;
    }
}
