/*
 * Walks the booking screens against the stub server. It covers choosing a shooting mode, filling a
 * personal or professional subscription through its picker screens, the day-and-slot calendar and
 * the target editor, and then reads the resulting order back through the order API. Child screens
 * are not started by Robolectric itself: open builds the activity the parent asked for, back and
 * result hand a result back to the parent, and tap, pop, pickItem and edit reach list rows, pop-up
 * windows and dialogs. The refusal tests tap a control through says and compare the toast or
 * dialog message it raises.
 */
package com.ap.astronomy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.ap.astronomy.api.*;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.*;
import com.ap.astronomy.ui.account.view.ChooseIdentityActivity;
import com.ap.astronomy.ui.aster.view.AsterActivity;
import com.ap.astronomy.ui.subscribe.view.*;
import com.ap.astronomy.utils.UserHelper;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.model.NormalTimeEntity;
import com.ldf.calendar.view.MonthPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import java.time.LocalDate;
import java.util.*;

/** Shooting mode, personal and professional subscriptions, their refusals. */
public class BookingTest extends AppTest {

    @Test
    public void chooseModeOpensMatchingSubscription() {
        // Stores a fresh user, so the screens have someone logged in.
        loggedIn();
        Bundle b = new Bundle();
        b.putInt("celestial_bodyId", 1);
        b.putString("name", "仙女座星系");
        ChooseIdentityActivity a = modes(b);
        click(a, R.id.ll_normal);
        click(a, R.id.btn_confirm);
        Intent i = nextOf(a, PersonalSubActivity.class);
        // Name and body id are checked together in one joined string.
        assertEquals("仙女座星系1", i.getStringExtra("name") + i.getIntExtra("celestial_bodyId", 0));
        // The same screen, with the other row chosen, must open the professional screen instead.
        click(a, R.id.ll_identity);
        click(a, R.id.btn_confirm);
        nextOf(a, ProfessionalSubActivity.class);
    }

    @Test
    public void chooseModeRefusals() {
        loggedIn();
        Bundle b = new Bundle();
        b.putInt("celestial_bodyId", 5); // no personal mode for this body
        ChooseIdentityActivity a = modes(b);
        click(a, R.id.ll_normal);
        // Choosing the normal mode for this body raises a dialog and leaves no mode chosen, so the
        // confirm tap that follows is refused.
        assertEquals("该天体最近一个月高度过低，无法使用普通模式观测", dialog());
        says(a, R.id.btn_confirm, "请选择拍摄模式");
        // a WeChat user has neither phone nor e-mail; stored with its id only, as the login screen does
        UserEntity u = new UserEntity();
        // A user made through the wx login API has an id and nothing else.
        u.id = RetrofitHelper.createApi(AccountApi.class).wxLogin(body("code", "wx-booking")).blockingFirst().data.user_id;
        UserHelper.saveUserInfo(context(), u);
        ChooseIdentityActivity w = modes(null);
        click(w, R.id.ll_identity);
        says(w, R.id.btn_confirm, "请您到“我的”界面绑定手机号或邮箱后再操作哦");
        // so is it while user/get fails and the stored user has its id only
        u.id = "0";
        UserHelper.saveUserInfo(context(), u);
        ChooseIdentityActivity f = modes(null);
        // The failed user request shows its toast. The professional choice is then refused from
        // the stored user alone.
        waitForToast("请先登录");
        click(f, R.id.ll_identity);
        says(f, R.id.btn_confirm, "请您到“我的”界面绑定手机号或邮箱后再操作哦");
    }

    @Test
    public void personalSubscriptionMakesOrder() {
        UserEntity u = loggedIn();
        PersonalSubActivity p = start(PersonalSubActivity.class, new Bundle());
        // open taps the row, then builds the picker screen the tap asked for.
        Activity c = open(p, R.id.ll_observatory, ChooseObservatoryActivity.class);
        // Chooses the first observatory row of the picker.
        tap(list(c, R.id.recycle_observatory), 0, 0);
        back(p, c);
        assertEquals("丽江天文观测站", s(p, R.id.tv_name));
        c = open(p, R.id.ll_telescope, ChooseTelescopeActivity.class);
        ListView lv = c.findViewById(R.id.lv_telescope);
        waitFor(() -> lv.getAdapter() != null);
        // The telescope picker is a ListView, so the first item is chosen through an item click
        // rather than a view tap.
        lv.performItemClick(null, 0, 0);
        back(p, c);
        // The price comes from a request after the telescope is chosen, hence the wait.
        waitFor(() -> s(p, R.id.tv_money).equals("￥120.00"));
        c = open(p, R.id.ll_obj, AsterActivity.class);
        tap(list(c, R.id.recycle_aster), 0, 0);
        back(p, c);
        assertEquals("仙女座星系", s(p, R.id.tv_obj));
        TimeSelectorActivity t = open(p, R.id.ll_time, TimeSelectorActivity.class);
        // freeDay returns the last free cell whose day number is not today's. If this page has
        // none, the next month is searched with skip 0, which matches no day number.
        View day = freeDay(t, LocalDate.now().getDayOfMonth()); // a later day than today
        if (day == null) {
            click(t, R.id.next_month);
            day = freeDay(t, 0);
        }
        day.performClick();
        // Opens the slot pop-up and taps its first row. Its text is read next, to be compared with
        // the order's time later.
        click(t, R.id.tv_choose_sd);
        tap(pop(t, R.id.recycle_pop), 0, 0);
        String slot = s(t, R.id.tv_choose_sd);
        click(t, R.id.tv_confirm);
        back(p, t);
        assertTrue(s(p, R.id.tv_time).endsWith("日"));
        // Submitting opens the confirm screen for the new order. detail checks that userType is 1
        // and fetches the order from the server.
        click(p, R.id.tv_sub);
        OrderDetailEntity o = detail(u, nextOf(p, ConfirmSubActivity.class), 1);
        assertEquals("仙女座星系 RC 400mm 望远镜", o.normal.celestial_body + " " + o.telescope);
        // Slots read HH:mm:ss~HH:mm:ss, so the first five characters are the start time as the
        // order's view_time shows it.
        assertTrue(o.view_time.contains(" " + slot.substring(0, 5) + "~"));
        click(p, R.id.tv_sub); // the slot is now held by this order
        waitForToast("该时段已被预约，请重新选择");
    }

    @Test
    public void professionalSubscriptionMakesOrder() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC")); // a device off China time
        UserEntity u = loggedIn();
        ProfessionalSubActivity p = start(ProfessionalSubActivity.class, new Bundle());
        // Observatory 1 in zone "8" with telescope 2, handed back as their pickers would.
        pick(p, 1, 2);
        TimeSelectorActivity t = open(p, R.id.ll_time, TimeSelectorActivity.class);
        click(t, R.id.next_month);
        // Cell 20 always falls inside the shown month. The 1st sits at cell 0 to 6, so the month's
        // days fill at least cells 6 to 33.
        cells(t).get(20).performClick();
        ((NumberPicker) t.findViewById(R.id.hour)).setValue(20);
        ((NumberPicker) t.findViewById(R.id.min)).setValue(30);
        click(t, R.id.tv_confirm);
        back(p, t);
        String when = s(p, R.id.tv_observation_time);
        // The shown time ends with the hour and minute set on the pickers.
        assertTrue(when.endsWith("日20时30分"));

        ObjDetailActivity d = open(p, R.id.ll_targets, ObjDetailActivity.class);
        RecyclerView rows = list(d, R.id.recycle_obj_detail);
        waitFor(() -> rows.getAdapter() != null);
        // The editor refuses each missing field of target one in turn: content, exposure, bin,
        // count, then filter.
        says(d, R.id.tv_confirm, "请完善拍摄目标一中的目标内容");
        tap(rows, 0, R.id.tv_obj);
        // Id 0 means no further tap, because the row tap above already asked for the input screen.
        InputObjActivity in = open(d, 0, InputObjActivity.class);
        type(in, R.id.et_search, "Vega");
        click(in, R.id.iv_obj_search);
        // The search answers in the background; the hour field filling in shows that it is done.
        waitFor(() -> s(in, R.id.ed_h).equals("18"));
        assertEquals("+38", s(in, R.id.ed_1));
        click(in, R.id.tv_confirm);
        back(d, in);
        // -1 only lays the list out and returns the row, without tapping it.
        assertEquals("18:36:56  +38:47:01", text(tap(rows, 0, -1), R.id.tv_obj));
        says(d, R.id.tv_confirm, "请输入拍摄目标一中的曝光时间");
        tap(rows, 0, R.id.tv_time);
        edit(d, "30");
        says(d, R.id.tv_confirm, "请选择拍摄目标一中的Bin");
        tap(rows, 0, R.id.tv_bin);
        // With null, any dialog shown counts.
        pickItem(null, 1); // 2x2
        says(d, R.id.tv_confirm, "请输入拍摄目标一中的张数");
        tap(rows, 0, R.id.tv_zs);
        edit(d, "2");
        says(d, R.id.tv_confirm, "请选择拍摄目标一中的滤镜");
        // Kept so that the next pickItem waits for the filter dialog rather than taking the bin
        // dialog again.
        AlertDialog bins = ShadowAlertDialog.getLatestAlertDialog();
        tap(rows, 0, R.id.tv_filter);
        pickItem(bins, 4); // Ha
        View row = tap(rows, 0, -1);
        // Exposure, bin, count and filter of the row are checked as one joined string.
        assertEquals("30s2x22Ha", text(row, R.id.tv_time) + text(row, R.id.tv_bin) + text(row, R.id.tv_zs)
                + text(row, R.id.tv_filter));
        click(d, R.id.tv_confirm);
        back(p, d);

        // 30 s x 2 + 60 s overhead = 2 min at 5.0 a minute
        waitFor(() -> s(p, R.id.tv_money).equals("￥10.00"));
        assertEquals("2分钟", s(p, R.id.tv_observation_time_sum));
        click(p, R.id.tv_sub);
        Intent confirm = nextOf(p, ConfirmSubActivity.class);
        OrderDetailEntity o = detail(u, confirm, 2);
        assertTrue(o.view_time, o.view_time.contains(" 20:30~")); // the time picked, whatever the device zone
        TargetEntity x = o.major.target.get(0);
        // All coordinate and exposure fields the server holds for the target are compared as one
        // space-joined string.
        assertEquals("18 36 56 +38 47 01 Ha 2x2 30 2", String.join(" ", x.ra_h, x.ra_m, x.ra_s, x.dec1, x.dec2,
                x.dec3, x.filter, x.bin, x.exposure_time, "" + x.number));
        // 查看 on the confirm screen lists the order's targets, read-only
        ConfirmSubActivity c = Robolectric.buildActivity(ConfirmSubActivity.class, confirm).setup().get();
        // The price on the confirm screen comes from a request, so the test waits for it.
        waitFor(() -> s(c, R.id.tv_money).startsWith("￥"));
        ObjDetailActivity look = open(c, R.id.tv_obj, ObjDetailActivity.class);
        assertEquals("18:36:56  +38:47:01", text(tap(list(look, R.id.recycle_obj_detail), 0, -1), R.id.tv_obj));
        // In the read-only view the confirm button is gone.
        assertEquals(View.GONE, look.findViewById(R.id.tv_confirm).getVisibility());
        // the time again: the timeline shows the order made, and a second one is refused
        shadowOf(p).receiveResult(t.getIntent(), 101, new Intent().putExtra("view_time", when));
        RecyclerView line = list(p, R.id.recycle_telescope_detail);
        // The timeline for that time must list exactly the one order just made.
        waitFor(() -> line.getAdapter().getItemCount() == 1);
        assertEquals("专业模式已预约", text(tap(line, 0, -1), R.id.tv_name));
        click(p, R.id.tv_sub);
        waitForToast("该时间段望远镜已被预约，请重新选择");
        // setDefault(null) makes the JVM fall back to its own zone for the tests that follow.
        TimeZone.setDefault(null);
    }

    @Test
    public void personalSubscriptionRefusals() {
        loggedIn();
        PersonalSubActivity p = start(PersonalSubActivity.class, new Bundle());
        String incomplete = p.getString(R.string.please_input_sub_content);
        // Refusals come in order: incomplete form, telescope before observatory, then time before
        // telescope.
        says(p, R.id.tv_sub, incomplete);
        says(p, R.id.ll_telescope, p.getString(R.string.please_choose_observatory));
        says(p, R.id.ll_time, "请先选择望远镜");
        pick(p, 1, "5.5", 1); // an observatory half an hour off whole hours
        // The price row becomes visible once the telescope's price arrives.
        waitFor(() -> p.findViewById(R.id.ll_money).getVisibility() == View.VISIBLE);
        says(p, R.id.ll_time, "请先选择拍摄目标");
        AsterEntity aster = new AsterEntity();
        aster.id = 1;
        // Hands back a target directly, without building the target picker.
        result(p, R.id.ll_obj, new Intent().putExtra("aster", aster));
        says(p, R.id.tv_sub, incomplete);
        // a slot belongs to its target and telescope: choosing either again drops it
        for (int id : new int[]{R.id.ll_obj, R.id.ll_telescope}) {
            click(p, R.id.ll_time);
            Intent times = next(p);
            // The time picker is told the observatory's half-hour zone as a double.
            assertEquals(5.5, times.getDoubleExtra("time_zone", 0), 0);
            // Hands back a day with slot id 7 as the time picker would. The choice made again at
            // id must then drop it, so submit is refused once more.
            shadowOf(p).receiveResult(times, 101, new Intent().putExtra("view_time", "2030年1月1日").putExtra("sdId", 7));
            result(p, id, id == R.id.ll_obj ? new Intent().putExtra("aster", aster) : new Intent().putExtra("telescope", telescope(1)));
            // Cleared so that says sees a toast raised by its own tap, not the earlier one with
            // the same text.
            ShadowToast.reset();
            says(p, R.id.tv_sub, incomplete);
        }
        settle(); // the new telescope's price
        // another observatory drops the telescope and its price
        pick(p, 2, 0);
        assertEquals("请选择", s(p, R.id.tv_telescope));
        assertEquals(View.GONE, p.findViewById(R.id.ll_money).getVisibility());
    }

    @Test
    public void calendarRefusals() {
        loggedIn();
        LocalDate today = LocalDate.now();
        // Today gets one slot early in the day; tomorrow is listed with no slots at all.
        NormalTimeEntity.ListBean.CtimeBean past = new NormalTimeEntity.ListBean.CtimeBean();
        past.id = 1;
        past.name = "00:00:00~01:00:00";
        Bundle b = new Bundle();
        b.putInt("userType", 1);
        b.putDouble("time_zone", 8);
        b.putSerializable("data", new ArrayList<>(Arrays.asList(day(today, past), day(today.plusDays(1)))));
        TimeSelectorActivity t = start(TimeSelectorActivity.class, b);
        List<View> days = cells(t);
        int k = today.getDayOfMonth() - 1;
        // k starts as today's day of month minus 1 and gains one for each cell before the cell
        // showing 1. For example, with 3 leading cells and today the 10th, k = 9 + 3 = 12.
        for (int f = 0; !text(days.get(f), R.id.tv_day).equals("1"); f++) k++; // from the 1st
        says(t, R.id.tv_confirm, "请选择时段");
        days.get(k).performClick();
        click(t, R.id.tv_choose_sd);
        tap(pop(t, R.id.recycle_pop), 0, 0);
        click(t, R.id.tv_confirm);
        assertEquals("最快只能预约10分钟后的时间", dialog());
        // The day before today is not in the list. Two days on is used when today sits in the
        // first cell.
        days.get(k > 0 ? k - 1 : k + 2).performClick(); // a day not listed
        assertEquals("天体在这一天高度不够，无法使用普通模式观测！", dialog());
        ShadowToast.reset();
        // Tomorrow is listed with an empty slot list, which the screen reports as already booked.
        says(t, R.id.tv_confirm, "请选择时段"); // the slot of the day before is not kept
        days.get(k + 1).performClick();
        assertEquals("该时间已被其他用户预约！", dialog());
        // Two months on, the last cell of the grid is past the 30-day limit.
        click(t, R.id.next_month);
        click(t, R.id.next_month);
        cells(t).get(41).performClick();
        assertEquals("只可以预约未来30天的哦", dialog());
    }

    @Test
    public void coordinateChecks() {
        loggedIn();
        InputObjActivity a = start(InputObjActivity.class, null);
        says(a, R.id.tv_confirm, a.getString(R.string.please_input_sub_content));
        says(a, R.id.iv_obj_search, "请输入搜索内容");
        type(a, R.id.et_search, "Nowhere");
        click(a, R.id.iv_obj_search);
        waitForToast("未找到该目标的坐标");
        int[] ids = {R.id.ed_h, R.id.ed_1, R.id.ed_m, R.id.ed_s, R.id.ed_2, R.id.ed_3};
        // ok holds the largest values accepted for each field; bad holds the first refused ones:
        // 24 hours, -90 degrees, and 60 minutes or seconds.
        String[] ok = {"23", "-89", "59", "59", "59", "59"}, bad = {"24", "-90", "60", "60", "60", "60"};
        int[] errors = {R.string.input_error1, R.string.input_error2, R.string.input_error3, R.string.input_error4,
                R.string.input_error5, R.string.input_error6};
        // All fields are valid first, so each pass of the loop below has exactly one bad field and
        // gets its own message.
        for (int k = 0; k < 6; k++) type(a, ids[k], ok[k]);
        for (int k = 0; k < 6; k++) {
            type(a, ids[k], bad[k]);
            click(a, R.id.tv_confirm);
            assertEquals(a.getString(errors[k]), toast());
            type(a, ids[k], ok[k]);
        }
        click(a, R.id.tv_confirm);
        // 101 is the result code the input screen sets when it accepts.
        assertEquals(101, shadowOf(a).getResultCode());
        Obj o = (Obj) shadowOf(a).getResultIntent().getSerializableExtra("obj");
        assertEquals("23 -89", o.rah + " " + o.dec1);
    }

    @Test
    public void professionalSubscriptionRefusals() {
        loggedIn();
        ProfessionalSubActivity p = start(ProfessionalSubActivity.class, new Bundle());
        String incomplete = p.getString(R.string.please_input_sub_content);
        says(p, R.id.tv_sub, incomplete);
        says(p, R.id.ll_telescope, p.getString(R.string.please_choose_observatory));
        says(p, R.id.ll_targets, p.getString(R.string.please_choose_Telescope));
        // An observatory in zone 5.5 with telescope 2.
        pick(p, 1, "5.5", 2);
        says(p, R.id.tv_sub, incomplete);
        // Hands back a time without building the time picker.
        result(p, R.id.ll_time, new Intent().putExtra("view_time", "2030年01月01日20时00分"));
        says(p, R.id.tv_sub, "请设置拍摄目标及参数");
        click(p, R.id.ll_time);
        // The time picker must be told the observatory's 5.5 zone.
        assertEquals(5.5, next(p).getDoubleExtra("time_zone", 0), 0);
        // a sixth target, added empty after five complete ones, is named in the refusal
        TargetEntity done = new TargetEntity();
        // A chained assignment sets all six coordinate fields to "1".
        done.ra_h = done.ra_m = done.ra_s = done.dec1 = done.dec2 = done.dec3 = "1";
        done.filter = "L";
        done.bin = "1x1";
        done.exposure_time = "30";
        done.number = 1;
        Bundle five = new Bundle();
        // Five references to one complete target.
        five.putSerializable("target", new ArrayList<>(Collections.nCopies(5, done)));
        five.putInt("telescope_id", 2);
        ObjDetailActivity d = start(ObjDetailActivity.class, five);
        waitFor(() -> list(d, R.id.recycle_obj_detail).getAdapter() != null);
        click(d, R.id.tv_right);
        says(d, R.id.tv_confirm, "请完善拍摄目标六中的目标内容");
    }

    private static void says(Activity a, int id, String toast) {
        // click idles the main looper, so a toast raised by the tap is already there to read.
        click(a, id);
        assertEquals(toast, toast());
    }

    private static ChooseIdentityActivity modes(Bundle b) {
        ChooseIdentityActivity a = start(ChooseIdentityActivity.class, b);
        // Waits until tv2 has text, which the screen fills after it starts.
        waitFor(() -> !s(a, R.id.tv2).isEmpty());
        return a;
    }

    private static String s(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static void pick(Activity p, int obsId, int telId) {
        // Zone "8" unless a test needs another.
        pick(p, obsId, "8", telId);
    }

    /** Hands back observatory obsId in time zone zone and telescope telId (0: none) as their pickers would. */
    private static void pick(Activity p, int obsId, String zone, int telId) {
        ObservatoryEntity o = new ObservatoryEntity();
        o.id = obsId;
        o.name = "台" + obsId;
        o.time_zone = zone;
        // The observatory travels under the extra name "target_name".
        result(p, R.id.ll_observatory, new Intent().putExtra("target_name", o));
        if (telId != 0) result(p, R.id.ll_telescope, new Intent().putExtra("telescope", telescope(telId)));
    }

    private static TelescopeEntity.ListBean telescope(int id) {
        TelescopeEntity.ListBean t = new TelescopeEntity.ListBean();
        t.id = id;
        t.name = "镜" + id;
        return t;
    }

    private static NormalTimeEntity.ListBean day(LocalDate date, NormalTimeEntity.ListBean.CtimeBean... slots) {
        NormalTimeEntity.ListBean d = new NormalTimeEntity.ListBean();
        d.cdate = date.toString();
        d.ctime = new ArrayList<>(Arrays.asList(slots));
        return d;
    }

    /** Taps the view (0: none) and starts the screen it opens, as Android would. */
    private static <T extends Activity> T open(Activity a, int id, Class<T> screen) {
        if (id != 0) click(a, id);
        return Robolectric.buildActivity(screen, nextOf(a, screen)).setup().get();
    }

    /** Waits for the child to finish and hands its result to the parent. */
    private static void back(Activity parent, Activity child) {
        waitFor(child::isFinishing);
        // Delivers the child's own request intent with the result code and data the child set.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // A condition that is already true still idles the main looper once, so the parent handles
        // the result before the test goes on.
        waitFor(() -> true);
    }

    /** Taps the view and answers the screen it opens with data. */
    private static void result(Activity a, int id, Intent data) {
        click(a, id);
        // Answers whatever screen the tap asked for with result code 104.
        shadowOf(a).receiveResult(next(a), 104, data);
        waitFor(() -> true);
    }

    private static RecyclerView list(Activity a, int id) {
        return ((CommRecyclerView) a.findViewById(id)).getRecyclerView();
    }

    /** Lays the list out and taps the row (id 0) or the view id in it (-1: none); returns the row. */
    private static View tap(RecyclerView rv, int pos, int id) {
        // Waits until the list has the row.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > pos);
        int m = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY);
        rv.measure(m, m);
        // A fixed 2000-pixel layout makes the list bind view holders, so the row at pos can be
        // found.
        rv.layout(0, 0, 2000, 2000);
        View row = rv.findViewHolderForAdapterPosition(pos).itemView;
        if (id != -1) (id == 0 ? row : row.findViewById(id)).performClick();
        waitFor(() -> true);
        return row;
    }

    /** A view of the pop shown last (a separate id namespace). */
    @SuppressWarnings("unchecked")
    private static <V extends View> V pop(Activity a, int id) {
        View[] v = new View[1];
        waitFor(() -> {
            List<View> w = ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews();
            // The newest window is taken to be the pop-up shown last, and it is searched from its
            // root.
            return (v[0] = find(w.get(w.size() - 1), id)) != null;
        });
        return (V) v[0];
    }

    private static View find(View v, int id) {
        // A depth-first search that stops at the first match in child order.
        View f = v.getId() == id ? v : null;
        for (int k = 0; f == null && v instanceof ViewGroup && k < ((ViewGroup) v).getChildCount(); k++)
            f = find(((ViewGroup) v).getChildAt(k), id);
        return f;
    }

    private static void edit(Activity a, String value) {
        ((TextView) pop(a, R.id.ed_content)).setText(value);
        pop(a, R.id.tv_sure).performClick();
        waitFor(() -> true);
    }

    /** Picks an item of the list dialog shown after before. */
    private static void pickItem(AlertDialog before, int item) {
        AlertDialog[] d = new AlertDialog[1];
        // Waits for a dialog other than before; with null, any dialog counts.
        waitFor(() -> (d[0] = ShadowAlertDialog.getLatestAlertDialog()) != before);
        shadowOf(d[0]).clickOnItem(item);
        waitFor(() -> true);
    }

    private static String dialog() {
        // Reads the message line of the latest dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** The 42 day cells of the month page shown, in grid order. */
    private static List<View> cells(TimeSelectorActivity t) {
        MonthPager mp = t.findViewById(R.id.calendar_view);
        // Page index modulo 3 picks the view from the adapter's ring of three pages.
        ViewGroup page = ((CalendarViewAdapter) mp.getAdapter()).getPagers().get(mp.getCurrentItem() % 3);
        List<View> cells = new ArrayList<>();
        for (int r = 0; r < 6; r++)
            for (int c = 0; c < 7; c++) cells.add(((ViewGroup) page.getChildAt(r)).getChildAt(c));
        return cells;
    }

    /** The last day of the page marked as free, other than day number skip. */
    private static View freeDay(TimeSelectorActivity t, int skip) {
        View found = null;
        for (View d : cells(t))
            if (d.findViewById(R.id.view_mark).getVisibility() == View.VISIBLE && !text(d, R.id.tv_day).equals("" + skip)) found = d;
        return found;
    }

    /** The order the confirm screen is opened for, as the server holds it. */
    private static OrderDetailEntity detail(UserEntity u, Intent confirm, int userType) {
        // userType is checked before the order id taken from the intent is fetched.
        assertEquals(userType, confirm.getIntExtra("userType", 0));
        return RetrofitHelper.createApi(OrderApi.class)
                .getOrderDetail(body("user_id", u.id, "order_id", confirm.getIntExtra("orderId", 0))).blockingFirst().data;
    }
}
