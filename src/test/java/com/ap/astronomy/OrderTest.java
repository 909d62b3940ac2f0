/*
 * Drives the order screens under Robolectric against StubServer. Helpers create personal or
 * professional orders through the SubApi calls, then tests open the confirm, list, detail and
 * after-sales screens with the intents those screens expect, and compare what they show with the
 * server's own answer from detail(). Payment state and observation times are changed straight in
 * the stub's private db by reflection, through f and order. This lets a test put a paid order
 * before, inside or after its observation hour. user() logs in before each test, and the static
 * days counter gives every professional order its own future day.
 */
package com.ap.astronomy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.astronomy.api.*;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.retrofit.*;
import com.ap.astronomy.entity.*;
import com.ap.astronomy.stub.StubServer;
import com.ap.astronomy.ui.data.*;
import com.ap.astronomy.ui.order.view.*;
import com.ap.astronomy.ui.orderdetail.WebViewActivity;
import com.ap.astronomy.ui.orderdetail.view.OrderDetailActivity;
import com.ap.astronomy.ui.subscribe.view.*;
import com.ap.astronomy.ui.userinfo.view.ChangeNameActivity;
import com.ap.astronomy.ui.yh.ChooseYhActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.*;
import java.util.*;

/** Confirming and paying orders, order list and detail, the big image, the nickname. */
public class OrderTest extends AppTest {
    /**
     * Static and never reset in this class, so each major() call books a later day than the
     * previous one in the same run.
     */
    private static int days;
    /**
     * Sent as user_id in every request; refusedOrders reassigns it so orders made earlier belong
     * to another user.
     */
    private UserEntity me;

    @Before
    public void user() {
        me = loggedIn();
    }

    /** A personal order as PersonalSubActivity makes it: 猎户座大星云, telescope 3, first free slot, 90.00. */
    private int personal() {
        SubApi api = RetrofitHelper.createApi(SubApi.class);
        // Takes the first slot of the first list entry, so the stub must offer at least one free
        // slot for telescope 3 and body 2, or get(0) throws.
        int slot = api.getNormalTime(body("user_id", me.id, "telescope_id", 3, "celestial_body_id", 2)).blockingFirst()
                .data.list.get(0).ctime.get(0).id;
        return id(api.subPersonal(body("user_id", me.id, "celestial_body_id", 2, "observatory_id", 2, "telescope_id", 3,
                "view_id", slot)).blockingFirst());
    }

    /** A professional order as ProfessionalSubActivity makes it: one 61 s target, telescope 4, 8.00. */
    private int major() {
        TargetEntity t = new TargetEntity();
        // Together with number 1 this makes a single target.
        t.exposure_time = "1";
        t.number = 1;
        // The pre-increment makes the first call book now + 86400000 ms (one day) and the second
        // two days, so the start is always in the future.
        return id(RetrofitHelper.createApi(SubApi.class).subProfessional(body("user_id", me.id, "observatory_id", 2,
                "telescope_id", 4, "is_auto", 1, "target", new Gson().toJson(Collections.singletonList(t)),
                "view_time", new Date(System.currentTimeMillis() + ++days * 86400000L))).blockingFirst());
    }

    private static int id(HttpResult<SubEntity> r) {
        // The server returns order_id as a string; a non-numeric value throws
        // NumberFormatException here.
        return Integer.parseInt(r.data.order_id);
    }

    private OrderDetailEntity detail(int id) {
        // Reads the order straight from the API, bypassing the screens, so tests can check the
        // stored status_name after a UI action.
        return RetrofitHelper.createApi(OrderApi.class).getOrderDetail(body("user_id", me.id, "order_id", id)).blockingFirst().data;
    }

    /** A field of the server's order record (no hook moves an order's time). */
    private static Field f(Object o, String name) throws Exception {
        // getDeclaredField sees only fields of the object's own class, not inherited ones;
        // setAccessible opens private fields for get and set.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static Object order(int id) throws Exception {
        // db is static, so db.get(null) reads it without an instance.
        Field db = StubServer.class.getDeclaredField("db");
        db.setAccessible(true);
        // Linear scan of the stub's orders list by int id; an absent id fails the test with an
        // AssertionError carrying that id.
        for (Object o : (List<?>) f(db.get(null), "orders").get(db.get(null))) if (f(o, "id").getInt(o) == id) return o;
        throw new AssertionError(id);
    }

    /** Pays a personal order and moves it to start at now + minutes (UTC+8, the observatory's time). */
    private static void paidAt(int id, long minutes) throws Exception {
        StubServer.markPaid(id);
        Object o = order(id);
        // A negative minutes value puts the start in the past, e.g. -10 means the hour began ten
        // minutes ago and is still running.
        LocalDateTime start = LocalDateTime.now(ZoneOffset.ofHours(8)).plusMinutes(minutes);
        f(o, "start").set(o, start);
        // Every moved order lasts exactly one hour, which detailButtonByStatus relies on to reach
        // the states after the end.
        f(o, "end").set(o, start.plusHours(1));
    }

    private static String t(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Fails when a screen navigated somewhere other than the expected class, before any
        // activity is built.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The confirm screen with the bundle PersonalSubActivity passes (orderId; id/name of a coupon). */
    private ActivityController<ConfirmSubActivity> confirm(int id, String... coupon) {
        Bundle b = new Bundle();
        b.putInt("orderId", id);
        if (coupon.length > 0) {
            // With a coupon, both an id and a name are required; a single argument would throw
            // ArrayIndexOutOfBoundsException.
            b.putString("id", coupon[0]);
            b.putString("name", coupon[1]);
        }
        var c = Robolectric.buildActivity(ConfirmSubActivity.class,
                new Intent(context(), ConfirmSubActivity.class).putExtras(b)).setup();
        // The price appears only once the order has loaded; a toast covers the refused cases where
        // no price ever comes.
        waitFor(() -> t(c.get(), R.id.tv_money).startsWith("￥") || toast() != null);
        return c;
    }

    /** Picks a coupon in the chooser and hands the result back as Android does. */
    private static void pick(ActivityController<ConfirmSubActivity> c, int offered, int row) {
        click(c.get(), R.id.tv_yh_num);
        Intent i = nextOf(c.get(), ChooseYhActivity.class);
        ChooseYhActivity yh = open(ChooseYhActivity.class, i);
        ListView list = yh.findViewById(R.id.lv_yh);
        // offered is the number of coupons the chooser lists for this price.
        assertEquals(offered, list.getCount());
        list.performItemClick(null, row, row);
        // The confirm screen is stopped before the result arrives and restarted after, matching
        // the lifecycle of returning from another activity.
        c.pause().stop();
        shadowOf(c.get()).receiveResult(i, shadowOf(yh).getResultCode(), shadowOf(yh).getResultIntent());
        c.restart().start().resume();
    }

    private OrderDetailActivity detailScreen(int id) {
        OrderDetailActivity a = open(OrderDetailActivity.class,
                new Intent(context(), OrderDetailActivity.class).putExtra("order_id", id));
        // An empty name means the detail request has not answered yet.
        waitFor(() -> !t(a, R.id.tv_name).isEmpty());
        return a;
    }

    private static int fill(Activity a, int tab) {
        // Reads the colour of the tab's current background state; the background must resolve to a
        // GradientDrawable, or the cast throws.
        return ((GradientDrawable) a.findViewById(tab).getBackground().getCurrent()).getColor().getDefaultColor();
    }

    private static String statuses(RecyclerView rv) {
        StringBuilder b = new StringBuilder();
        // Only attached rows count, and each status ends in ';', so an empty list gives "" and two
        // rows give "a;b;".
        for (int i = 0; i < rv.getChildCount(); i++) b.append(text(rv.getChildAt(i), R.id.tv_status)).append(';');
        return b.toString();
    }

    /** The confirm screen shows the order, its coupons and the pay time counting down. */
    @Test
    public void confirmShowsOrderAndPayTime() {
        ConfirmSubActivity a = confirm(personal()).get();
        assertEquals("猎户座大星云|新疆南山观测站|RASA 280mm 望远镜|￥90.00|2张可用", t(a, R.id.tv_obj) + "|"
                + t(a, R.id.tv_observation) + "|" + t(a, R.id.tv_telescope) + "|" + t(a, R.id.tv_money) + "|" + t(a, R.id.tv_yh_num));
        assertEquals(View.GONE, a.findViewById(R.id.ll_checked).getVisibility());
        String left = t(a, R.id.tv_pay_time);
        // The window allows 10 to 15 minutes left, since the order was just created.
        assertTrue(left, left.matches("请在1[0-5]分\\d+秒内完成支付"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // substring(2, 4) takes the minute digits after 请在, e.g. 请在14分59秒 gives 14, and one idled
        // minute must show 13.
        assertEquals(Integer.parseInt(left.substring(2, 4)) - 1, Integer.parseInt(t(a, R.id.tv_pay_time).substring(2, 4)));
    }

    /** A coupon picked in the chooser (those the price reaches) re-prices the order. */
    @Test
    public void couponReprices() {
        var c = confirm(personal());
        // Both coupons are offered for 90.00; row 0 is the 满50减5元 coupon, so 90.00 - 5 = 85.00.
        pick(c, 2, 0);
        waitFor(() -> "￥85.00".equals(t(c.get(), R.id.tv_money)));
        assertEquals("满50减5元", t(c.get(), R.id.tv_yh_num));
    }

    /** Alipay (its memo shown) and WeChat get the request only: the order stays unpaid. */
    @Test
    public void providerPaymentStaysUnpaid() {
        int id = personal();
        ConfirmSubActivity a = confirm(id).get();
        click(a, R.id.tv_commit);
        // The first commit uses the default selection; its toast must appear before WeChat is
        // chosen.
        waitFor(() -> toast() != null);
        ((RadioGroup) a.findViewById(R.id.confirm_rg)).check(R.id.rb_vx);
        click(a, R.id.tv_commit);
        settle();
        // Neither choice may lead on to the success screen.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("待支付", detail(id).status_name);
    }

    /** An order a coupon prices at 0 is paid at once; the success screen leads to the orders. */
    @Test
    public void zeroPriceOrderReachesPaySuccess() {
        int id = major();
        var c = confirm(id);
        // The 8.00 order is offered one coupon, which brings it to 0.00.
        pick(c, 1, 0);
        waitFor(() -> "￥0.00".equals(t(c.get(), R.id.tv_money)));
        click(c.get(), R.id.tv_commit);
        PaySuccessActivity s = open(PaySuccessActivity.class, next(c.get()));
        // Paid, but its view_time lies days ahead, so it is not yet observable.
        assertEquals("观测时间未到", detail(id).status_name);
        click(s, R.id.tv_check);
        // position 2 is the extra the success screen passes to the order list.
        assertEquals(2, nextOf(s, OrderActivity.class).getIntExtra("position", 0));
    }

    /** When the pay time runs out the screen cancels the order; the server drops it. */
    @Test
    public void expiredPayTimeCancelsOrder() throws Exception {
        int id = personal();
        // Backdates creation by 780000 ms (13 minutes), so idling two more minutes on the confirm
        // screen passes the pay deadline.
        f(order(id), "created").setLong(order(id), System.currentTimeMillis() - 780000);
        ConfirmSubActivity a = confirm(id).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("已经取消预约", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        // The server has already cancelled the order before the dialog is dismissed.
        assertEquals("已取消", detail(id).status_name);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(a::isFinishing);
    }

    /** The order list files orders under the tab of their status; a row opens its detail. */
    @Test
    public void orderListByStatusTabs() throws Exception {
        // soon is paid with its original future slot, now is paid and started ten minutes ago, and
        // the third stays unpaid.
        int soon = personal(), now = personal();
        personal();
        StubServer.markPaid(soon);
        paidAt(now, -10);
        OrderActivity a = start(OrderActivity.class, null);
        RecyclerView rv = ((CommRecyclerView) a.findViewById(R.id.recycle_order)).getRecyclerView();
        int[] tabs = {R.id.rb_all, R.id.rb_wait, R.id.rb_done, R.id.rb_can};
        // Expected statuses per tab in the order of tabs: all, waiting, done (empty here),
        // observable.
        String[] want = {"待支付;可观测;观测时间未到;", "观测时间未到;", "", "可观测;"};
        for (int i = 0; i < 4; i++) {
            a.findViewById(tabs[i]).performClick();
            // Copied to a local so the lambda captures a fixed value for this pass.
            String w = want[i];
            waitFor(() -> w.equals(statuses(rv)));
        }
        // the checked tab is told apart by its colour
        assertNotEquals(fill(a, R.id.rb_all), fill(a, R.id.rb_can));
        // The observable tab is the last one shown, so its only row is the order now.
        rv.getChildAt(0).performClick();
        assertEquals(now, nextOf(a, OrderDetailActivity.class).getIntExtra("order_id", 0));
    }

    /** The detail's button follows the status; observable opens the live page, results the images. */
    @Test
    public void detailButtonByStatus() throws Exception {
        int id = personal();
        String[] want = {"观测时间未到,无法进入观测", "进入观测", "您拍摄的天文数据正在上传中，请稍后...", "数据处理中,请稍后...", "查看拍摄结果"};
        // Minutes from now to the start: 60 not begun, -10 running, -65, -80 and -120 ended 5, 20
        // and 60 minutes ago.
        long[] at = {60, -10, -65, -80, -120};
        Intent[] next = new Intent[5];
        for (int s = 0; s < 5; s++) {
            paidAt(id, at[s]);
            OrderDetailActivity a = detailScreen(id);
            assertEquals("新疆南山观测站|猎户座大星云|" + want[s], t(a, R.id.tv_name) + "|" + t(a, R.id.tv_aster) + "|" + t(a, R.id.tv_detail));
            // Only the running state (1) and the results state (4) enable the button and start a
            // screen.
            boolean opens = s == 1 || s == 4;
            assertEquals(opens, a.findViewById(R.id.tv_detail).isEnabled());
            click(a, R.id.tv_detail);
            // The started intent is kept so the live page and the results can be opened after the
            // loop.
            assertEquals(opens, (next[s] = shadowOf(a).getNextStartedActivity()) != null);
        }
        String base = RetrofitHelper.server();
        assertEquals(base + "/live/" + id, open(WebViewActivity.class, next[1]).getIntent().getStringExtra("url"));
        DataActivity data = open(DataActivity.class, next[4]);
        RecyclerView rv = data.findViewById(R.id.recycle_data);
        // The results list is expected to hold three images.
        waitFor(() -> rv.getChildCount() == 3);
        rv.getChildAt(0).performClick();
        Intent big = nextOf(data, WatchImageActivity.class);
        // Row 0 maps to image number 1, e.g. result_<id>_1.png for this order.
        assertEquals(base + "/img/result_" + id + "_1.png", big.getStringExtra("url"));
        assertTrue(big.getBooleanExtra("isShowRight", false));
    }

    /** After-sales from the detail: an empty reason is refused, a reason goes to the server. */
    @Test
    public void applyForService() throws Exception {
        int id = personal();
        StubServer.markPaid(id);
        OrderDetailActivity d = detailScreen(id);
        click(d, R.id.tv_right);
        ApplyOrderActivity a = open(ApplyOrderActivity.class, next(d));
        // Whitespace only counts as empty.
        type(a, R.id.ed_reason, "  ");
        click(a, R.id.tv_commit);
        assertEquals("请输入申请理由", toast());
        type(a, R.id.ed_reason, " 图像不清晰 ");
        click(a, R.id.tv_commit);
        waitForToast("申请成功");
        assertTrue(a.isFinishing());
        // The stub keeps the reason trimmed, so the list prints as [图像不清晰].
        assertEquals("[图像不清晰]", f(order(id), "services").get(order(id)).toString());
    }

    /** The big image shows the picture and saves it to the gallery. */
    @Test
    public void bigImageSaves() {
        // Granted first, so saving is checked only through its success toast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WatchImageActivity a = open(WatchImageActivity.class, new Intent(context(), WatchImageActivity.class)
                .putExtra("url", RetrofitHelper.server() + "/img/live_4.png").putExtra("isShowRight", true));
        ImageView image = a.findViewById(R.id.image_watch);
        // Waits for the picture to load before saving.
        waitFor(() -> image.getDrawable() != null);
        click(a, R.id.tv_right);
        waitForToast("图片已保存到相册");
    }

    /** The nickname screen refuses an empty name, hands back the trimmed one (103, "newName"). */
    @Test
    public void changeNameReturnsNewName() {
        ChangeNameActivity a = start(ChangeNameActivity.class, null);
        // A single space counts as an empty name.
        type(a, R.id.ed_name, " ");
        click(a, R.id.tv_save);
        assertEquals("请输入昵称", toast());
        type(a, R.id.ed_name, " 观星者 ");
        click(a, R.id.tv_save);
        assertEquals(103, shadowOf(a).getResultCode());
        assertEquals("观星者", shadowOf(a).getResultIntent().getStringExtra("newName"));
        assertTrue(a.isFinishing());
    }

    /** Professional orders: targets and auto choice on confirm and detail; a passed-in coupon pays it. */
    @Test
    public void professionalOrder() {
        int id = major();
        // Passes coupon id "3" and its name, as the bundle from the subscribe screen would.
        ConfirmSubActivity a = confirm(id, "3", "无门槛10元").get();
        assertEquals("查看|无门槛10元|￥8.00", t(a, R.id.tv_obj) + "|" + t(a, R.id.tv_yh_num) + "|" + t(a, R.id.tv_money));
        // The auto-choice row is shown for this professional order; for the personal order in
        // confirmShowsOrderAndPayTime it is GONE.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_checked).getVisibility());
        // Checked because the order was made with is_auto 1.
        assertTrue(((CheckedTextView) a.findViewById(R.id.tv_yes)).isChecked());
        click(a, R.id.tv_obj);
        nextOf(a, ObjDetailActivity.class);
        click(a, R.id.tv_commit);
        nextOf(a, PaySuccessActivity.class);
        OrderDetailActivity d = detailScreen(id);
        // One row for the single target of major().
        waitFor(() -> ((CommRecyclerView) d.findViewById(R.id.recycle_parameter)).getRecyclerView().getChildCount() == 1);
        assertTrue(((CheckedTextView) d.findViewById(R.id.tv_yes)).isChecked());
    }

    /** Refusals: no order id closes the confirm screen; a paid or another's order gets the server's message. */
    @Test
    public void refusedOrders() {
        // Without a bundle there is no orderId, and the screen finishes at once.
        assertTrue(start(ConfirmSubActivity.class, null).isFinishing());
        int paid = personal(), other = personal();
        StubServer.markPaid(paid);
        confirm(paid);
        waitForToast("订单已支付");
        // A new login makes other belong to the previous user.
        me = loggedIn();
        confirm(other);
        waitForToast("订单不存在");
        Bundle b = new Bundle();
        b.putInt("order_id", other);
        ApplyOrderActivity a = start(ApplyOrderActivity.class, b);
        type(a, R.id.ed_reason, "x");
        click(a, R.id.tv_commit);
        waitForToast("订单不存在");
        // The screen stays open after the refusal, unlike after a successful apply.
        assertFalse(a.isFinishing());
    }
}
