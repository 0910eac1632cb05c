/*
 * Static helpers used by chat screens, with no shared state of their own. Badge updates read the
 * unread total from ChatSessionDao for the logged-in user and send a launcher broadcast whose form
 * depends on Build.MANUFACTURER; clearing sends the same broadcasts with a count of zero. Message
 * previews, notice data and system messages are derived from message fields or JSON strings, and
 * the JSON parsers return null rather than throw on malformed input. Other helpers trim the
 * application's activity list, test SQLite for a table, style a role label and close a chat screen
 * when a group-removal intent names its session.
 */
package com.garvator.bluesharktv.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garvator.bluesharktv.BlueSharkApplication;
import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.main.activity.MainFragmentActivity;
import com.garvator.bluesharktv.main.activity.StartActivity;
import com.garvator.bluesharktv.message.chat.dao.ChatSessionDao;
import com.garvator.bluesharktv.message.chat.dao.GroupMemberDao;
import com.garvator.bluesharktv.message.chat.entity.ChatMsgType;
import com.garvator.bluesharktv.message.chat.entity.ChatSessionType;
import com.garvator.bluesharktv.message.chat.entity.PrivateChatMsg;
import com.garvator.bluesharktv.message.chat.entity.SystemMessageEntity;
import com.garvator.bluesharktv.session.UserSession;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;

public class ChatUtils {

    /**
     * The GroupChat session type marks a group conversation. formatMsgSummary uses it to decide
     * whether a sender prefix is added.
     */
    public static boolean isGroupMsgType(int type) {
        return type == ChatSessionType.GroupChat;
    }

    /**
     * Returns without broadcasting when nobody is logged in, since the DAO is keyed by the user's
     * uid. Only a manufacturer matching the second or third branch gets a broadcast; any other
     * device gets nothing.
     */
    public static void updateBadgeCount(Context context) {
        if (!UserSession.getInstance().isLoggedIn() || UserSession.getInstance().getUser() == null) {
            return;
        }
        ChatSessionDao chatSessionDao = new ChatSessionDao(context, UserSession.getInstance().getUser().getUidInt());
        int total = chatSessionDao.getTotalNoreads();
        // The first two branches need an exact, case-insensitive manufacturer match, while the
        // third matches any manufacturer string that contains the name.
        if (android.os.Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            // 小米不处理角标
        } else if (android.os.Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", total);
            intent.putExtra("badge_count_package_name", BlueSharkApplication.getInstance().getApplicationContext().getPackageName());
            intent.putExtra("badge_count_class_name", StartActivity.class.getName());
            context.sendBroadcast(intent);
        } else if (android.os.Build.MANUFACTURER.toLowerCase().contains("sony")) {
            // The show flag is false for a zero total, so having no unread messages hides the
            // badge instead of showing 0.
            boolean success = total > 0;
            Intent intent = new Intent();
            intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", success);
            intent.setAction("com.sonyericsson.home.action.UPDATE_BADGE");
            intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", StartActivity.class.getName());
            intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", total);
            intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", BlueSharkApplication.getInstance().getApplicationContext().getPackageName());
            context.sendBroadcast(intent);
        }
    }

    /**
     * 清空角标数
     *
     * @param context context
     */
    public static void clearBadgeCount(Context context) {
        if (android.os.Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            // 小米不处理角标
        } else if (android.os.Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", 0);
            intent.putExtra("badge_count_package_name", BlueSharkApplication.getInstance().getApplicationContext().getPackageName());
            intent.putExtra("badge_count_class_name", StartActivity.class.getName());
            context.sendBroadcast(intent);
        } else if (android.os.Build.MANUFACTURER.toLowerCase().contains("sony")) {
            Intent intent = new Intent();
            intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", false);
            intent.setAction("com.sonyericsson.home.action.UPDATE_BADGE");
            intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", StartActivity.class.getName());
            intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", 0);
            intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", BlueSharkApplication.getInstance().getApplicationContext().getPackageName());
            context.sendBroadcast(intent);
        }
    }

    /**
     * Finishes every activity listed after the first MainFragmentActivity in the application's
     * list, and leaves that activity and those before it open. For example, [A, Main, B, C] gives
     * startIndex 2 and finishes B and C. With no MainFragmentActivity in the list, nothing is
     * finished.
     */
    public static void finishActivitiesAboveMain() {
        List<Activity> activities = BlueSharkApplication.getInstance().getActivities();
        int startIndex = -1;
        for (Activity activity : activities) {
            if (activity instanceof MainFragmentActivity) {
                // indexOf finds the first entry equal to this activity, and adding 1 keeps the
                // main activity itself open.
                startIndex = activities.indexOf(activity) + 1;
                break;
            }
        }
        if (startIndex != -1) {
            for (int i = startIndex; i < activities.size(); i++) {
                Activity activity = activities.get(i);
                activity.finish();
            }
        }
    }

    /**
     * Builds a one-line preview. Group messages get a "name:" prefix, but Chat_Update_GroupName
     * messages get the bare name, e.g. sender "Tom" with text "hi" gives "Tom:hi". The current
     * user's own group messages drop the prefix, except Chat_Update_GroupName, which uses "你".
     */
    public static String formatMsgSummary(PrivateChatMsg chatmsg, int chattype) {
        // A null message yields an empty preview rather than null, so callers can display it
        // directly.
        if (chatmsg == null) {
            return "";
        }
        int msgtype = chatmsg.getType();
        String sender = "";
        String summary = "";
        String fromid = chatmsg.getFromId();
        String content = chatmsg.getContent();
        String sessionid = chatmsg.getSessionid();
        String fromname = chatmsg.getFromName();
        if (isGroupMsgType(chattype)) {
            // When the message carries no sender name, the group member table is queried by
            // session id and sender id. This path needs a logged-in user because getUser() is
            // dereferenced.
            if (TextUtils.isEmpty(fromname)) {
                GroupMemberDao groupMemberDao = new GroupMemberDao(BlueSharkApplication.getInstance(), UserSession.getInstance().getUser().getUidInt());
                fromname = groupMemberDao.queryMemberName(sessionid, fromid);
            }
            // If no name is found, the prefix stays empty.
            sender = TextUtils.isEmpty(fromname) ? "" : msgtype == ChatMsgType.Chat_Update_GroupName ? fromname : fromname + ":";
            // The own-message check runs last, so it overrides any name prefix set above.
            if (UserSession.getInstance().isCurrentUser(fromid)) {
                if (msgtype == ChatMsgType.Chat_Update_GroupName) {
                    sender = "你";
                } else {
                    sender = "";
                }
            }
        }
        // Media and invite types show a fixed placeholder. Every other type, including
        // Chat_Update_GroupName, shows the raw content after the sender part.
        switch (msgtype) {
            case ChatMsgType.Picture:
                summary = "[图片]";
                break;
            case ChatMsgType.Sound:
                summary = "[语音]";
                break;
            case ChatMsgType.Share:
                summary = "[分享]";
                break;
            case ChatMsgType.File:
                summary = "[文件]";
                break;
            case ChatMsgType.Join_Union://公会邀请
                summary = "[公会邀请]";
                break;
            default:
                summary = content;
                break;
        }
        return sender + summary;
    }

    /**
     * Returns {icon, num, ostype} as a String, an Integer and a String. It returns null when the
     * message or its data is empty, or when icon or num is missing or not convertible. ostype is
     * optional and becomes "" when absent, so {"icon":"a.png","num":3} gives ["a.png", 3, ""].
     */
    public static Object[] parseNoticeData(PrivateChatMsg chatMsg) {
        Object[] result = null;
        if (chatMsg != null && !TextUtils.isEmpty(chatMsg.getData())) {
            try {
                JSONObject jsonObject = new JSONObject(chatMsg.getData());
                String icon = jsonObject.getString("icon");
                int num = jsonObject.getInt("num");
                String ostype = jsonObject.optString("ostype");
                result = new Object[3];
                result[0] = icon;
                result[1] = num;
                result[2] = ostype;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Looks the name up in sqlite_master and counts only rows of type table. A null db, an empty
     * name or any exception during the query gives false.
     */
    public static boolean tableExists(DbManager db, String table) {
        boolean result = false;
        if (db == null || TextUtils.isEmpty(table)) {
            return result;
        }
        try {
            int count = 0;
            // 转义单引号，避免拼接SQL时被注入
            String escapedTable = table.replace("'", "''");
            Cursor cursor = db.execQuery("select count(*) from sqlite_master where type = 'table' and tbl_name = '" + escapedTable + "'");
            // A count(*) query without grouping returns exactly one row, so moveToNext only guards
            // the read of column 0.
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
            cursor.close();
            if (count > 0) result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 设置群角色角标样式
     *
     * @param typeTV 角色角标控件
     * @param type   2-管理员，3-群主
     */
    public static void setRoleBadge(TextView typeTV, String type) {
        // Hiding first means any value other than "2" or "3", including null, leaves the label
        // hidden even if an earlier call showed it.
        typeTV.setVisibility(View.GONE);
        if ("2".equals(type)) {
            typeTV.setVisibility(View.VISIBLE);
            typeTV.setText("管理员");
            typeTV.setBackgroundResource(R.mipmap.icon_chat_admin_bg);
        } else if ("3".equals(type)) {
            typeTV.setVisibility(View.VISIBLE);
            typeTV.setText("群主");
            typeTV.setBackgroundResource(R.mipmap.icon_chat_qunzhu_bg);
        }
    }

    /**
     * 解析系统消息json
     *
     * @param json json
     * @return 解析出的系统消息
     */
    public static SystemMessageEntity parseSystemMessage(String json) {
        // Both type and id are required. A malformed string or a missing key is logged and null is
        // returned, so callers must check for null.
        SystemMessageEntity systemMessageEntity = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String type = jsonObject.getString("type");
            String id = jsonObject.getString("id");
            systemMessageEntity = new SystemMessageEntity();
            systemMessageEntity.setId(id);
            systemMessageEntity.setType(type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return systemMessageEntity;
    }

    /**
     * Acts only on an "OUT_GROUP" intent whose CHAT_SESSIONID extra equals sessionId; it then
     * shows a long toast and finishes the given activity. A null or empty sessionId never matches.
     */
    public static void finishIfGroupRemoved(Activity context, Intent intent, String sessionId) {
        if (intent != null && "OUT_GROUP".equals(intent.getAction())) {
            String sessionidlocal = intent.getStringExtra("CHAT_SESSIONID");
            if (!TextUtils.isEmpty(sessionId) && sessionId.equals(sessionidlocal)) {
                ToastUtils.showLong("您已被移除出该群或该群已解散");
                context.finish();
            }
        }
    }

    /**
     * Returns -1 for null, empty or unparsable input. For example, "42" gives 42, but "4.2" or
     * "abc" gives -1, and a literal "-1" cannot be told apart from a failure.
     */
    public static int parseIntOrDefault(String num) {
        int intRes = -1;
        if (!TextUtils.isEmpty(num)) {
            try {
                intRes = Integer.parseInt(num);
            } catch (NumberFormatException e) {
            }
        }
        return intRes;
    }
}
