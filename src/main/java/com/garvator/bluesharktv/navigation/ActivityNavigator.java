package com.garvator.bluesharktv.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.activity.TaskActivity;
import com.garvator.bluesharktv.activity.UpdateInfoActivity;
import com.garvator.bluesharktv.activity.VideoActivity;
import com.garvator.bluesharktv.entity.GamesEntity;
import com.garvator.bluesharktv.entity.InfoEntity;
import com.garvator.bluesharktv.entity.VideoEntity;

/**
 * The start* navigation helpers. What the root com.garvator.bluesharktv.ActivityNavigator already
 * does is delegated to it; the rest starts the activity with the extras it reads. A context that
 * is not an Activity gets FLAG_ACTIVITY_NEW_TASK.
 */
public class ActivityNavigator {

    /** Plays a video in VideoActivity. */
    public static void startVideo(Activity activity, VideoEntity entity) {
        com.garvator.bluesharktv.ActivityNavigator.openVideo(activity, String.valueOf(entity.getVideoId()),
                entity.getVideoAddress());
    }

    /** Like startVideo, with VideoActivity's VIDEO_CMD: 1 makes leaving the video open the main screen. */
    public static void startVideoWithCmd(Context context, String videoId, String videoAddress, int cmd) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("VIDEO_ID", videoId);
        intent.putExtra("INTENT_URL", videoAddress);
        intent.putExtra("VIDEO_CMD", cmd);
        startIntent(context, intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.move_in_right, R.anim.move_out_right);
        }
    }

    public static void startBrowser(Context context, String url, String title) {
        com.garvator.bluesharktv.ActivityNavigator.openBrowser(context, url, title, false);
    }

    /**
     * Opens url in BrowserActivity; with withToken the logged-in user's token is added to the url
     * (see AppUtils.appendToken). backToMain makes the browser return to the main screen.
     */
    public static void startBrowserWithToken(Context context, String url, String title, boolean backToMain,
                                             boolean withToken) {
        com.garvator.bluesharktv.ActivityNavigator.openBrowser(context,
                withToken ? AppUtils.appendToken(url) : url, title, backToMain);
    }

    public static void startActivityClass(Context context, Class<? extends Activity> cls) {
        startIntent(context, new Intent(context, cls));
    }

    /** Starts cls with the number in USER_TELPHONE (MobileBandSuccessActivity reads it). */
    public static void startActivityWithTelephone(Context context, Class<? extends Activity> cls, String phone) {
        com.garvator.bluesharktv.ActivityNavigator.openUserTelephone(context, cls, phone);
    }

    /**
     * Edits one profile field in UpdateInfoActivity (INFO_ENTITY, NICKNAME_PHONENUMBER_TYPE unless
     * type is -1). The edited entity comes back in onActivityResult with request code 10.
     */
    public static void startUpdateInfo(Activity activity, InfoEntity entity, int type) {
        Intent intent = new Intent(activity, UpdateInfoActivity.class);
        intent.putExtra("INFO_ENTITY", entity);
        if (type != -1) {
            intent.putExtra("NICKNAME_PHONENUMBER_TYPE", type);
        }
        activity.startActivityForResult(intent, 10);
    }

    public static void startGame(Context context, GamesEntity entity) {
        com.garvator.bluesharktv.ActivityNavigator.openGame(entity);
    }

    public static void startIntent(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startTask(Context context) {
        startActivityClass(context, TaskActivity.class);
    }

    /**
     * Opens a room known only by id and type, e.g. from a push message; the room screen loads the
     * stream address itself.
     */
    public static void startRoom(Context context, String roomId, String roomType) {
        com.garvator.bluesharktv.ActivityNavigator.openLiveRoom(context, roomId, null, null, null, roomType, 0);
    }
}
