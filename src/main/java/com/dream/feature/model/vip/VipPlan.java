/*
 * Serializable description of a plan with code, icon, price string, chat and draw counts, period,
 * remark and an int type.
 */
package com.dream.feature.model.vip;

import java.io.Serializable;

public class VipPlan implements Serializable {
    public int id;
    public String plan_name;
    public String plan_code;
    public String plan_icon;
    public String frist_price;
    public int chat_count;
    public int draw_count;
    public int period;
    public String remark;

    public int plan_type;
}
