package model.vip;

import ae.b_2;

/**
 * The int fields default to 0 and payWay to null when unset.
 */
public class OrderBody {
    @b_2("plan_id")
    public int planId;
    @b_2("order_type")
    public int orderType;
    @b_2("pay_way")
    public String payWay;
}
