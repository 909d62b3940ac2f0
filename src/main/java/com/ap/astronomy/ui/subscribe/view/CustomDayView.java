package com.ap.astronomy.ui.subscribe.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.ap.astronomy.R;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.model.NormalTimeEntity;
import com.ldf.calendar.view.DayView;

import java.util.List;
import java.util.Locale;

/**
 * Day cell of the booking calendar: the day number, a dot under days that still have free slots in listTime
 * (slot mode, userType 1), and a filled circle on the selected day.
 */
public class CustomDayView extends DayView {
    private final int layoutRes;
    private final List<NormalTimeEntity.ListBean> listTime;
    private final int userType;
    private final TextView tvDay;
    private final View viewMark;
    /**
     * Built once in the constructor and reused by every refresh, so redraws allocate no drawable.
     */
    private final GradientDrawable selectedBg = new GradientDrawable();

    public CustomDayView(Context context, int layoutRes, List<NormalTimeEntity.ListBean> listTime, int userType) {
        super(context, layoutRes);
        this.layoutRes = layoutRes;
        this.listTime = listTime;
        this.userType = userType;
        tvDay = findViewById(R.id.tv_day);
        viewMark = findViewById(R.id.view_mark);
        selectedBg.setShape(GradientDrawable.OVAL);
        selectedBg.setColor(getResources().getColor(R.color.c_main));
    }

    /**
     * Each call sets the background, the text color and the dot, so nothing from an earlier date
     * stays on the cell.
     */
    @Override
    public void refreshContent(CalendarDate date, boolean inMonth, boolean selected) {
        tvDay.setText(String.valueOf(date.day));
        tvDay.setBackground(selected ? selectedBg : null);
        // Selected wins over in-month; days of the neighbouring months get the line color.
        tvDay.setTextColor(getResources().getColor(selected ? R.color.c_ff : inMonth ? R.color.c_text : R.color.c_line));
        // INVISIBLE keeps the dot's space, so the day numbers stay aligned whether or not a dot
        // shows.
        viewMark.setVisibility(inMonth && hasFreeSlot(date) ? VISIBLE : INVISIBLE);
    }

    /**
     * Whether listTime has an entry for date ("yyyy-MM-dd") with at least one slot.
     */
    private boolean hasFreeSlot(CalendarDate date) {
        // Other user types never show a dot.
        if (userType != 1 || listTime == null) return false;
        // Locale.US keeps ASCII digits; month and day are zero-padded to two digits, the year is
        // not.
        String cdate = String.format(Locale.US, "%d-%02d-%02d", date.year, date.month, date.day);
        for (NormalTimeEntity.ListBean bean : listTime) {
            // The first entry with this date decides; later entries with the same date are never
            // read.
            if (cdate.equals(bean.cdate)) return bean.ctime != null && bean.ctime.size() > 0;
        }
        return false;
    }

    @Override
    public DayView copy() {
        // The copy shares the same listTime list, so changes to it show in every copy.
        return new CustomDayView(getContext(), layoutRes, listTime, userType);
    }
}
