/*
 * Builds a V3.2 request with code 60012 whose body always sends order_type 1; callers pass no
 * value.
 */
package model.vip;

import request.BaseRequest;

public final class OrderTypeRequest extends BaseRequest<OrderTypeBody> {
    public OrderTypeRequest() {
        version = "V3.2";
        code = "60012";
        body = new OrderTypeBody();

        body.orderType = 1;
    }
}
