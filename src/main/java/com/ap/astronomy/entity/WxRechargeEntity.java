/*
 * Carries the fields a WeChat pay request needs, all as strings.
 */
package com.ap.astronomy.entity;

/** WeChat pay request. */
public class WxRechargeEntity {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
