package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for the push service's message handler: a notification message shows as the
 * notification that getNotification builds, on the channel of getNotificationChannel; a custom
 * message is the app's own to handle.
 */
public class UmengMessageHandler {
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(getNotificationChannel());
        manager.notify(msg.msgId.hashCode(), getNotification(context, msg));
    }

    public Notification getNotification(Context context, UMessage msg) {
        return new Notification.Builder(context, getNotificationChannel().getId())
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setAutoCancel(true)
                .build();
    }

    public NotificationChannel getNotificationChannel() {
        return new NotificationChannel("upush_default", "推送通知", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
