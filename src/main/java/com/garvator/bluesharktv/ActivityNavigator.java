/*
 * Static helpers that open each screen by building an Intent, putting extras under fixed string
 * keys and starting it. Methods with no caller context build against the application context from
 * BlueSharkApplication.getInstance() and start through startIntent, which adds
 * FLAG_ACTIVITY_NEW_TASK because that context has no task of its own. Methods that take a Context
 * or Activity start from it, several with startActivityForResult request codes or custom
 * transition animations. The room methods choose LiveGameActivity when the room type is "1" and
 * LiveShowActivity otherwise. Any call needs BlueSharkApplication.onCreate to have run, since that
 * is where the instance is set.
 */
package com.garvator.bluesharktv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garvator.bluesharktv.activity.BrowserActivity;
import com.garvator.bluesharktv.activity.MobileBandActivity;
import com.garvator.bluesharktv.activity.ProtocolActivity;
import com.garvator.bluesharktv.activity.RegisterActivity;
import com.garvator.bluesharktv.activity.UpdateInfoActivity;
import com.garvator.bluesharktv.activity.VideoActivity;
import com.garvator.bluesharktv.common.util.Logger;
import com.garvator.bluesharktv.common.activity.GameActivity;
import com.garvator.bluesharktv.common.activity.ReportActivity;
import com.garvator.bluesharktv.common.network.entity.LiveShowFinishedEntity;
import com.garvator.bluesharktv.common.network.entity.LiveShowRoomInfoEntity;
import com.garvator.bluesharktv.common.network.entity.RoomInfoEntity;
import com.garvator.bluesharktv.entity.GamesEntity;
import com.garvator.bluesharktv.home.activity.HistoryActivity;
import com.garvator.bluesharktv.home.activity.SearchActivity;
import com.garvator.bluesharktv.live.activity.LiveGameActivity;
import com.garvator.bluesharktv.live.activity.LivePlaybackActivity;
import com.garvator.bluesharktv.live.activity.LiveShowActivity;
import com.garvator.bluesharktv.live.activity.LiveShowEndedActivity;
import com.garvator.bluesharktv.live.activity.LiveShowFinishedActivity;
import com.garvator.bluesharktv.live.constants.RoomRoles;
import com.garvator.bluesharktv.main.activity.GuideActivity;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;
import com.garvator.bluesharktv.message.activity.AddGroupResultActivity;
import com.garvator.bluesharktv.message.activity.ChatGroupDetailActivity;
import com.garvator.bluesharktv.message.activity.ChatGroupMemberActivity;
import com.garvator.bluesharktv.message.activity.UserMessageActivity;
import com.garvator.bluesharktv.message.network.entity.ChatUserEntity;
import com.garvator.bluesharktv.message.network.entity.GroupCreateResultEntity;
import com.garvator.bluesharktv.my.activity.AnchorAuthActivity;
import com.garvator.bluesharktv.my.activity.BankInfoActivity;
import com.garvator.bluesharktv.my.activity.BroadcastAuthActivity;
import com.garvator.bluesharktv.my.activity.LSRecordActivity;
import com.garvator.bluesharktv.my.activity.LZRecordActivity;
import com.garvator.bluesharktv.my.activity.LoginActivity;
import com.garvator.bluesharktv.my.activity.MyProfitActivity;
import com.garvator.bluesharktv.my.activity.MySpaceActivity;
import com.garvator.bluesharktv.my.activity.RelationActivity;
import com.garvator.bluesharktv.my.network.entity.MyInfoEntity;
import com.garvator.bluesharktv.other.activity.RankingInfoActivity;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.social.activity.DynamicAllPraiseActivity;
import com.garvator.bluesharktv.social.activity.DynamicDetailActivity;
import com.garvator.bluesharktv.social.activity.DynamicNearbyActivity;
import com.garvator.bluesharktv.social.activity.DynamicReleaseActivity;
import com.garvator.bluesharktv.social.activity.DynamicReportActivity;
import com.garvator.bluesharktv.social.activity.ShowBigImageActivity;
import com.garvator.bluesharktv.social.activity.UserDynamicActivity;
import com.garvator.bluesharktv.view.dialog.LoginDialog;

import java.util.ArrayList;
import java.util.List;

public class ActivityNavigator {
    public static void openGuide(String url) {
        Intent intent = new Intent(getAppContext(), GuideActivity.class);
        intent.putExtra("OUTSIDE_URL", url);
        startIntent(intent);
    }

    public static void openMainWithUrl(String url) {
        openMain(url, false);
    }

    /**
     * The url may carry a room type after its first ";": "abc;2" is sent as OUTSIDE_URL "abc" and
     * ROOM_TYPE "2", and a url with no ";" gets ROOM_TYPE "". A null or empty url sets neither
     * extra. isToFirst is always added.
     */
    public static void openMain(String url, boolean isToFirst) {
        Intent intent = new Intent(getAppContext(), MainFragmentActivity.class);
        if (!TextUtils.isEmpty(url)) {
            // Only the first ";" splits, so "a;b;c" yields url "a" and room type "b;c".
            int i = url.indexOf(";");
            String roomType = "";
            if (i != -1) {
                roomType = url.substring(i + 1, url.length());
                url = url.substring(0, i);
            }
            intent.putExtra("OUTSIDE_URL", url);
            intent.putExtra("ROOM_TYPE", roomType);
        }
        intent.putExtra("isToFirst", isToFirst);
        startIntent(intent);
    }

    /**
     * Starts HistoryActivity only for a logged-in user; otherwise no screen opens and the login
     * dialog is shown on the given context instead.
     */
    public static void openHistory(Context context) {
        startActivityIfLoggedIn(HistoryActivity.class, context);
    }

    public static void openSearch() {
        startActivityOfClass(SearchActivity.class);
    }

    /**
     * CLEAR_TOP finishes any activities above an existing LoginActivity in the task, and
     * startIntent then adds NEW_TASK as well.
     */
    public static void openLogin() {
        Intent intent = new Intent(getAppContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startIntent(intent);
    }

    /**
     * The context must really be an Activity and imgs an ArrayList at runtime, or the casts throw
     * ClassCastException. The viewer starts for result with request code 9, which openAnchorAuth
     * also uses, so results from both screens arrive under the same code.
     */
    public static void openBigImages(Context context, List<String> imgs, int index) {
        Intent intent = new Intent(context, ShowBigImageActivity.class);
        intent.putStringArrayListExtra("IMGS_LIST", (ArrayList<String>) imgs);
        intent.putExtra("IMGS_POSITION", index);
        ((Activity) context).startActivityForResult(intent, 9);
        ((Activity) context).overridePendingTransition(R.anim.alpha_in, R.anim.alpha_stay);
    }

    public static void openDynamicDetail(Context context, String dynamicId) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra("DYNAMIC_ID", dynamicId);
        context.startActivity(intent);
    }

    /**
     * The page extra is always 1 here; callers cannot choose another page.
     */
    public static void openUserDynamics(Context context) {
        Intent intent = new Intent(context, UserDynamicActivity.class);
        intent.putExtra("USER_DYNAMIC_PAGE", 1);
        context.startActivity(intent);
    }

    public static void openDynamicPraise(Context context, String dynamicId) {
        Intent intent = new Intent(context, DynamicAllPraiseActivity.class);
        intent.putExtra("DYNAMIC_ID", dynamicId);
        context.startActivity(intent);
    }



    public static void openDynamicRelease(Context context) {
        Intent intent = new Intent(context, DynamicReleaseActivity.class);
        context.startActivity(intent);
    }

    /**
     * Request code 99 routes the picked result back to this activity's onActivityResult.
     */
    public static void openDynamicNearby(Activity context) {
        Intent intent = new Intent(context, DynamicNearbyActivity.class);
        context.startActivityForResult(intent, 99);
    }

    public static void openVideo(Activity context, String videoId, String url) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("VIDEO_ID", videoId);
        intent.putExtra("INTENT_URL", url);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.move_in_right, R.anim.move_out_right);
    }

    /**
     * REPORT_TYPE "2" marks REPORT_ID as a user id; openDynamicReportByOther uses "1" with a
     * dynamic id under the same key.
     */
    public static void openDynamicReportByUser(String userId, Context context) {
        Intent intent = new Intent(context, DynamicReportActivity.class);
        intent.putExtra("REPORT_TYPE", "2");
        intent.putExtra("REPORT_ID", userId);
        context.startActivity(intent);
    }

    public static void openDynamicReportByOther(String dynamicId, Context context) {
        Intent intent = new Intent(context, DynamicReportActivity.class);
        intent.putExtra("REPORT_TYPE", "1");
        intent.putExtra("REPORT_ID", dynamicId);
        context.startActivity(intent);
    }


    public static void openUserMessage(int status) {
        Intent intent = new Intent(getAppContext(), UserMessageActivity.class);
        intent.putExtra("status", status);
        startIntent(intent);
    }

    public static void openGroupResult(GroupCreateResultEntity result) {
        Intent intent = new Intent(getAppContext(), AddGroupResultActivity.class);
        intent.putExtra("data", result);
        startIntent(intent);
    }

    public static void openBrowser(Context context, String url, String title, boolean backToMain) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("BROWSER_URL", url);
        intent.putExtra("BROWSER_NAME", title);
        intent.putExtra("BROWSER_BACK_TO_MAIN", backToMain);
        context.startActivity(intent);
    }

    /**
     * The caller picks the chat screen class; only the session id and title are passed to it.
     */
    public static void openChat(String chatSessionId, String chatTitle, Class<?> cls) {
        Intent intent = new Intent(getAppContext(), cls);
        intent.putExtra("CHAT_SESSIONID", chatSessionId);
        intent.putExtra("CHAT_TONAME", chatTitle);
        startIntent(intent);
    }

    public static void openChatGroupDetail(String chatSessionId) {
        Intent intent = new Intent(getAppContext(), ChatGroupDetailActivity.class);
        intent.putExtra("CHAT_SESSIONID", chatSessionId);
        startIntent(intent);
    }

    /** Group detail by group session id; the same screen as openChatGroupDetail. */
    public static void openGroupDetail(String groupId) {
        openChatGroupDetail(groupId);
    }

    /** A user's page (MySpaceActivity) by user id; the same screen as openMySpace. */
    public static void openUserDetail(String userId) {
        openMySpace(userId);
    }

    public static void openChatGroupMembers(String chatSessionId, String role) {
        Intent intent = new Intent(getAppContext(), ChatGroupMemberActivity.class);
        intent.putExtra("CHAT_SESSIONID", chatSessionId);
        intent.putExtra("CHAT_GROUP_ROLE", role);
        startIntent(intent);
    }

    /**
     * The Intent is built on the application context but started from the given activity, so the
     * result comes back to that activity under request code 7. The members list goes through the
     * Serializable overload of putExtra, so its elements must be serializable when it is written.
     */
    public static void openChatGroupMembersForResult(String chatSessionId, String role, ArrayList<ChatUserEntity> members, Activity activity, Class<?> cls) {
        Intent intent = new Intent(getAppContext(), cls);
        intent.putExtra("CHAT_SESSIONID", chatSessionId);
        intent.putExtra("CHAT_GROUP_ROLE", role);
        intent.putExtra("CHAT_GROUP_MEMBERS", members);
        activity.startActivityForResult(intent, 7);
    }

    /**
     * Opens the show as an audience member, with the whole room entity passed under
     * home_room_list_item.
     */
    public static void openLiveShow(RoomInfoEntity info) {
        Intent intent = new Intent(getAppContext(), LiveShowActivity.class);
        intent.putExtra("home_room_list_item",info);
        intent.putExtra("view_mode", RoomRoles.Role.AUDIENCE);
        startIntent(intent);
    }

    /**
     * Starts the host's own live show (LiveShowActivity in HOST mode) once /m/room/startLive.html
     * has opened it. The activity pushes to the entity's rtmp url with the front camera.
     *
     * @param roomIdInt numeric room id, used when the entity has none
     * @param roomName  title the host gave the show
     * @param liveId    id of the show from startLive, needed to end it (endLive)
     */
    public static void openRoomActivity(String roomIdInt, LiveShowRoomInfoEntity roomInfo, String roomName, int liveId, Activity activity) {
        // Changes the caller's roomInfo in place. The room id is filled in only when it is empty,
        // and the name is overwritten only when a non-empty one is given.
        if (TextUtils.isEmpty(roomInfo.getRoomIdInt())) {
            roomInfo.setRoomIdInt(roomIdInt);
        }
        if (!TextUtils.isEmpty(roomName)) {
            roomInfo.setRoomName(roomName);
        }
        Intent intent = new Intent(activity, LiveShowActivity.class);
        intent.putExtra("view_mode", RoomRoles.Role.HOST);
        intent.putExtra("live_id", liveId);
        intent.putExtra("room_entity", roomInfo);
        // Reads the current user from UserSession, so a user must be logged in when this runs.
        intent.putExtra("user_id", UserSession.getInstance().getUser().getUid());
        intent.putExtra("user_id_int", UserSession.getInstance().getUser().getUidInt());
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.move_in_right, R.anim.move_out_right);
    }

    public static void openLivePlayback(String playbackId){
        Intent intent = new Intent(getAppContext(),LivePlaybackActivity.class);
        intent.putExtra("playback_id",playbackId);
        startIntent(intent);
    }

    /**
     * The user id string is stored under the key "user_id_int". The target class is set after the
     * extras, which has the same effect as passing it to the constructor.
     */
    public static void openLiveEnded(String userId,String bitmap,boolean isBack){
        Intent intent= new Intent();
        intent.putExtra("bitmap",bitmap);
        intent.putExtra("user_id_int",userId);
        intent.putExtra("isBack",isBack);
        intent.setClass(getAppContext(), LiveShowEndedActivity.class);
        startIntent(intent);
    }
    /**
     * Passes the finished-show entity under end_info to LiveShowFinishedActivity.
     */
    public static void openLiveFinished(LiveShowFinishedEntity info){
        Intent intent = new Intent();
        intent.putExtra("end_info",info);
        intent.setClass(getAppContext(), LiveShowFinishedActivity.class);
        startIntent(intent);
    }

    /**
     * setFlags replaces any flags already on the Intent; startIntent then ORs NEW_TASK in again.
     */
    public static void openReport(String userType,String userId,String roomId){
        Intent intent = new Intent(getAppContext(), ReportActivity.class);
        intent.putExtra("user_type",userType);
        intent.putExtra("user_id",userId);
        intent.putExtra("room_id",roomId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIntent(intent);
    }

    /**
     * Title, rank type and room id are passed as-is to RankingInfoActivity.
     */
    public static void openRanking(String title,String rankType,String roomId){
        Intent intent = new Intent(getAppContext(), RankingInfoActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("rankType",rankType);
        intent.putExtra("roomId",roomId);
        startIntent(intent);
    }

    /**
     * hasFind is forwarded unchanged under INTENT_RELATION.
     */
    public static void openRelation(boolean hasFind){
        Intent intent = new Intent(getAppContext(), RelationActivity.class);
        intent.putExtra("INTENT_RELATION",hasFind);
        startIntent(intent);
    }

    public static void openLzRecord() {
        Intent intent = new Intent(getAppContext(), LZRecordActivity.class);
        startIntent(intent);
    }

    public static void openLsRecord(){
        Intent intent = new Intent(getAppContext(),LSRecordActivity.class);
        startIntent(intent);
    }
    /**
     * Passing -1 leaves the type extra off entirely. The result returns under request code 2, the
     * same code openBankInfo uses.
     */
    public static void openUpdateInfo(Activity activity, MyInfoEntity entity,int nickname_phonenumber_type){
        Intent intent2 = new Intent(activity, UpdateInfoActivity.class);
        intent2.putExtra("INFO_ENTITY",entity);
        if(nickname_phonenumber_type!=-1){
            intent2.putExtra("NICKNAME_PHONENUMBER_TYPE",nickname_phonenumber_type);
        }
        activity.startActivityForResult(intent2,2);
    }

    /**
     * Request code 2, shared with openUpdateInfo.
     */
    public static void openBankInfo(Activity activity,String authBank){
        Intent intent1 = new Intent(activity, BankInfoActivity.class);
        intent1.putExtra("AUTH_BANK",authBank);
        activity.startActivityForResult(intent1,2);
    }

    /**
     * Request code 8 brings the bind result back to the calling activity.
     */
    public static void openMobileBind(Activity activity){
        Intent intent1 = new Intent(activity,MobileBandActivity.class);
        activity.startActivityForResult(intent1,8);
    }
    /**
     * A plain start with no result; bankStatus goes under BANK_STATUS.
     */
    public static void openMyProfit(Activity activity,String bankStatus){
        Intent intent3 = new Intent(activity,MyProfitActivity.class);
        intent3.putExtra("BANK_STATUS",bankStatus);
        activity.startActivity(intent3);
    }
    /**
     * The caller supplies the target class; only the phone number is passed.
     */
    public static void openUserTelephone(Context context,Class cla,String phone){
        Intent intent1 = new Intent(context, cla);
        intent1.putExtra("USER_TELPHONE",phone);
        context.startActivity(intent1);
    }


    /**
     * Request code 9, also used by openBigImages.
     */
    public static void openAnchorAuth(Activity activity,String authStatus,String authType){
        Intent intent4 = new Intent(activity,AnchorAuthActivity.class);
        intent4.putExtra("AUTH_STATUS",authStatus);
        intent4.putExtra("AUTH_TYPE",authType);
        activity.startActivityForResult(intent4,9);
    }

    /**
     * The Intent is built on the application context but started from the activity, so the result
     * comes back to it under request code 10.
     */
    public static void openBroadcastAuth(Activity activity, String authStatus){
        Intent intent5 = new Intent(getAppContext(),BroadcastAuthActivity.class);
        intent5.putExtra("AUTH_STATUS",authStatus);
        activity.startActivityForResult(intent5,10);

    }
    public static void openRegister(Activity activity){
        Intent intent = new Intent(activity, RegisterActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Also reached through openUserDetail; the id goes under SPACE_ANCHORID.
     */
    public static void openMySpace(String ancharId){
        Intent intent = new Intent(getAppContext(),MySpaceActivity.class);
        intent.putExtra("SPACE_ANCHORID",ancharId);
        startIntent(intent);
    }

    /**
     * Passes the game entity under GAME_ENTITY.
     */
    public static void openGame(GamesEntity entity) {
        Intent intent = new Intent(getAppContext(), GameActivity.class);
        intent.putExtra("GAME_ENTITY",entity);
        startIntent(intent);
    }

    /**
     * A null room opens nothing. Type "1" opens the game player with cmd 0; any other type, null
     * included, opens the live show as audience.
     */
    public static void openRoom(Context context ,RoomInfoEntity room) {
        if (room != null) {
            if ("1".equals(room.getRoomType())) {
                openLiveGame(context, room.getRoomId(), room.getRtmpHd(), room.getLiveImg(), room.getOnP2p(),0);
            } else {
                openLiveShow(room);
            }
        }
    }


    /**
     * For type "1" everything, including cmd, goes to openLiveGame. For any other type a new
     * RoomInfoEntity is filled with rtmp, id, p2p and cover and opened as a live show, and cmd is
     * not passed on in that case.
     */
    public static void openLiveRoom(Context context, String liveId, String rtmp, String cover, String p2p, String roomType,int cmd) {
        Logger.logDebug("liveId = "+liveId+", rtmp = "+rtmp+", cover = "+cover+", roomType = "+roomType);
        if ("1".equals(roomType)) {
            openLiveGame(context, liveId, rtmp, cover, p2p,cmd);
        } else {
            RoomInfoEntity roomInfoEntity = new RoomInfoEntity();
            roomInfoEntity.setRtmpHd(rtmp);
            roomInfoEntity.setRoomId(liveId);
            roomInfoEntity.setOnP2p(p2p);
            roomInfoEntity.setLiveImg(cover);
            openLiveShow(roomInfoEntity);
        }
    }

    /**
     * The room id, rtmp and p2p are sent twice, once inside the entity and once as separate
     * extras. The cover is sent only as LIVE_COVER.
     */
    public static void openLiveGame(Context context, String liveId, String liveRtmp, String liveCover, String p2p,int cmd) {
        RoomInfoEntity info = new RoomInfoEntity();
        info.setRtmpHd(liveRtmp);
        info.setRoomId(liveId);
        info.setOnP2p(p2p);
        Intent intent = new Intent(context, LiveGameActivity.class);
        intent.putExtra("home_room_list_item",info);
        intent.putExtra("LIVE_ID",liveId);
        intent.putExtra("LIVE_RTMP",liveRtmp);
        intent.putExtra("LIVE_COVER",liveCover);
        intent.putExtra("LIVE_P2P",p2p);
        intent.putExtra("VIDEO_CMD",cmd);
        // NEW_TASK is added even when the context is an Activity, so starting from the application
        // context also works.
        addNewTaskFlag(intent);
        context.startActivity(intent);
        // The slide transition can only be set on an Activity, so it is skipped for other
        // contexts.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.move_in_right, R.anim.move_out_right);
        }
    }

    /**
     * Relies on the static instance set in BlueSharkApplication.onCreate; before that,
     * getInstance() returns null and this throws.
     */
    private static Context getAppContext() {
        return BlueSharkApplication.getInstance().getApplicationContext();
    }

    /**
     * NEW_TASK is needed because the start goes through the application context, not an activity.
     */
    private static void startIntent(Intent intent) {
        addNewTaskFlag(intent);
        getAppContext().startActivity(intent);
    }

    /**
     * Adds NEW_TASK, which startIntent adds again; addFlags ORs the bit, so the Intent ends up
     * with the same flags.
     */
    private static void startActivityOfClass(Class<? extends Activity> cls) {
        Intent intent = new Intent(getAppContext(), cls);
        addNewTaskFlag(intent);
        startIntent(intent);
    }

    /**
     * When the user is logged out, no activity starts and the login dialog is created on the
     * caller's context.
     */
    private static void startActivityIfLoggedIn(Class<? extends Activity> cls, Context context) {
        if (UserSession.getInstance().isLoggedIn()) {
            startActivityOfClass(cls);
        } else {
            LoginDialog.create(context);
        }

    }
    private static void addNewTaskFlag(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Uses the same BROWSER_URL key as openBrowser, but targets ProtocolActivity.
     */
    public static void openProtocol(String url) {
        Intent intent = new Intent(getAppContext(), ProtocolActivity.class);
        intent.putExtra("BROWSER_URL", url);
        startIntent(intent);
    }
}
