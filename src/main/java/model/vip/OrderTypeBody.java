/*
 * Request body with one integer order_type, which is 0 unless set.
 */
package model.vip;

import com.google.gson.annotations.SerializedName;

public class OrderTypeBody {
    @SerializedName("order_type")
    public int orderType;
}
