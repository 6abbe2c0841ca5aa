package app.api.dalsania;

import network.ApiResponse;

import com.dream.feature.model.dalsania.DalsaNiaChat;
import com.dream.feature.model.dalsania.DalsaNiaMsg;

import http.JsonBody;
import http.PostEndpoint;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

import room.message.ChatParamRequest;
import room.message.MsgDeleteRequest;
import room.message.MsgParamRequest;

/**
 * All three calls share one path; each differs only in its JSON body type and in the payload
 * wrapped by ApiResponse.
 */
public interface DalsaNiaApi {
    @PostEndpoint("/v32")
    Observable<ApiResponse<DalsaNiaChat>> fetchRoomChat(@JsonBody ChatParamRequest request);
    
    @PostEndpoint("/v32")
    Observable<ApiResponse<Object>> sendRoomMessage(@JsonBody MsgDeleteRequest request);
    
    @PostEndpoint("/v32")
    Observable<ApiResponse<List<DalsaNiaMsg>>> fetchRoomMessages(@JsonBody MsgParamRequest request);
}
