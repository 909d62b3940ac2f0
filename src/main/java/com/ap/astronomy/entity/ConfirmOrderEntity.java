package com.ap.astronomy.entity;

import java.util.List;

/** An order awaiting payment. */
public class ConfirmOrderEntity {
    /** seconds left to pay */
    public int pay_remain_time;
    /** 1 normal (personal), 2 major (professional) */
    public int order_type;
    /**
     * Read normal when order_type is 1 and major when it is 2; the other part is not meant for
     * that order.
     */
    public Normal normal;
    public Major major;
    public String real_price;
    public String view_time;
    public String observatory;
    public String telescope;
    public List<YhEntity.Yh> coupon;

    public static class Normal {
        public String celestial_body;
    }

    public static class Major {
        public List<TargetEntity> target;
        public int is_auto;
    }
}
