/*
 * Sends usage events to the Umeng analytics SDK through MobclickAgent, using one shared instance.
 * The nested holder class creates that instance the first time getInstance runs, and the JVM's
 * class initialization makes this lazy and thread-safe without locks. Every event name is read
 * from a string resource through the application context captured at construction, so renaming an
 * event means editing resources, not code. trackRegister and trackPay attach parameter maps, and
 * trackPay also attaches a numeric value; every other method sends a bare event that only counts
 * occurrences.
 */
package com.garvator.bluesharktv.player;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.garvator.bluesharktv.BlueSharkApplication;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.entity.UserEntity;

import java.util.HashMap;
import java.util.Map;

public class Analytics {

    /**
     * Holds the application object rather than an Activity, so the singleton can live for the
     * whole process without keeping a screen alive.
     */
    private Context context;


    /**
     * Private, so the holder's instance is the only one; BlueSharkApplication.getInstance() must
     * return the application when getInstance is first called, because the reference is captured
     * only once, here.
     */
    private Analytics() {
        this.context = BlueSharkApplication.getInstance();
    }

    public static Analytics getInstance() {
        return InstanceHolder.instance;
    }

    public void trackRegister(UserEntity user) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("deviceId", BlueSharkApplication.getInstance().getDeviceUuid());
        // user must be non-null; its uid ties the register event to the account.
        param.put("uid", user.getUid());
        // The channel label is a fixed string here and is not read from the build, so every build
        // reports the same value.
        param.put("productFlavors", "yingyongbao");
        // The map holds strings only, so the OS type 1 is sent as "1".
        param.put("ostype", String.valueOf(1));
        // The register event carries the device id, uid, channel and OS type together.
        MobclickAgent.onEvent(context, context.getString(R.string.event_register), param);
    }

    public void trackPay(String payType, int payPrice) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("productFlavors", "yingyongbao");
        param.put("payAmount",payType);
        // onEventValue records payPrice as the event's numeric value next to the parameters; for
        // example, trackPay(type, 30) logs one pay event carrying 30.
        MobclickAgent.onEventValue(context, context.getString(R.string.event_pay), param,payPrice);
    }

    /**
     * From here, each home-screen method sends one bare click event named by its resource.
     */
    public void trackHomeSearch() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_home_search_click));
    }

    public void trackHomeHistory() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_home_history_click));
    }

    public void trackHomeBanner() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_home_banner_click));
    }

    public void trackHomeHead() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_home_head_click));
    }

    public void trackHomeHotMore() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_home_hot_more_click));
    }

    public void trackHomeHotItem() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_home_hot_item_click));
    }

    public void trackHomeGameTab() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_home_game_tab_click));
    }

    public void trackHomeGameItem() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_home_game_item_click));
    }

    public void trackHomeRecreationTab() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_home_recreation_tab_click));
    }

    public void trackHomeRecreationItem() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_home_recreation_item_click));
    }

    public void trackHomeFollowTab() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_home_follow_tab_click));
    }

    public void trackHomeFollowItem() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_home_follow_item_click));
    }

    /**
     * Dynamic-feed events: the feed entry, the user's own feed, publishing and video.
     */
    public void trackDynamic() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_dynamic_click));
    }

    public void trackMyDynamic() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_dynamic_mydynamic_click));
    }

    public void trackDynamicPublish() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_dynamic_publish_click));
    }

    public void trackDynamicVideo() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_dynamic_video_click));
    }

    /**
     * Message-screen events, covering the fresh broadcast, the friend and group tabs, and the
     * drawer with its add, group and setting entries.
     */
    public void trackMsg() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_msg_click));
    }

    public void trackMsgFreshBroadcast() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_msg_freshbroadcast_click));
    }

    public void trackMsgFriendTab() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_msg_friend_tab_click));
    }

    public void trackMsgNewFriend() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_msg_friend_newfriend_click));
    }

    public void trackMsgGroupTab() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_msg_group_tab_click));
    }

    public void trackMsgDrawer() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_msg_drawer_click));
    }

    public void trackMsgDrawerAdd() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_msg_drawer_add_click));
    }

    public void trackMsgDrawerGroup() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_msg_drawer_group_click));
    }

    public void trackMsgDrawerSetting() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_msg_drawer_setting_click));
    }

    /**
     * Events for the personal page and each of its entries, from head and attention through pay,
     * profit, rank and settings.
     */
    public void trackMy() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_my_click));
    }

    public void trackMyHead() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_my_head_click));
    }

    public void trackMyAttention() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_my_attention_click));
    }

    public void trackMyFans() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_my_fans_click));
    }

    public void trackMyDynamicItem() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_my_mydynamic_click));
    }

    public void trackMyComment() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_my_comment_click));
    }

    public void trackMyDynamicPublish() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_my_mydynamic_pubish_click));
    }

    public void trackMyPay() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_my_pay_click));
    }

    public void trackMyProfit() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_my_myprofit_click));
    }

    public void trackMyRank() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_my_myrank_click));
    }

    public void trackMyPrivilege() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_my_myprivilege_click));
    }

    public void trackMyAuth() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_my_auth_click));
    }

    public void trackMySuggest() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_my_suggest_click));
    }

    public void trackMySetting() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_my_setting_click));
    }

    /**
     * Center-screen events for the center itself and its game and recreation entries.
     */
    public void trackCenter() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_center_click));
    }

    public void trackCenterGame() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_center_game_click));
    }

    public void trackCenterRecreation() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_center_recreation_click));
    }

    /**
     * Events for the player's Vertical controls; trackVerticalFullscreen belongs to this set.
     */
    public void trackVerticalLanzuan() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_vertical_lanzuan_click));
    }

    public void trackVerticalInputLaba() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_vertical_input_laba_click));
    }

    public void trackVerticalShare() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_vertical_share_click));
    }

    public void trackVerticalGift() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_vertical_gift_click));
    }

    public void trackVerticalGiftItem() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_vertical_gift_item_click));
    }

    public void trackVerticalFullscreen() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_vertical_fullscreen_click));
    }

    /**
     * Events for the player's Horizontal controls: pause, fresh, danmu, gift, HD, share and
     * settings.
     */
    public void trackHorizontalPause() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_horizontal_pause_click));
    }

    public void trackHorizontalFresh() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_horizontal_fresh_click));
    }

    public void trackHorizontalDanmu() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_horizontal_danmu_click));
    }

    public void trackHorizontalGift() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_horizontal_gift_click));
    }

    public void trackHorizontalGiftItem() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_horizontal_gift_item_click));
    }

    public void trackHorizontalHd() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_horizontal_hd_click));
    }

    public void trackHorizontalShare() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_horizontal_share_click));
    }

    public void trackHorizontalSetting() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_horizontal_setting_click));
    }

    /**
     * The diamond rank click stands alone, outside the screen groups above.
     */
    public void trackDiamondRank() {
        MobclickAgent.onEvent(context, context.getString(R.string.event_diamond_rank_click));
    }

    /**
     * Loaded only when getInstance first reads its field, so the Analytics object is built on
     * first use, and class loading makes that construction happen exactly once.
     */
    private static class InstanceHolder {
        private static final Analytics instance = new Analytics();
    }
}
