package dalsania;

import app.dream.model.DreamInfo;
import app.network.model.VersionedRequest;
import http.Endpoint;
import http.Payload;
import io.reactivex.rxjava3.core.Observable;
import network.ApiResponse;
import search.SearchRequest;

import com.dream.feature.model.dalsania.DalsaNiaHost;

import java.util.List;

public interface DalsaNiaApi {
    /**
     * Both calls share one endpoint path and differ only in payload type and the element type of
     * the response list.
     */
    @Endpoint("/v32")
    Observable<ApiResponse<List<DreamInfo>>> fetchProducts(@Payload VersionedRequest request);

    @Endpoint("/v32")
    Observable<ApiResponse<List<DalsaNiaHost>>> fetchDreamRooms(@Payload SearchRequest searchRequest);

}
