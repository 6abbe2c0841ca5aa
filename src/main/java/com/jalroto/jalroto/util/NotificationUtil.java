/*
 * Holds a title, text and time, then posts one notification whose tap opens an activity; the two
 * public methods differ only in that target. show makes sure the channel exists where channels
 * apply, builds the notification on it, and posts it under an id taken from the clock.
 */
package com.jalroto.jalroto.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.jalroto.jalroto.R;
import com.jalroto.jalroto.activity.CommentsNoticeActivity;
import com.jalroto.jalroto.activity.MessageActivity;

/**
 * A push notice as a system notification: a comment notice opens the comment notices, a system
 * notice the messages. An empty title shows the app's name.
 */
public class NotificationUtil {

    private static final String CHANNEL_ID = "notice";
    private final Context mContext;
    private final String mTitle;
    private final String mContent;
    private final String mTime;

    public NotificationUtil(Context context, String title, String content, String time) {
        mContext = context;
        // A null or empty title falls back to the app name, so the channel name and the content
        // title are never empty.
        mTitle = TextUtils.isEmpty(title) ? context.getString(R.string.app_name) : title;
        mContent = content;
        mTime = time;
    }

    public void showCommentMessageNotification() {
        show(new Intent(mContext, CommentsNoticeActivity.class));
    }

    public void showMessageNotification() {
        show(new Intent(mContext, MessageActivity.class));
    }

    private void show(Intent intent) {
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not add another; its visible name is the
            // title of the current notice.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, mTitle, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Milliseconds cut down to an int. The same value serves as both the request code and the
        // notification id, so notices posted in different milliseconds get separate entries
        // instead of replacing one another.
        int id = (int) System.currentTimeMillis();
        // FLAG_IMMUTABLE is required when targeting Android 12 or later. FLAG_UPDATE_CURRENT
        // refreshes the intent if the same request code comes up again.
        PendingIntent pending = PendingIntent.getActivity(mContext, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The time appears as sub-text, and auto-cancel removes the notice once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(mTitle)
                .setContentText(mContent)
                .setSubText(mTime)
                .setAutoCancel(true)
                .setContentIntent(pending);
        manager.notify(id, builder.build());
    }
}
