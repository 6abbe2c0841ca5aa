/*
 * Serializable bundle of payment parameters: a single order string, plus a separate group of
 * partner, prepay, nonce, timestamp, sign, app id and package fields.
 */
package com.dream.feature.model.vip;

import java.io.Serializable;

public class VipPayParam implements Serializable {

    public String orderStr;

    public String partnerId;
    public String prepayid;
    public String nonceStr;
    public String timeStamp;
    public String sign;
    public String appId;
    public String pkg;

}
