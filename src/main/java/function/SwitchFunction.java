package function;

import app.api.request.VerifyCodeBody;
import app.net.RetrofitClient;

import lf.ThrowingFunction;

import model.account.PasswordRequest;

import net.ellazo.FeedbackApi;

import network.ApiResponse;

/**
 * Kind 11 (the new password): once the old password was checked (10041; a wrong one
 * fails the stream before this), sends the new one with
 * the check code that answer carries (10006).
 */
public final class SwitchFunction implements ThrowingFunction {
    public final int kind;
    public final Object value;

    public SwitchFunction(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object apply(Object input) {
        switch (kind) {
            case 11:
            default:
                ApiResponse response = (ApiResponse) input;
                PasswordRequest request = new PasswordRequest();
                request.body.password = (String) value;
                request.body.checkCode = ((VerifyCodeBody) response.data).checkCode;
                return RetrofitClient.create(FeedbackApi.class).postAccountInfo(request);
        }
    }
}
