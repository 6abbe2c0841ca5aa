/*
 * Serializable order record holding number, date, name, amount as a string, and an int type.
 */
package com.dream.feature.model.vip;

import java.io.Serializable;

public class VipRecord implements Serializable {
    public int id;
    public String order_no;
    public String order_date;
    public String order_name;
    public String order_amount;
    public int order_type;
}
