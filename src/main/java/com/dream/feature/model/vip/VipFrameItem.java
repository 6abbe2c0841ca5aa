/*
 * Serializable holder for one frame option with id, name, URL and an int is_default flag.
 */
package com.dream.feature.model.vip;

import java.io.Serializable;

public class VipFrameItem implements Serializable {
    public int frame_id;
    public String frame_name;
    public String frame_url;
    public int is_default;
}
