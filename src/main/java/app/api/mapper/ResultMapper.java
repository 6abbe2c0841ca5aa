package app.api.mapper;

import app.api.request.VerifyCodeBody;
import app.net.RetrofitClient;

import com.dream.net.ApiException;

import lf.ThrowingFunction;

import model.account.CheckCodeRequest;

import net.ellazo.FeedbackApi;

import network.ApiResponse;

/**
 * Kind 4, the account deletion's second step: the password check's answer (10041) fails the stream
 * on a non-zero code, else its check code goes with 10042, which deletes the account.
 */
public final class ResultMapper implements ThrowingFunction {
    public final int kind;

    public ResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object input) {
        ApiResponse response = (ApiResponse) input;
        if (response.code != 0) {
            throw new ApiException(response.code, response.message, response);
        }
        CheckCodeRequest request = new CheckCodeRequest();
        request.body.checkCode = ((VerifyCodeBody) response.data).checkCode;
        return RetrofitClient.create(FeedbackApi.class).postFeedbackForm(request);
    }
}
