/*
 * Turns a Umeng push message into a notification drawn with a custom layout, choosing the style
 * from the message's pushType extra.
 */
package com.garvator.bluesharktv.player;

import android.app.Notification;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.umeng.message.entity.UMessage;
import com.garvator.bluesharktv.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NotificationFactory {

    private Context context;

    public NotificationFactory(Context context) {
        this.context = context;
    }

    public Notification buildNotification(UMessage message) {
        Notification notification = null;
        String type = message.extra.get("pushType");
        // A missing or empty pushType yields null, so callers must handle getting no notification.
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        // Types "1" and "2" both use style 0; any other value leaves notification null.
        switch (type) {
            case "1":
                notification = buildNotificationStyle0(message);
                break;
            case "2":
                notification = buildNotificationStyle0(message);
                break;
        }
        return notification;
    }

    private Notification buildNotificationStyle0(UMessage message) {
        Notification build;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.layout_notification_style0);

        rv.setTextViewText(R.id.name, message.title);
        rv.setTextViewText(R.id.content, message.text);
        // The time shown is when the notification is built, not when the message was sent,
        // formatted as 24-hour HH:mm.
        rv.setTextViewText(R.id.time, new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis())));

        // Title and text are set on the builder as well as on the custom view, and auto-cancel
        // removes the notification when it is tapped.
        builder.setContent(rv).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(message.title).setContentText(message.text).setTicker(message.ticker).setAutoCancel(true);

        build = builder.build();
        build.contentView = rv;
        return build;
    }
}
