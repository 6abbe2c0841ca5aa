/*
 * Retrofit interface with eleven calls that all POST to the same /v32 path, so neither the path
 * nor the method separates them; only the body class each one sends differs. Results come back in
 * three forms: plain lists, single model objects, or an ApiResponse wrapper whose payload is typed
 * only as Object. Each call returns an RxJava Observable, so subscribers must handle network
 * errors through onError.
 */
package app.vip;

import network.ApiResponse;

import com.dream.feature.model.vip.VipFrameItem;
import com.dream.feature.model.vip.VipFuncItem;
import com.dream.feature.model.vip.VipInfo;
import com.dream.feature.model.vip.VipPayParam;
import com.dream.feature.model.vip.VipPlan;
import com.dream.feature.model.vip.VipRecord;

import app.dream.model.DreamInfo;

import io.reactivex.rxjava3.core.Observable;

import model.vip.FrameIdRequest;
import model.vip.OrderRequest;
import model.vip.OrderTypeRequest;
import model.vip.RecycleDeleteRequest;
import model.vip.RecycleListRequest;
import model.vip.RecycleRequest;
import model.vip.UserIdRequest;
import model.vip.VipRequest60004;
import model.vip.VipRequest60001;
import model.vip.VipRequest60002;
import model.vip.VipRequest60006;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VipApi {

    @POST("/v32")
    Observable<List<VipFuncItem>> getVipFunctions(@Body VipRequest60001 request);

    @POST("/v32")
    Observable<ApiResponse<Object>> postVipOrder(@Body RecycleDeleteRequest request);

    @POST("/v32")
    Observable<List<VipRecord>> getVipRecords(@Body OrderTypeRequest request);

    /**
     * Unlike the list calls, this call and getVipPayParams emit a single model object, with no
     * ApiResponse wrapper.
     */
    @POST("/v32")
    Observable<VipInfo> getVipInfo(@Body UserIdRequest request);

    @POST("/v32")
    Observable<ApiResponse<Object>> postVipCoupon(@Body FrameIdRequest request);

    @POST("/v32")
    Observable<VipPayParam> getVipPayParams(@Body OrderRequest request);

    @POST("/v32")
    Observable<List<VipPlan>> getVipPlans(@Body VipRequest60002 request);

    /**
     * Emits DreamInfo models rather than one of the VIP model types.
     */
    @POST("/v32")
    Observable<List<DreamInfo>> getVipBanners(@Body RecycleListRequest request);

    @POST("/v32")
    Observable<List<VipFrameItem>> getVipFrames(@Body VipRequest60004 request);

    @POST("/v32")
    Observable<ApiResponse<Object>> postVipUpgrade(@Body VipRequest60006 request);

    @POST("/v32")
    Observable<ApiResponse<Object>> postVipSubscribe(@Body RecycleRequest request);

}
