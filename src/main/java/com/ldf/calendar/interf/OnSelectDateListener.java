package com.ldf.calendar.interf;

import com.ldf.calendar.model.CalendarDate;

/**
 * Calendar calls onSelectOtherMonth before onSelectDate for the same tap.
 */
public interface OnSelectDateListener {

    /**
     * A day cell was tapped.
     */
    void onSelectDate(CalendarDate date);

    /**
     * The tapped day belongs to a neighbouring month: offset -1 the previous one, 1 the next.
     */
    void onSelectOtherMonth(int offset);
}
