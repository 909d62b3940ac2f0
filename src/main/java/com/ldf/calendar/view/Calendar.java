/*
 * Builds one month page as 6 rows of 7 copies of the given day view. showDate finds the day on
 * which the grid starts, using java.util.Calendar, and fills a dates array that lines up with the
 * cells. The click handlers read that array, so showDate has to have run before a cell is tapped.
 * A tap compares the tapped day's month with the page's month and reports any month offset before
 * it reports the date.
 */
package com.ldf.calendar.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;

/**
 * One month as a grid of 6 weeks of day cells (copies of the given day view); tapping a day calls onSelectDate,
 * and onSelectOtherMonth first when the day belongs to a neighbouring month.
 */
public class Calendar extends LinearLayout {
    /**
     * 42 cells are 6 weeks of 7 days. Cell index row*7+col is also the index into dates.
     */
    private final DayView[] cells = new DayView[42];
    private final CalendarDate[] dates = new CalendarDate[42];
    private final CalendarAttr.WeekArrayType weekArrayType;
    /**
     * modifyMonth(0) keeps the current month but moves the date to its first day.
     */
    private CalendarDate seedDate = new CalendarDate().modifyMonth(0);

    public Calendar(Context context, final OnSelectDateListener listener, CalendarAttr.WeekArrayType weekArrayType,
                    DayView dayView) {
        super(context);
        this.weekArrayType = weekArrayType;
        setOrientation(VERTICAL);
        for (int row = 0; row < 6; row++) {
            LinearLayout week = new LinearLayout(context);
            addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            for (int col = 0; col < 7; col++) {
                // Each click handler captures its own final copy of the index.
                final int i = row * 7 + col;
                cells[i] = dayView.copy();
                week.addView(cells[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                cells[i].setOnClickListener(v -> {
                    // For example, a page for 2024-03 and a tapped 2024-02-26 give -1, so the
                    // listener hears of the previous month before it gets the date.
                    int offset = seedDate.monthsTo(dates[i]);
                    if (offset != 0) listener.onSelectOtherMonth(offset);
                    listener.onSelectDate(dates[i]);
                });
            }
        }
    }

    /**
     * Shows the month of seed, marking selected.
     */
    public void showDate(CalendarDate seed, CalendarDate selected) {
        // Normalised to day 1, so getSeedDate always returns a first of month whatever day seed
        // held.
        seedDate = seed.modifyMonth(0);
        java.util.Calendar c = java.util.Calendar.getInstance();
        // clear() drops the time of day and other fields, so only the date that follows counts.
        c.clear();
        c.set(seedDate.year, seedDate.month - 1, 1);
        // lead is the number of days before the 1st in its first grid row. With Sunday weeks it
        // ranges from 0 (Sunday) to 6. With Monday weeks (lead + 6) % 7 turns Sunday into 6 and
        // Monday into 0.
        int lead = c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        if (weekArrayType == CalendarAttr.WeekArrayType.Monday) lead = (lead + 6) % 7;
        c.add(java.util.Calendar.DAY_OF_MONTH, -lead);
        for (int i = 0; i < 42; i++) {
            dates[i] = new CalendarDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH));
            // Compares only the month number. That is enough, because 42 days starting at most 6
            // days early reach no further than the two neighbouring months.
            cells[i].refreshContent(dates[i], dates[i].month == seedDate.month, dates[i].equals(selected));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * The first day of the month shown.
     */
    public CalendarDate getSeedDate() {
        return seedDate;
    }
}
