package com.igexin.sdk.message;

import java.io.Serializable;

/** Stand-in for the Getui push SDK's command result (see com.igexin.sdk.PushManager). */
public class GTCmdMessage implements Serializable {
    public static final int FEEDBACK_RESULT = 10006;
    public static final int SET_TAG_RESULT = 10009;
    public static final int BIND_ALIAS_RESULT = 10010;
    public static final int UNBIND_ALIAS_RESULT = 10011;

    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
