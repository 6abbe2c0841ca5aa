package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;

import java.io.Serializable;

/**
 * Stand-in for the Getui push SDK's PushManager; the push server and its native service can't be
 * had here. It remembers the bound alias in the SharedPreferences file "getui" (key "alias"), and
 * hands the command results the real SDK reports (bind alias 10010, unbind alias 10011, feedback
 * 10006) to the GTIntentService registered with registerPushIntentService. A push message reaches
 * that service as a GTTransmitMessage in the Intent extra GTIntentService.EXTRA_MESSAGE.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends GTIntentService> intentService;
    private int sn;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
    }

    public boolean bindAlias(Context context, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
        deliver(context, new BindAliasCmdMessage(GTCmdMessage.BIND_ALIAS_RESULT, nextSn(), "0"));
        return true;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        SharedPreferences prefs = prefs(context);
        if (alias != null && alias.equals(prefs.getString("alias", null))) {
            prefs.edit().remove("alias").apply();
        }
        deliver(context, new BindAliasCmdMessage(GTCmdMessage.UNBIND_ALIAS_RESULT, nextSn(), "0"));
        return true;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        deliver(context, new FeedbackCmdMessage(context.getPackageName(), taskId, String.valueOf(actionId),
                "ok", System.currentTimeMillis(), null));
        return true;
    }

    private String nextSn() {
        return String.valueOf(++sn);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("getui", Context.MODE_PRIVATE);
    }

    private void deliver(Context context, Serializable message) {
        if (intentService != null) {
            context.startService(new Intent(context, intentService).putExtra(GTIntentService.EXTRA_MESSAGE, message));
        }
    }
}
