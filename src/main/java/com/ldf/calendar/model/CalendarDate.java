/*
 * Value type for one calendar day with a 1-based month. The month grid uses it to step by whole
 * months, to count the months between two dates and to compare days field by field.
 */
package com.ldf.calendar.model;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A day: year, month 1-12, day of month.
 */
public class CalendarDate implements Serializable {
    public int year;
    public int month;
    public int day;

    /**
     * Today.
     */
    public CalendarDate() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // java.util.Calendar numbers months from 0, so 1 is added to keep the 1 to 12 range of
        // this class.
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
    }

    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * The first day of the month offset months from this one.
     */
    public CalendarDate modifyMonth(int offset) {
        // Counts months from year 0 with a 0-based month, so that division and remainder give the
        // year and month back. For example, 2024-12 plus 1 gives 2024*12+11+1 = 24300, which is
        // year 2025, month 0+1. The day is always reset to 1.
        int months = year * 12 + month - 1 + offset;
        return new CalendarDate(months / 12, months % 12 + 1, 1);
    }

    /**
     * Months from this date's month to other's.
     */
    public int monthsTo(CalendarDate other) {
        // Ignores the day. From 2024-11-30 to 2025-01-01 this gives 12+1-11 = 2.
        return (other.year - year) * 12 + other.month - month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    @Override
    public boolean equals(Object o) {
        // Compares all three public fields. If a date is changed through its setters after being
        // used as a hash key, its hash changes too.
        if (!(o instanceof CalendarDate)) return false;
        CalendarDate d = (CalendarDate) o;
        return year == d.year && month == d.month && day == d.day;
    }

    @Override
    public int hashCode() {
        // Reads the same three fields as equals, so equal dates give equal hashes.
        return (year * 12 + month) * 31 + day;
    }
}
