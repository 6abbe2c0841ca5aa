/*
 * Builds a V3.2 request with code 60011 and copies plan id, order type and pay way into a fresh
 * body; none of them is checked here.
 */
package model.vip;

import request.BaseRequest;

public final class OrderRequest extends BaseRequest<OrderBody> {
    public OrderRequest(int planId, int orderType, String payWay) {
        version = "V3.2";
        code = "60011";
        body = new OrderBody();

        body.planId = planId;
        body.orderType = orderType;
        body.payWay = payWay;
    }
}
