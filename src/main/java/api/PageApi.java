package api;

import java.util.List;

import app.request2.PageInfoRequest;
import app.user.UserInfo;
import io.reactivex.rxjava3.core.Observable;
import network.ApiResponse;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PageApi {

    /**
     * One page of the users on the signed-in user's black list (command 10073).
     */
    @POST("/v32")
    Observable<ApiResponse<List<UserInfo>>> fetchPage(@Body PageInfoRequest body);
}
