package app.network.api;

import body.FeedRequest;
import body.ReportRequest;
import kf.l_2;
import network.ApiResponse;
import sg.a_2;
import sg.o_2;
import app.user.UserInfo;

public interface ApiService
{
	/**
	 * Both methods share one path and differ only in argument and response type.
	 */
	@o_2("/v32")
	l_2<ApiResponse<UserInfo>> fetchFeed(@a_2 FeedRequest token);
	
	@o_2("/v32")
	l_2<ApiResponse<Object>> submitReport(@a_2 ReportRequest token);
}
