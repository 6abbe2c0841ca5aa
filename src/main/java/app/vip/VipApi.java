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
import model.vip.VipFrameRequest;
import model.vip.VipFuncRequest;
import model.vip.VipPlanRequest;
import model.vip.VipUpgradeRequest;

import java.util.List;

import http.Body;
import app.model2.Post;

/**
 * All VIP calls share one POST path; the request body type selects the operation.
 */
public interface VipApi {

    @Post("/v32")
    Observable<ApiResponse<List<VipFuncItem>>> getVipFunctions(@Body VipFuncRequest request);

    /**
     * The body is a RecycleDeleteRequest even though the name refers to an order.
     */
    @Post("/v32")
    Observable<ApiResponse<Object>> postVipOrder(@Body RecycleDeleteRequest request);

    @Post("/v32")
    Observable<ApiResponse<List<VipRecord>>> getVipRecords(@Body OrderTypeRequest request);

    @Post("/v32")
    Observable<ApiResponse<VipInfo>> getVipInfo(@Body UserIdRequest request);

    /**
     * Takes a frame id request even though the name refers to a coupon.
     */
    @Post("/v32")
    Observable<ApiResponse<Object>> postVipCoupon(@Body FrameIdRequest request);

    @Post("/v32")
    Observable<ApiResponse<VipPayParam>> getVipPayParams(@Body OrderRequest request);

    @Post("/v32")
    Observable<ApiResponse<List<VipPlan>>> getVipPlans(@Body VipPlanRequest request);

    /**
     * Banner entries are returned as DreamInfo, not a VIP-specific type.
     */
    @Post("/v32")
    Observable<ApiResponse<List<DreamInfo>>> getVipBanners(@Body RecycleListRequest request);

    @Post("/v32")
    Observable<ApiResponse<List<VipFrameItem>>> getVipFrames(@Body VipFrameRequest request);

    @Post("/v32")
    Observable<ApiResponse<Object>> postVipUpgrade(@Body VipUpgradeRequest request);

    /**
     * Takes a RecycleRequest even though the name refers to a subscription.
     */
    @Post("/v32")
    Observable<ApiResponse<Object>> postVipSubscribe(@Body RecycleRequest request);

}
