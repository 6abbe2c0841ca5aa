/*
 * Declares the Retrofit endpoints, each returning an RxJava Observable of the parsed response. One
 * is a multipart upload that sends a token, type, file, ratio and second. The other two POST JSON
 * bodies to "/v32", and the body type chooses which result type the converter parses.
 */
package app.dalsania;

import network.ApiResponse;

import com.dream.feature.model.dalsania.DalsaNiaHost;

import post.FileInfo;
import post.JsonRequest;
import post.PostDataRequest;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Body;
import io.reactivex.rxjava3.core.Observable;

public interface DalsaNiaApi {
    /**
     * Each named RequestBody becomes its own form part, while the MultipartBody.Part carries its
     * own name and filename.
     */
    @Multipart
    @POST("/v32/upload")
    Observable<ApiResponse<FileInfo>> uploadFile(
            @Part("token") RequestBody token,
            @Part("type") RequestBody type,
            @Part MultipartBody.Part file,
            @Part("ratio") RequestBody ratio,
            @Part("second") RequestBody second
    );

    /**
     * getDalsaNiaHosts and submit share the same path and differ only in the request body sent.
     */
    @POST("/v32")
    Observable<List<DalsaNiaHost>> getDalsaNiaHosts(@Body JsonRequest request);


    @POST("/v32")
    Observable<ApiResponse<Object>> submit(@Body PostDataRequest request);
}
