/*
 * Lets the user pick an observation date on a month calendar, then either one of the day's offered
 * time slots (userType 1) or an hour and minute on a wheel picker (any other type), and returns
 * the choice through setResult(101, …). initViews reads the intent extras, builds the calendar
 * and, for the wheel mode, the picker. The first window focus moves the calendar to the first date
 * that has slots. Date clicks go to refreshClickDate. The confirm button ends in chooseSuccess,
 * which rejects times less than ten minutes ahead. year, month, day, sdID, sdData, time, Hours and
 * Minutes are shared between these steps and are read back when the result is built.
 */
package com.ap.astronomy.ui.subscribe.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ap.astronomy.R;
import com.ap.astronomy.base.BaseActivity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.utils.UserHelper;
import com.ap.astronomy.widgets.pop.TimePop;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.model.NormalTimeEntity;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeSelectorActivity extends BaseActivity {
    /**
     * Recycled month pages from the adapter, refreshed from calendarAdapter.getPagers() before
     * each use and indexed by page position modulo their count.
     */
    private ArrayList<Calendar> currentCalendars = new ArrayList<>();
    private CalendarViewAdapter calendarAdapter;
    private OnSelectDateListener onSelectDateListener;

    /**
     * Latest selected pager position; isTodayMoth reads it, so onPageSelected must update it
     * first.
     */
    private int mCurrentPage = MonthPager.CURRENT_DAY_INDEX;

    /**
     * Makes the jump in onWindowFocusChanged happen on the first focus only, so returning to the
     * window does not reset the picked date and slot.
     */
    private boolean initiated = false;

    private CalendarDate currentDate;

    private Context context;

    /**
     * 每天可预约的时段列表
     */
    private List<NormalTimeEntity.ListBean> listTime;

    /**
     * Selected date with a 1-based month; it is zero-padded into "yyyy-MM-dd" keys that are
     * matched against cdate of each listTime entry.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Offset from the intent; "now" is compared after shifting the device clock by (time_zone - 8)
     * * 3600 seconds.
     */
    double time_zone;

    @BindView(R.id.fl_time)
    LinearLayout flTime;

    @BindView(R.id.calendar_view)
    MonthPager monthPager;

    @BindView(R.id.show_year_view)
    TextView tvYear;
    @BindView(R.id.show_month_view)
    TextView tvMonth;
    @BindView(R.id.last_month)
    TextView lastMonthBtn;
    @BindView(R.id.next_month)
    TextView nextMonthBtn;
    @BindView(R.id.ll_choose_sd)
    LinearLayout llChooseSd;
    @BindView(R.id.tv_choose_sd)
    TextView tvChooseSd;
    @BindView(R.id.content)
    CoordinatorLayout content;

    /**
     * 用户类型 1：按时段预约   其他：按时分选择
     */
    private int userType = 1;
    /**
     * Id of the chosen slot; -1 means none, and chooseSuccess refuses to finish while it is -1.
     */
    private int sdID = -1;
    /**
     * Name of the chosen slot; the text before its "~" is parsed as an HH:mm:ss start time.
     */
    private String sdData = null;
    /**
     * Created on the first slot click and reused; its data and listener are replaced on every
     * click.
     */
    private TimePop timePop;
    private UserEntity userEntity;

    /**
     * 用户选择的时间 用于返回
     */
    private String time;

    @Override
    protected int createLayout() {
        return R.layout.activity_time_selector;
    }



    /**
     * 时间选择器
     */
    private TimePickerView pvTime;


    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing extras fall back to slot mode, offset 0 and 00:00.
            userType = bundle.getInt("userType", 1);
            time_zone = bundle.getDouble("time_zone", 0);
            Hours = bundle.getInt("Hours", 0);
            Minutes = bundle.getInt("Minutes", 0);

            // Slot mode shows the slot row and hides the wheel container; the other mode does the
            // reverse.
            if (userType == 1) {
                listTime = (List<NormalTimeEntity.ListBean>) bundle.getSerializable("data");
                findViewById(R.id.ll_choose_sd_content).setVisibility(View.VISIBLE);
                flTime.setVisibility(View.GONE);
            } else {
                findViewById(R.id.ll_choose_sd_content).setVisibility(View.GONE);
                flTime.setVisibility(View.VISIBLE);
            }
        }
        userEntity = UserHelper.getUserInfo(this);
        context = this;
        // Height is converted from dp to pixels, so the calendar keeps the same physical size on
        // any screen density.
        monthPager.setViewHeight(Utils.dpi2px(this, 270));
        initCurrentDate();
        initCalendarView();
        initToolbarClickListener();

        // The wheel picker is built only in wheel mode, so pvTime stays null in slot mode.
        if (userType != 1) {
            initTimePicker();
        }
    }

    /**
     * Preset time from the intent; onTimeSelect overwrites it and it is returned to the caller as
     * "Hours"/"Minutes".
     */
    int Hours;
    int Minutes;


    /**
     * Builds a wheel picker with only hour and minute columns, embedded in flTime instead of a
     * dialog, and shows it right away.
     */
    private void initTimePicker() {

        // Starts at the current time; a nonzero Hours replaces this with the preset Hours:Minutes,
        // so with Hours 0 the preset minutes are ignored.
        java.util.Calendar selectedDate = java.util.Calendar.getInstance();

        java.util.Calendar startDate = java.util.Calendar.getInstance();
        startDate.set(0, 0, 23, Hours, Minutes, 0);
        java.util.Calendar endDate = java.util.Calendar.getInstance();
        endDate.set(0, 11, 28, Hours, Minutes, 0);
        if (Hours !=0) {
            selectedDate.set(0, 11, 28, Hours, Minutes, 0);
        }

        // Runs when confirm calls returnData; it rebuilds time from the calendar date and the
        // wheel values.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // Stored here so that a later result carries the wheel values.
                Hours = date.getHours();
                Minutes = date.getMinutes();
                // Month and day are zero-padded so the string matches "yyyy年MM月dd日HH时mm分": month 3
                // and day 7 become "03" and "07", and getTime adds "HH时mm分".
                time = year + "年" + getStringMonth(month) + "月" + getStringDay(day) + "日" + getTime(date);
                Log.e("TAG", " date.getHours(): >>>>" + date.getHours());
                Log.e("TAG", "onTime3600Select: >>>>" + (time_zone * 3600));
                Log.e("TAG", "onTimeSelect: >>>>" + date2TimeStamp(time, "yyyy年MM月dd日HH时mm分"));
                Log.e("TAG", "System.currentTimeMillis(): >>>>" + (System.currentTimeMillis() / 1000 + (time_zone - 8) * 3600));
                // Accepts only when the picked moment is more than 600 seconds past the shifted
                // now. Exactly 600 seconds is rejected. A string that fails to parse counts as 0
                // and is rejected too.
                if (date2TimeStamp(time, "yyyy年MM月dd日HH时mm分")
                        - (System.currentTimeMillis() / 1000 + (time_zone - 8) * 3600) > 10 * 60) {
                    chooseSuccess();
                } else {
                    showBaseDialog(null, "时间必须超过当前时间至少10分钟");
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("", "", "", "时", "分", "")
                .setDividerColor(getResources().getColor(R.color.c_main))
                .setContentTextSize(14)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(flTime)
                .setOutSideColor(0x00000000)
                .setOutSideCancelable(false)
                .setGravity(Gravity.CENTER)
                .build();
        pvTime.setKeyBackCancelable(false);//系统返回键监听屏蔽掉
        pvTime.show(false);

    }

    /**
     * Formats only the hour and minute, in the same pattern that onTimeSelect appends and parses.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("HH时mm分");
        return format.format(date);
    }

    /**
     * In wheel mode this only asks the picker to report, and onTimeSelect does the check and
     * return. In slot mode it builds the display string here and validates in chooseSuccess.
     */
    @OnClick(R.id.confirm)
    public void confirm() {

        if (userType != 1) {
            if (pvTime != null) {
                // returnData hands the current wheel values to the OnTimeSelectListener given to
                // the builder.
                pvTime.returnData();
            }
        } else {
            // This string is not padded and is only returned as "view_time"; chooseSuccess builds
            // its own padded string for the time check.
            time = year + "年" + month + "月" + day + "日";
            chooseSuccess();
        }
    }


    /**
     * 将字符串转为时间戳
     */
    public static long date2TimeStamp(String date_str, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // Result is in seconds since the epoch, read in the device's default time zone.
            return sdf.parse(date_str).getTime() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, including a null or non-matching string, yields 0, which callers then treat
        // as a time long past.
        return 0;
    }

    /**
     * Pads single-digit values to two characters, for example 9 becomes "09", so they match the MM
     * and dd patterns.
     */
    private String getStringMonth(int month) {
        return month < 10 ? "0" + month : String.valueOf(month);
    }

    private String getStringDay(int day) {
        return day < 10 ? "0" + day : String.valueOf(day);

    }

    /**
     * Validates the pending choice and, if it passes, returns it with result code 101 and closes
     * the screen; a failed check leaves the screen open.
     */
    private void chooseSuccess() {
        if (userType == 1) {
            if (sdID == -1) {
                showToast("请选择时段");
                return;
            }

            if (time != null) {//判断所观察时间是否超过当前时间
                Log.e("TAG", "chooseSuccess: >>"
                        + date2TimeStamp(year + "-" + getStringMonth(month) + "-" + getStringDay(day) + "-"
                        + sdData.split("~")[0], "yyyy-MM-dd-HH:mm:ss"));
                Log.e("TAG", "System: >>" + (System.currentTimeMillis() / 1000 + (time_zone - 8) * 3600));
                // Checks the slot start on the selected day against the shifted now, in whole
                // minutes. Integer division turns 659 seconds into 10 minutes, which is rejected,
                // while 660 seconds is 11 and passes.
                if ((date2TimeStamp(year + "-" + getStringMonth(month) + "-" + getStringDay(day) + "-"
                        + sdData.split("~")[0], "yyyy-MM-dd-HH:mm:ss")
                        - (System.currentTimeMillis() / 1000 + (long) ((time_zone - 8) * 3600))) / 60 <= 10) {
                    showBaseDialog(null, "最快只能预约10分钟后的时间");
                    return;
                }

            }


            // Slot-mode extras: display string, slot id, date parts and the raw slot name.
            if (time != null) {

                Intent intent = new Intent();
                intent.putExtra("view_time", time);
                intent.putExtra("sdId", sdID);
                intent.putExtra("year", year);
                intent.putExtra("month", month);
                intent.putExtra("day", day);
                intent.putExtra("date", sdData);
                setResult(101, intent);

                finish();
            }
        } else {
            // Wheel-mode extras carry only the display string and the picked hour and minute.
            if (time != null) {
                Intent intent = new Intent();
                intent.putExtra("view_time", time);
                intent.putExtra("Hours", Hours);
                intent.putExtra("Minutes", Minutes);
                setResult(101, intent);

                finish();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Runs the first-focus jump to the earliest date that has slots, and only once.
        if (hasFocus && !initiated) {
            refreshMonthPager();
            initiated = true;
        }
    }

    /**
     * Next month always advances one page. Previous month is refused while the current month is
     * shown, which also locks swiping.
     */
    private void initToolbarClickListener() {
        nextMonthBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pager is stepped by position, one page per click.
                monthPager.setCurrentItem(monthPager.getCurrentPosition() + 1);
            }
        });
        lastMonthBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTodayMoth()) {//当前月不可点击
                    monthPager.setScrollable(false);
                } else {
                    monthPager.setScrollable(true);
                    monthPager.setCurrentItem(monthPager.getCurrentPosition() - 1);
                }
            }
        });
    }

    private void initCurrentDate() {
        // A fresh CalendarDate is used as today elsewhere in this class, so the header starts on
        // the current year and month.
        currentDate = new CalendarDate();
        tvYear.setText(currentDate.getYear() + "年");
        tvMonth.setText(currentDate.getMonth() + "");
    }

    private void initCalendarView() {
        // The listener must exist before the adapter is built, since the adapter receives it here.
        initListener();
        CustomDayView customDayView = new CustomDayView(context, R.layout.custom_day, listTime, userType);
        // The day view and the adapter both receive the slot list and user type.
        calendarAdapter = new CalendarViewAdapter(context,
                onSelectDateListener,
                CalendarAttr.WeekArrayType.Monday,
                customDayView,
                listTime, userType);

        initMarkData();
        initMonthPager();
    }

    private void initMarkData() {

    }


    private void initListener() {
        this.onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                refreshClickDate(date);
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                //偏移量 -1表示刷新成上一个月数据 ， 1表示刷新成下一个月数据
                monthPager.selectOtherMonth(offset);
            }
        };
    }

    /**
     * Handles a date click: updates the header and the shared year, month and day. In slot mode it
     * looks up that day's slots and either explains why none can be picked or shows the slot
     * chooser.
     */
    private void refreshClickDate(CalendarDate date) {
        currentDate = date;
        tvYear.setText(date.getYear() + "年");
        tvMonth.setText(date.getMonth() + "");

        year = date.getYear();
        month = date.getMonth();
        day = date.getDay();

        if (userType != 1) {
            return;
        }
        // Clearing the slot on every new date keeps a slot picked for an earlier day from being
        // returned with this one. chooseSuccess() refuses while sdID is -1.
        sdID = -1;
        sdData = null;
        // Builds the lookup key in "yyyy-MM-dd" form, matched exactly against each entry's cdate.
        String month_str = month < 10 ? "0" + month : String.valueOf(month);
        String day_str = day < 10 ? "0" + day : String.valueOf(day);

        String now_str = year + "-" + month_str + "-" + day_str;


        List<NormalTimeEntity.ListBean.CtimeBean> finalCtimeData = null;

        boolean is_exist = false;

        // Takes the first entry with a matching date; is_exist records whether any matched.
        for (int i = 0; i < listTime.size(); i++) {

            if (listTime.get(i).cdate.equals(now_str)) {
                is_exist = true;
                finalCtimeData = listTime.get(i).ctime;
                break;
            }
        }

        // Today is rebuilt as a date-only string, so the difference counts calendar days and
        // ignores the time of day.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        CalendarDate today = new CalendarDate();
        String currentNowDateStr = today.getYear() + "-"
                + (today.month < 10 ? "0" + today.month : String.valueOf(today.month))
                + "-" + (today.day < 10 ? "0" + today.day : String.valueOf(today.day));
        Date nowDate = null;
        try {
            nowDate = format.parse(currentNowDateStr);
            Date clickedDate = format.parse(now_str);
            // Positive for future days: tomorrow gives 1, and anything above 30 is refused below.
            int days = differentDays(nowDate, clickedDate);


            if (days > 30) {
                llChooseSd.setVisibility(View.GONE);
                showBaseDialog(null, "只可以预约未来30天的哦");
            } else if (!is_exist) {
                llChooseSd.setVisibility(View.GONE);
                showBaseDialog(null, "天体在这一天高度不够，无法使用普通模式观测！");

            } else if (is_exist && (finalCtimeData == null || finalCtimeData.size() == 0)) {
                llChooseSd.setVisibility(View.GONE);
                showBaseDialog(null, "该时间已被其他用户预约！");
            } else {
                llChooseSd.setVisibility(View.VISIBLE);
                tvChooseSd.setText("请选择");
                // A separate variable is needed because finalCtimeData is reassigned in the loop,
                // so the listener cannot capture it.
                List<NormalTimeEntity.ListBean.CtimeBean> finalCtimeData1 = finalCtimeData;
                tvChooseSd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (userType != 1) return;
                        // Each click loads this day's slots and rebinds the listener, so the popup
                        // never shows an earlier day's list.
                        if (timePop == null) timePop = new TimePop(TimeSelectorActivity.this);
                        timePop.setData(finalCtimeData1);
                        timePop.setContentListener(new TimePop.ContentListener() {
                            @Override
                            public void content(NormalTimeEntity.ListBean.CtimeBean ctimeBean) {
                                // Picking a slot fills sdID and sdData, which chooseSuccess needs
                                // in order to finish.
                                sdID = ctimeBean.id;
                                sdData = ctimeBean.name;
                                tvChooseSd.setText(ctimeBean.name);
                            }
                        });
                        // Avoids showing the popup on a finishing activity or stacking a second
                        // one.
                        if (!TimeSelectorActivity.this.isFinishing() && !timePop.isShowing()) {
                            timePop.showPopupWindow(Gravity.CENTER);
                        }
                    }
                });
            }


        } catch (ParseException e) {
            // If parsing fails, the slot row keeps its previous visibility and no message is
            // shown.
            e.printStackTrace();
        }
    }


    /**
     * 得到相差的天数
     */
    public static int differentDays(Date d1, Date d2) {
        java.util.Calendar date1 = java.util.Calendar.getInstance();
        date1.setTime(d1);
        java.util.Calendar date2 = java.util.Calendar.getInstance();
        date2.setTime(d2);
        // Counts days by day-of-year plus the lengths of the years in between. For example, day
        // 360 of a 365-day year to day 5 of the next year gives 365 + (5 - 360) = 10.
        int day1 = date1.get(java.util.Calendar.DAY_OF_YEAR);
        int day2 = date2.get(java.util.Calendar.DAY_OF_YEAR);
        int year1 = date1.get(java.util.Calendar.YEAR);
        int year2 = date2.get(java.util.Calendar.YEAR);

        if (year1 != year2)   //不同年
        {
            int timeDistance = 0;
            for (int i = year1; i < year2; i++) {
                // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400.
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                    timeDistance += 366;
                } else {
                    timeDistance += 365;
                }
            }
            return timeDistance + (day2 - day1);
        } else    //同一年
        {
            System.out.println("判断day2 - day1 : " + (day2 - day1));
            return day2 - day1;
        }
    }

    private void initMonthPager() {
        monthPager.setAdapter(calendarAdapter);
        // Opens on the library's index for the current month.
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        monthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Fades side pages: the centered page (0) is opaque, ±0.5 gives about 0.71 and ±1
                // gives 0.
                page.setAlpha((float) Math.sqrt(1 - Math.abs(position)));
            }
        });
        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("zcj", "onPageScrolled: ");
            }

            @Override
            public void onPageSelected(int position) {
                currentCalendars = calendarAdapter.getPagers();
                Log.d("onPageSelected", "onPageScrolled: " + position);
                mCurrentPage = position;
                // The modulo maps the pager position onto the recycled page list, whose seed date
                // gives the header's year and month.
                if (currentCalendars.get(position % currentCalendars.size()) != null) {
                    CalendarDate date = currentCalendars.get(position % currentCalendars.size()).getSeedDate();
                    // Swiping is locked only while the current month is showing.
                    if (isTodayMoth()) {//当前月不可点击
                        monthPager.setScrollable(false);
                    } else {
                        monthPager.setScrollable(true);
                    }
                    tvYear.setText(date.getYear() + "年");
                    tvMonth.setText(date.getMonth() + "");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Repeats the same jump as the first window focus.
     */
    public void onClickBackToDayBtn() {
        refreshMonthPager();
    }


    /**
     * Moves the calendar to the first date whose slot list is not empty, or keeps today if there
     * is none, and then prepares the slot row the way a click does.
     */
    private void refreshMonthPager() {
        CalendarDate date = new CalendarDate();

        if (listTime != null) {
            if (listTime.size() > 0) {
                for (int i = 0; i < listTime.size(); i++) {
                    if (listTime.get(i).ctime != null) {
                        if (listTime.get(i).ctime.size() > 0) {
                            // cdate is split on "-" into year, month and day; a value that is not
                            // a number would throw NumberFormatException.
                            String[] data = listTime.get(i).cdate.split("-");
                            date.setYear(Integer.valueOf(data[0]));
                            date.setMonth(Integer.valueOf(data[1]));
                            date.setDay(Integer.valueOf(data[2]));
                            break;
                        }
                    }
                }
            }
        }

        calendarAdapter.notifyDataChanged(date);
        tvYear.setText(date.getYear() + "年");
        tvMonth.setText(date.getMonth() + "");

        // Scrolling is locked first and isTodayMoth only updates the previous-month button; its
        // return value is not used here.
        monthPager.setScrollable(false);
        isTodayMoth();
        year = date.getYear();
        month = date.getMonth();
        day = date.getDay();
        // Wheel mode needs only the date, so slot handling stops here.
        if (userType != 1) {
            return;
        }
        // Clearing the slot on every new date keeps a slot picked for an earlier day from being
        // returned with this one. chooseSuccess() refuses while sdID is -1.
        sdID = -1;
        sdData = null;
        String month_str = month < 10 ? "0" + month : String.valueOf(month);
        String day_str = day < 10 ? "0" + day : String.valueOf(day);

        String now_str = year + "-" + month_str + "-" + day_str;


        List<NormalTimeEntity.ListBean.CtimeBean> finalCtimeData = null;

        boolean is_exist = false;

        for (int i = 0; i < listTime.size(); i++) {
            if (listTime.get(i).cdate.equals(now_str)) {
                is_exist = true;
                finalCtimeData = listTime.get(i).ctime;
                break;
            }
        }

        // Unlike refreshClickDate, there is no 30-day limit and no empty-list check here; only a
        // missing date hides the slot row.
        if (!is_exist) {
            llChooseSd.setVisibility(View.GONE);
            showBaseDialog(null, "天体在这一天高度不够，无法使用普通模式观测！");

        } else {
            llChooseSd.setVisibility(View.VISIBLE);
            tvChooseSd.setText("请选择");
            List<NormalTimeEntity.ListBean.CtimeBean> finalCtimeData1 = finalCtimeData;
            tvChooseSd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (userType != 1) return;
                    if (timePop == null) timePop = new TimePop(TimeSelectorActivity.this);
                    timePop.setData(finalCtimeData1);
                    timePop.setContentListener(new TimePop.ContentListener() {
                        @Override
                        public void content(NormalTimeEntity.ListBean.CtimeBean ctimeBean) {
                            sdID = ctimeBean.id;
                            sdData = ctimeBean.name;
                            tvChooseSd.setText(ctimeBean.name);
                        }
                    });
                    if (!TimeSelectorActivity.this.isFinishing() && !timePop.isShowing()) {
                        timePop.showPopupWindow(Gravity.CENTER);
                    }
                }
            });
        }
    }

    //当前页为本月时隐藏上一月按钮
    private boolean isTodayMoth() {
        // Reads the seed date of the page at mCurrentPage, so it reflects the last selected page.
        currentCalendars = calendarAdapter.getPagers();
        CalendarDate date = currentCalendars.get(mCurrentPage % currentCalendars.size()).getSeedDate();
        CalendarDate today = new CalendarDate();
        // Year and month equal to today's hide the previous-month button and return true;
        // otherwise the button is shown.
        if (date.getYear() == today.getYear() && date.month == today.getMonth()) {
            lastMonthBtn.setVisibility(View.GONE);
            return true;
        } else {
            lastMonthBtn.setVisibility(View.VISIBLE);
            return false;
        }
    }
}
