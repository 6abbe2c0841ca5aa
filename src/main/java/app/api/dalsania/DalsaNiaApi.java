/*
 * Retrofit calls for room chat that all POST to "/v32" and answer through an Observable.
 * fetchRoomChat and fetchRoomMessages decode bare DalsaNiaChat and DalsaNiaMsg lists, while
 * sendRoomMessage posts a MsgDeleteRequest and expects an ApiResponse.
 */
package app.api.dalsania;

import network.ApiResponse;

import com.dream.feature.model.dalsania.DalsaNiaChat;
import com.dream.feature.model.dalsania.DalsaNiaMsg;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

import room.message.ChatParamRequest;
import room.message.MsgDeleteRequest;
import room.message.MsgParamRequest;

public interface DalsaNiaApi {
    @POST("/v32")
    Observable<DalsaNiaChat> fetchRoomChat(@Body ChatParamRequest request);
    
    @POST("/v32")
    Observable<ApiResponse<Object>> sendRoomMessage(@Body MsgDeleteRequest request);
    
    @POST("/v32")
    Observable<List<DalsaNiaMsg>> fetchRoomMessages(@Body MsgParamRequest request);
}
