package com.igexin.sdk.message;

/** Stand-in for the Getui push SDK's set-tag result (see com.igexin.sdk.PushManager). */
public class SetTagCmdMessage extends GTCmdMessage {
    private final String sn;
    private final String code;

    public SetTagCmdMessage(String sn, String code) {
        super(SET_TAG_RESULT);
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
