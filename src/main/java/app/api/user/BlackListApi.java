package app.api.user;

import app.request2.BlackListRequest;
import io.reactivex.rxjava3.core.Observable;
import network.ApiResponse;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BlackListApi {

    /**
     * Takes a user off the black list (command 10072).
     */
    @POST("/v32")
    Observable<ApiResponse<Object>> unban(@Body BlackListRequest body);
}
