package app.api.dream;

import app.dream.DreamProfileConfig;
import app.dream.model.DreamInfo;

import io.reactivex.rxjava3.core.Observable;

import network.ApiResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * One dream by its id (command 21000), to refresh a dream shown in a list.
 */
public interface DreamProfileApi {

    @POST("/v32")
    Observable<ApiResponse<DreamInfo>> load(@Body DreamProfileConfig request);
}
