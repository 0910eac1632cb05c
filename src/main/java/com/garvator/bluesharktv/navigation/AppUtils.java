package com.garvator.bluesharktv.navigation;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.garvator.bluesharktv.ActivityNavigator;
import com.garvator.bluesharktv.BlueSharkApplication;
import com.garvator.bluesharktv.adapter.LiveCategoryEntity;
import com.garvator.bluesharktv.common.network.NetworkConfig;
import com.garvator.bluesharktv.common.network.entity.DefaultGridItemEntity;
import com.garvator.bluesharktv.common.util.DateUtils;
import com.garvator.bluesharktv.common.util.ToastUtils;
import com.garvator.bluesharktv.common.util.UrlBuilder;
import com.garvator.bluesharktv.entity.HomeGamesEntity;
import com.garvator.bluesharktv.home.network.entity.HomeHotEntityNew;
import com.garvator.bluesharktv.message.chat.list.ChatNotifier;
import com.garvator.bluesharktv.session.UserSession;
import com.garvator.bluesharktv.socialize.entity.ShareEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * App-wide helpers: package and device info, number/time formatting, share urls and the
 * first-launch jump into a live room.
 */
public class AppUtils {

    private static Context getAppContext() {
        return BlueSharkApplication.getInstance();
    }

    /** versionName of this package, or "" when it cannot be read. */
    public static String getVersionName() {
        Context context = getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The IMEI when the phone permission allows it, otherwise ANDROID_ID. Callers hash it
     * (BlueSharkApplication.getDeviceUuid) before sending it anywhere.
     */
    public static String getDeviceId() {
        Context context = getAppContext();
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                id = tm.getDeviceId();
            }
        } catch (SecurityException e) {
            // READ_PHONE_STATE not granted (or not allowed on this Android version)
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    /** A <meta-data> value of the application element, e.g. UMENG_CHANNEL; "" when absent. */
    public static String getMetaDataString(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /** True when the newest activity of the app's own stack is of the given class. */
    public static boolean isTopActivity(Class<? extends Activity> cls) {
        List<Activity> stack = BlueSharkApplication.activityStack;
        if (stack == null || stack.isEmpty()) {
            return false;
        }
        Activity top = stack.get(stack.size() - 1);
        return top != null && cls.equals(top.getClass());
    }

    public static boolean isAppInBackground(Context context) {
        return ChatNotifier.isAppInBackground(context);
    }

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMeizu() {
        return "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** 9999 stays "9999"; 12345 becomes "1.2万", 20000 becomes "2万". */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        String text = String.format(Locale.US, "%.1f", count / 10000f);
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + "万";
    }

    /** formatCount for numbers sent as text; text that is not a number is returned unchanged. */
    public static String formatCountText(String count) {
        if (TextUtils.isEmpty(count)) {
            return "0";
        }
        try {
            return formatCount((int) Double.parseDouble(count.trim()));
        } catch (NumberFormatException e) {
            return count;
        }
    }

    /** "yyyy-MM-dd HH:mm:ss" as "5分钟之前", "3天前" ...; other text is returned unchanged. */
    public static String formatTimeAgo(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date = DateUtils.parseDateTime(time);
        return date == null ? time : DateUtils.formatTimeAgo(date);
    }

    /** Seconds as "mm:ss", or "HH:mm:ss" from one hour on. Negative values count as 0. */
    public static String formatDuration(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    public static void copyToClipboard(Context context, String text, String toast) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        if (!TextUtils.isEmpty(toast)) {
            ToastUtils.showShort(toast);
        }
    }

    /** A grey copy of the bitmap (saturation 0), used for offline rooms. */
    public static Bitmap toGrayscale(Bitmap source) {
        Bitmap gray = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(gray);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(source, 0, 0, paint);
        return gray;
    }

    /** Opens the room when it is live (online "1"); returns whether a room was opened. */
    public static boolean enterRoom(Context context, DefaultGridItemEntity room) {
        if (room == null || !"1".equals(room.getOnline())) {
            return false;
        }
        ActivityNavigator.openLiveRoom(context, room.getId(), room.getRtmpHd(), room.getImg(),
                room.getOnP2p(), room.getRoomType(), 0);
        return true;
    }

    /** Enters a random live room of a live list; false when none is live. */
    public static boolean enterRandomGridRoom(Context context, LiveCategoryEntity entity) {
        if (entity == null) {
            return false;
        }
        return enterRandomRoom(context, entity.getRooms());
    }

    /** Enters a random live room of the home hot groups (rooms2 and rooms3); false when none is live. */
    public static boolean enterRandomHotRoom(Context context, HomeHotEntityNew entity) {
        if (entity == null) {
            return false;
        }
        List<DefaultGridItemEntity> rooms = new ArrayList<>();
        if (entity.getRooms2() != null) {
            for (HomeGamesEntity group : entity.getRooms2()) {
                if (group != null && group.getRooms() != null) {
                    rooms.addAll(group.getRooms());
                }
            }
        }
        if (entity.getRooms3() != null && entity.getRooms3().getRooms() != null) {
            rooms.addAll(entity.getRooms3().getRooms());
        }
        return enterRandomRoom(context, rooms);
    }

    private static boolean enterRandomRoom(Context context, List<DefaultGridItemEntity> rooms) {
        if (rooms == null) {
            return false;
        }
        List<DefaultGridItemEntity> online = new ArrayList<>();
        for (DefaultGridItemEntity room : rooms) {
            if (room != null && "1".equals(room.getOnline())) {
                online.add(room);
            }
        }
        if (online.isEmpty()) {
            return false;
        }
        return enterRoom(context, online.get(new Random().nextInt(online.size())));
    }

    /** Page shown to people who open a shared live room. */
    public static String buildShareUrl(ShareEntity entity) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", entity.getId());
        params.put("type", entity.getType());
        params.put("objectId", entity.getObjectId());
        return UrlBuilder.buildSignedUrl(NetworkConfig.getServerUrl() + "/mobile/share/live.html", params, false);
    }

    /** Page shown to people who open a shared video. */
    public static String buildVideoUrl(String videoId) {
        return UrlBuilder.buildUrlWithId(NetworkConfig.getServerUrl() + "/mobile/share/video.html", videoId);
    }

    /** Adds the logged-in user's token as a query parameter; unchanged when logged out. */
    public static String appendToken(String url) {
        if (TextUtils.isEmpty(url) || !UserSession.getInstance().isLoggedIn()) {
            return url;
        }
        String token = UserSession.getInstance().getUser().getToken();
        if (TextUtils.isEmpty(token)) {
            return url;
        }
        int hash = url.indexOf('#');
        String base = hash >= 0 ? url.substring(0, hash) : url;
        String fragment = hash >= 0 ? url.substring(hash) : "";
        return base + (base.contains("?") ? "&" : "?") + "token=" + token + fragment;
    }

    /** Adds "http://" to a link given without a scheme. */
    public static String formatUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return "http://" + url;
    }
}
