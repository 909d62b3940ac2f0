package com.ldf.calendar.model;

import java.io.Serializable;
import java.util.List;

/** Free time slots of a telescope for a celestial body, by day. */
public class NormalTimeEntity {
    /**
     * One entry per listed day.
     */
    public List<ListBean> list;

    public static class ListBean implements Serializable {
        /** yyyy-MM-dd */
        public String cdate;
        /**
         * Slots of cdate; may be empty, the day listed without a slot.
         */
        public List<CtimeBean> ctime;

        public static class CtimeBean implements Serializable {
            public int id;
            /** HH:mm:ss~HH:mm:ss */
            public String name;
        }
    }
}
