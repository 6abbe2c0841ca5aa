package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.io.Serializable;

/**
 * Stand-in for the Getui push SDK's GTIntentService (see PushManager). Started with a
 * GTTransmitMessage in EXTRA_MESSAGE it calls onReceiveMessageData; with a GTCmdMessage,
 * onReceiveCommandResult.
 */
public abstract class GTIntentService extends Service {
    public static final String EXTRA_MESSAGE = "com.igexin.sdk.message";

    public void onReceiveServicePid(Context context, int pid) {
    }

    public void onReceiveClientId(Context context, String clientid) {
    }

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public void onReceiveOnlineState(Context context, boolean online) {
    }

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Serializable message = intent == null ? null : intent.getSerializableExtra(EXTRA_MESSAGE);
        if (message instanceof GTTransmitMessage) {
            onReceiveMessageData(this, (GTTransmitMessage) message);
        } else if (message instanceof GTCmdMessage) {
            onReceiveCommandResult(this, (GTCmdMessage) message);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
