package com.ldf.calendar.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.model.NormalTimeEntity;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.DayView;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Month pages for MonthPager: a ring of 3 Calendar views, page p shown by getPagers().get(p % 3); page
 * MonthPager.CURRENT_DAY_INDEX shows the seed month (at first the current one). The selected day is marked on
 * every page.
 */
public class CalendarViewAdapter extends PagerAdapter {
    /**
     * Pages of the ring, indexed by page number modulo 3.
     */
    private final ArrayList<Calendar> calendars = new ArrayList<>();
    private CalendarDate seedDate = new CalendarDate();
    private CalendarDate selectedDate = new CalendarDate();
    /**
     * Starts at the seed page, so notifyDataChanged before the pager reports a page shifts the
     * seed by 0.
     */
    private int currentPosition = MonthPager.CURRENT_DAY_INDEX;

    /**
     * listTime and userType are the day view's business (it got them from the caller); they are not used here.
     */
    public CalendarViewAdapter(Context context, final OnSelectDateListener onSelectDateListener,
                               CalendarAttr.WeekArrayType weekArrayType, DayView dayView,
                               List<NormalTimeEntity.ListBean> listTime, int userType) {
        // Records the selection and redraws all three pages before the caller hears of it, so the
        // mark is already on every page.
        OnSelectDateListener listener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                selectedDate = date;
                refresh();
                onSelectDateListener.onSelectDate(date);
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                onSelectDateListener.onSelectOtherMonth(offset);
            }
        };
        for (int i = 0; i < 3; i++) calendars.add(new Calendar(context, listener, weekArrayType, dayView));
        // Until the pager places them, the pages hold the current page and its two neighbours.
        for (int p = MonthPager.CURRENT_DAY_INDEX - 1; p <= MonthPager.CURRENT_DAY_INDEX + 1; p++) {
            // show() reads this tag, so every view needs one before refresh() below. With
            // CURRENT_DAY_INDEX 1000, pages 999, 1000 and 1001 land on views 0, 1 and 2.
            calendars.get(p % calendars.size()).setTag(p);
        }
        refresh();
    }

    @Override
    public int getCount() {
        // Pages run from 0 to 2 * CURRENT_DAY_INDEX - 1. With 1000 that is 2000 pages, the seed
        // month being page 1000.
        return MonthPager.CURRENT_DAY_INDEX * 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Calendar calendar = calendars.get(position % calendars.size());
        calendar.setTag(position);
        show(calendar);
        // The view can still be attached from its former page when destroyItem kept it, and a view
        // takes only one parent.
        if (calendar.getParent() == null) container.addView(calendar);
        return calendar;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view may already show a newer page of the ring; only a view still on this page goes.
        View view = (View) object;
        if (Integer.valueOf(position).equals(view.getTag())) container.removeView(view);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        currentPosition = position;
    }

    public ArrayList<Calendar> getPagers() {
        return calendars;
    }

    /**
     * Makes the current page show date's month, with date selected.
     */
    public void notifyDataChanged(CalendarDate date) {
        // Page CURRENT_DAY_INDEX shows seedDate, so the seed goes back by the current page's
        // distance from it. Page 1002 with a May date gives a March seed.
        seedDate = date.modifyMonth(MonthPager.CURRENT_DAY_INDEX - currentPosition);
        selectedDate = date;
        refresh();
    }

    private void refresh() {
        for (Calendar calendar : calendars) show(calendar);
    }

    private void show(Calendar calendar) {
        // Page p shows the seed month moved by p - CURRENT_DAY_INDEX months; the tag must be an
        // Integer.
        calendar.showDate(seedDate.modifyMonth((Integer) calendar.getTag() - MonthPager.CURRENT_DAY_INDEX), selectedDate);
    }
}
