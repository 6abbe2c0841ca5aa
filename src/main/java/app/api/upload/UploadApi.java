/*
 * Declares a Retrofit multipart POST in which each text field and the file go as separate parts,
 * answered by an ApiResponse that holds a FileInfo.
 */
package app.api.upload;

import network.ApiResponse;

import post.FileInfo;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import io.reactivex.rxjava3.core.Observable;

/**
 * Uploads one voice or image file of a dream being published.
 */
public interface UploadApi {
    @Multipart
    @POST("/v32/upload")
    Observable<ApiResponse<FileInfo>> upload(
            @Part("token") RequestBody token,
            @Part("type") RequestBody type,
            @Part MultipartBody.Part file,
            @Part("ratio") RequestBody ratio,
            @Part("second") RequestBody second
    );
}
