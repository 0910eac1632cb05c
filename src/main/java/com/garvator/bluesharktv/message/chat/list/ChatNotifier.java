/*
 * Posts a status-bar notification for an incoming private message when the app is not in the
 * foreground. notifyPrivateMessage runs the static background test, then builds a launcher-style
 * intent to NotificationHandleActivity that carries the message type. showNotification wraps that
 * intent in a PendingIntent and posts a notification that cancels itself when tapped.
 */
package com.garvator.bluesharktv.message.chat.list;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.garvator.bluesharktv.R;
import com.garvator.bluesharktv.message.activity.NotificationHandleActivity;
import com.garvator.bluesharktv.message.chat.entity.ChatMsgType;
import com.garvator.bluesharktv.message.chat.entity.PrivateChatMsg;

import java.util.List;

public class ChatNotifier {

    private Context context;

    public ChatNotifier(Context context) {
        this.context = context;
    }

    /**
     * 判断应用是否在后台运行 <br>
     *
     * @param context 上下文
     * @return true:是 false: 否
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // Only the entry whose process name equals the app package decides: the app counts as in
        // the background unless that process has foreground importance.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                //前台进程
                return appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        // If no process entry matches the package, the app is treated as being in the background.
        return true ;
    }

    private void showNotification(long timestamp, CharSequence ticker, CharSequence title, CharSequence message, Intent intent) {
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder notificationBuilder = new Notification.Builder(context);
        // Wraps the intent so that tapping the notification starts the target activity.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setContentIntent(contentIntent);
        notificationBuilder.setTicker(ticker);
        Notification notification = notificationBuilder.getNotification();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // The timestamp, cast to int, becomes the notification id, and a later notify with the
        // same id replaces the earlier notification.
        notificationManager.notify((int) timestamp, notification);
    }

    public void notifyPrivateMessage(PrivateChatMsg chatMsg) {
        // Notify only while the app is in the background, and never for dynamic messages.
        if (isAppInBackground(context)&&chatMsg.getType()!= ChatMsgType.Dynamic){
            try {
                Intent intent = new Intent(context, NotificationHandleActivity.class);
                intent.setAction(Intent.ACTION_MAIN);
                intent.putExtra("PUSH_IM_MESSAGE", true);
                // These extras mark the launch as coming from a chat push and carry the message
                // type for the activity to read.
                intent.putExtra("PUSH_IM_MESSAGE_TYPE", chatMsg.getType());
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // Timestamp 0 is passed, so every message notification uses id 0 and replaces the
                // previous one rather than stacking. The text is a fixed prompt, not the message
                // content.
                showNotification(0, context.getString(R.string.app_name), context.getString(R.string.app_name), "您有新的消息!", intent);
            }catch (Exception e){
                // Any failure while building or posting the notification is printed and otherwise
                // ignored.
                e.printStackTrace();
            }
        }
    }
}
