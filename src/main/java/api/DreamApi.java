package api;

import app.dream.DreamProfileConfig;
import app.dream.model.DreamInfo;

import io.reactivex.rxjava3.core.Observable;

import network.ApiResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * One dream by its id (command 21000), for the dream's page.
 */
public interface DreamApi {

    @POST("/v32")
    Observable<ApiResponse<DreamInfo>> getDreamProfile(@Body DreamProfileConfig request);
}
