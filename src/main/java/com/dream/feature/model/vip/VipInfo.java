/*
 * Serializable snapshot of a user's plan: name and icon, frame URL, chat and draw counts with
 * their totals, subscription flags, and price and expiry as strings.
 */
package com.dream.feature.model.vip;

import java.io.Serializable;

public class VipInfo implements Serializable {
    public String user_id;
    public String user_name;
    public String plan_name;
    public String plan_icon;
    public String frame_url;
    public int chat_count;
    public int chat_count_total;
    public int draw_count;
    public int draw_count_total;
    public int subscription;
    public int is_continuous;
    public int subscriptionOnce;
    public String monthly_price;
    public String expires_date;
}
