/*
 * Declares the Retrofit endpoints as RxJava Observables. With Retrofit's RxJava adapter, each
 * request runs when its Observable is subscribed. Every method posts to the same path, "/v32", and
 * the calls differ only in their request body type and the response type they parse.
 */
package app.api;

import app.api.request.PasswordRequest;
import app.api.request.TypedPageRequest;
import app.api.request.UpgradeInfo;
import app.api.request.UserPageRequest;
import app.api.request.VerifyCodeBody;
import app.api.request.VersionRequest;
import network.ApiResponse;
import app.dream.model.DreamInfo;
import retrofit2.http.Body;
import retrofit2.http.POST;
import io.reactivex.rxjava3.core.Observable;

import java.util.List;

public interface ApiService {

    @POST("/v32")
    Observable<ApiResponse<List<DreamInfo>>> queryList(@Body TypedPageRequest pageRequest);

    @POST("/v32")
    Observable<ApiResponse<List<DreamInfo>>> queryListByFilter(@Body UserPageRequest userPageRequest);

    @POST("/v32")
    Observable<ApiResponse<VerifyCodeBody>> queryResult(@Body PasswordRequest req);

    /**
     * Unlike checkVersion, the response body is parsed directly as UpgradeInfo and is not wrapped
     * in ApiResponse.
     */
    @POST("/v32")
    Observable<UpgradeInfo> queryProfile(@Body VersionRequest request);

    @POST("/v32")
    Observable<ApiResponse<UpgradeInfo>> checkVersion(@Body VersionRequest request);
}
