package com.ap.astronomy.entity;

import java.util.List;

/** An order. */
public class OrderDetailEntity {
    public int id;
    public String web_url;
    public String observatory;
    public String telescope;
    /** 1 normal (personal), 2 major (professional) */
    public int order_type;
    /**
     * Only the part matching order_type is meant to be read.
     */
    public Normal normal;
    public Major major;
    /**
     * order_no is text and separate from the numeric id.
     */
    public String order_no;
    public String view_time;
    public String time;
    /** 1 not yet started, 2 observable now, 3 cancelled, 4 unpaid, 5 results available */
    public int order_status;
    public String status_name;

    public static class Normal {
        public String celestial_body;
    }

    public static class Major {
        public List<TargetEntity> target;
        public int is_auto;
    }
}
