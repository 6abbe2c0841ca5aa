package app.api.service;

import app.request.ConfigRequest;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/** The country calling codes, grouped by their first letter (20020). */
public interface NationService {
    @POST("/v32")
    Observable<Object> getNations(@Body ConfigRequest request);
}
