package com.ldf.calendar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ldf.calendar.model.CalendarDate;

/**
 * One day cell of the month grid, inflated from the app's layout. The grid makes its cells with copy().
 */
public abstract class DayView extends FrameLayout {

    public DayView(Context context, int layoutRes) {
        super(context);
        // Attaches the inflated layout under this cell.
        LayoutInflater.from(context).inflate(layoutRes, this);
    }

    /**
     * Shows date; inMonth is false for the days of the neighbouring months that fill the grid.
     */
    public abstract void refreshContent(CalendarDate date, boolean inMonth, boolean selected);

    /**
     * A new cell of the same kind.
     */
    public abstract DayView copy();
}
