/*
 * Retrofit interface whose two calls both POST their body to the same path, /v32. fetchFeed maps
 * the response to UserInfo and submitReport maps it to a generic ApiResponse, each as an
 * Observable.
 */
package app.network.api;

import body.FeedRequest;
import body.ReportRequest;
import io.reactivex.rxjava3.core.Observable;
import network.ApiResponse;
import retrofit2.http.Body;
import retrofit2.http.POST;
import app.user.UserInfo;

public interface ApiService
{
	@POST("/v32")
	Observable<UserInfo> fetchFeed(@Body FeedRequest token);
	
	@POST("/v32")
	Observable<ApiResponse<Object>> submitReport(@Body ReportRequest token);
}
