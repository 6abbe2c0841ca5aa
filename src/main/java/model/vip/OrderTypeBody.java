package model.vip;

import ae.b_2;

/**
 * orderType is 0 unless set. OrderTypeRequest sets it to 1.
 */
public class OrderTypeBody {
    @b_2("order_type")
    public int orderType;
}
