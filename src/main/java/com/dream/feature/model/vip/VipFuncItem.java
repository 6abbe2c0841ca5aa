/*
 * Serializable holder for one feature entry, with light and dark icon strings and a type string.
 */
package com.dream.feature.model.vip;

import java.io.Serializable;

public class VipFuncItem implements Serializable {
    public int id;
    public String feature_name;
    public String feature_remark;
    public String feature_icon;
    public String feature_dark_icon;
    public String feature_type;
}
