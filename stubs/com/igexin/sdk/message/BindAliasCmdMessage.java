package com.igexin.sdk.message;

/** Stand-in for the Getui push SDK's bind/unbind alias result (see com.igexin.sdk.PushManager). */
public class BindAliasCmdMessage extends GTCmdMessage {
    private final String sn;
    private final String code;

    public BindAliasCmdMessage(int action, String sn, String code) {
        super(action);
        this.sn = sn;
        this.code = code;
    }

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
