/*
 * Request body for an order: integer plan id and order type plus a pay-way string, mapped to
 * snake_case JSON keys.
 */
package model.vip;

import com.google.gson.annotations.SerializedName;

public class OrderBody {
    @SerializedName("plan_id")
    public int planId;
    @SerializedName("order_type")
    public int orderType;
    @SerializedName("pay_way")
    public String payWay;
}
