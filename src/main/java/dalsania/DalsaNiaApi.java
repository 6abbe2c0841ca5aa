/*
 * Declares two Retrofit POST calls on the same /v32 path, each returning an RxJava Observable: one
 * sends a VersionedRequest and yields wrapped DreamInfo lists, the other sends a SearchRequest and
 * yields host lists.
 */
package dalsania;

import app.dream.model.DreamInfo;
import app.network.model.VersionedRequest;
import retrofit2.http.POST;
import retrofit2.http.Body;
import io.reactivex.rxjava3.core.Observable;
import network.ApiResponse;
import search.SearchRequest;

import com.dream.feature.model.dalsania.DalsaNiaHost;

import java.util.List;

public interface DalsaNiaApi {
    @POST("/v32")
    Observable<ApiResponse<List<DreamInfo>>> fetchProducts(@Body VersionedRequest request);

    @POST("/v32")
    Observable<List<DalsaNiaHost>> fetchDreamRooms(@Body SearchRequest searchRequest);

}
