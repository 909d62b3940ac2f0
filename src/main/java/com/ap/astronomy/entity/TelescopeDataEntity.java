package com.ap.astronomy.entity;

import java.util.List;

/** Timeline of a telescope over a window. */
public class TelescopeDataEntity {
    /**
     * Null when the answer has no list key.
     */
    public List<ListBean> list;

    /** A booked span of the telescope. */
    public static class ListBean {
        /** yyyy-MM-dd HH:mm:ss */
        public String start_time;
        public String end_time;
        public String name;
    }
}
