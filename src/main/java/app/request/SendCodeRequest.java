package app.request;

import request.BaseRequest;

/** Asks the server to send a verification code to a phone or an email (10005). */
public final class SendCodeRequest extends BaseRequest<SendCodeInfo> {
    public SendCodeRequest(String sendTo, String prefix) {
        version = "V3.2";
        code = "10005";
        body = new SendCodeInfo();
        body.sendTo = sendTo;
        body.prefix = prefix;
    }
}
