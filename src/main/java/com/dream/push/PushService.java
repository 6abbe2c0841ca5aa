/*
 * Receives messages from the igexin push SDK and decodes each JSON payload into a PushMessage.
 * Each message raises one of two badge counters, chosen by its type, and posts a notification that
 * opens the main page. Command results are only logged, with extra detail for alias binding
 * results. The static counter is shared by both notify methods and rises by one per notification,
 * so earlier notifications are not replaced.
 */
package com.dream.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.jalroto.jalroto.R;

import java.util.HashMap;

import badge.Badges;
import app.core.ResourceUtils;
import counter.Counter;
import app.json.JsonAdapters;
import message.PushMessage;
import router.MainPage;
import router.Router;

public class PushService extends GTIntentService {
    // used as both the pending intent request code and the notification id
    public static int notificationId;

    /**
     * Builds a notification with the app name as title and ticker and the message content as text;
     * tapping it opens the main page.
     */
    public final void notifyPrimary(PushMessage message) {
        Intent intent = Router.build(MainPage.class).intent(this);
        int id = notificationId;
        // Post-increment, so the first notification uses id 0 and the next uses 1. Distinct
        // request codes keep the PendingIntents from overwriting each other.
        notificationId = id + 1;
        // 134217728 is PendingIntent.FLAG_UPDATE_CURRENT.
        PendingIntent activity = PendingIntent.getActivity(this, id, intent, 134217728);
        String title = ResourceUtils.getString(R.string.app_name);
        NotificationManager manager = (NotificationManager) getSystemService("notification");
        // Channels exist only from API 26. Registering the same id again updates the existing
        // channel rather than adding another, so this can run on every notification; importance 4
        // is IMPORTANCE_HIGH.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("DreamNotice", title, 4));
        }
        // This channel id must match the one registered above for the notification to appear on
        // API 26 and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "DreamNotice");
        builder.setSmallIcon(com.jalroto.jalroto.R.drawable.ic_launcher);
        builder.setTicker(title);
        builder.setContentTitle(title);
        builder.setContentText(message.content);
        builder.setContentIntent(activity);
        Notification notification = builder.build();
        // 0x10 is Notification.FLAG_AUTO_CANCEL, so tapping the notification dismisses it.
        notification.flags |= 0x10;
        // Adds the default sound (1) and default vibration (2).
        notification.defaults = notification.defaults | 1 | 2;
        manager.notify(id, notification);
    }

    /**
     * Builds the same notification as notifyPrimary; the two paths differ only in which badge
     * counter the caller raised first.
     */
    public final void notifySecondary(PushMessage message) {
        Intent intent = Router.build(MainPage.class).intent(this);
        int id = notificationId;
        notificationId = id + 1;
        PendingIntent activity = PendingIntent.getActivity(this, id, intent, 134217728);
        String title = ResourceUtils.getString(R.string.app_name);
        NotificationManager manager = (NotificationManager) getSystemService("notification");
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("DreamNotice", title, 4));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "DreamNotice");
        builder.setSmallIcon(com.jalroto.jalroto.R.drawable.ic_launcher);
        builder.setTicker(title);
        builder.setContentTitle(title);
        builder.setContentText(message.content);
        builder.setContentIntent(activity);
        Notification notification = builder.build();
        notification.flags |= 0x10;
        notification.defaults = notification.defaults | 1 | 2;
        manager.notify(id, notification);
    }

    @Override
    public final void onReceiveCommandResult(Context context, GTCmdMessage message) {
        Log.d("GetuiSdkDemo", "onReceiveCommandResult -> " + message);
        // Messages with action 10010 are cast to BindAliasCmdMessage so the binding's serial
        // number and result code can be logged.
        if (message.getAction() == 10010) {
            BindAliasCmdMessage aliasMessage = (BindAliasCmdMessage) message;
            Log.d("GetuiSdkDemo", "bind alias result sn = " + aliasMessage.getSn() + ", code = " + aliasMessage.getCode());
        }
    }

    @Override
    public final void onReceiveMessageData(Context context, GTTransmitMessage message) {
        String appid = message.getAppid();
        String taskId = message.getTaskId();
        String messageId = message.getMessageId();
        byte[] payload = message.getPayload();
        String pkgName = message.getPkgName();
        String clientId = message.getClientId();
        // Reports receipt to the SDK before any parsing, so feedback is sent even when the payload
        // is null or cannot be parsed.
        boolean sendFeedbackMessage = PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 90001);
        Log.d("GetuiSdkDemo",
                new StringBuilder("call sendFeedbackMessage = ").append(sendFeedbackMessage ? "success" : "failed").toString());
        StringBuilder builder = new StringBuilder();
        builder.append("onReceiveMessageData -> appid = ");
        builder.append(appid);
        builder.append("\ntaskid = ");
        builder.append(taskId).append("\nmessageid = ").append(messageId).append("\npkg = ");
        Log.d("GetuiSdkDemo", builder.append(pkgName).append("\ncid = ").append(clientId).toString());
        // A null payload is only logged; no counter changes and no notification is posted.
        if (payload == null) {
            Log.e("GetuiSdkDemo", "receiver payload = null");
        } else {
            // The bytes are decoded with the platform default charset, here and again for parsing.
            Log.d("GetuiSdkDemo", "receiver payload = " + new String(payload));
            try {
                HashMap cache = JsonAdapters.typeAdapters;
                PushMessage pushMessage = (PushMessage) JsonAdapters.GsonHolder.gson.fromJson(new String(payload), PushMessage.class);
                // Gson returns null for empty input, so a null result or an empty type ends
                // handling without touching badges.
                if (pushMessage == null || TextUtils.isEmpty(pushMessage.type)) {
                    return;
                }
                // Type "1" goes to the primary counter and notification; any other non-empty type,
                // such as "2" or "x", goes to the secondary.
                if ("1".equals(pushMessage.type)) {
                    Counter primary = Badges.INSTANCE.primary;
                    // The counter is raised through set(value + 1), so 3 becomes 4, before the
                    // notification is shown.
                    primary.set(primary.value + 1);
                    notifyPrimary(pushMessage);
                } else {
                    Counter secondary = Badges.INSTANCE.secondary;
                    secondary.set(secondary.value + 1);
                    notifySecondary(pushMessage);
                }
            } catch (Throwable e) {
                // A failure in parsing, counting or notifying is caught and printed, so it does
                // not propagate out of the SDK callback.
                e.printStackTrace();
            }
        }
    }
}
