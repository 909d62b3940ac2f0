package com.ldf.calendar.component;

/**
 * Calendar settings.
 */
public class CalendarAttr {

    /**
     * The weekday each grid row starts with.
     */
    public enum WeekArrayType {
        /**
         * Sunday: rows run Sunday to Saturday; Monday: rows run Monday to Sunday.
         */
        Sunday, Monday
    }
}
