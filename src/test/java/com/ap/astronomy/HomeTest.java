/*
 * Drives the main tabs and the screens reached from them: home, search, subject with sign-up,
 * settings, customer service and cooperation, each checked against the stub server. Tests start a
 * screen, wait for its server answers, act on it, and check the views, toasts, launched Intents
 * and server state read back through ComApi or StubServer. Launched screens are checked with
 * nextOf and then built by hand from that same Intent, so the extras they read are the ones the
 * caller sent. Results such as the name change and the avatar pick are passed back with
 * receiveResult.
 */
package com.ap.astronomy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ap.astronomy.api.ComApi;
import com.ap.astronomy.api.SubApi;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.stub.StubServer;
import com.ap.astronomy.ui.account.view.ChooseIdentityActivity;
import com.ap.astronomy.ui.account.view.LoginActivity;
import com.ap.astronomy.ui.aster.view.AsterDetailActivity;
import com.ap.astronomy.ui.cooperation.CooperationActivity;
import com.ap.astronomy.ui.home.MainActivity;
import com.ap.astronomy.ui.home.SearchActivity;
import com.ap.astronomy.ui.home.SearchActivity1;
import com.ap.astronomy.ui.home.view.*;
import com.ap.astronomy.ui.kf.KfActivity;
import com.ap.astronomy.ui.subject.view.ActivityDetailActivity;
import com.ap.astronomy.ui.subject.view.InForDetailActivity;
import com.ap.astronomy.ui.userinfo.view.ChangeNameActivity;
import com.ap.astronomy.ui.userinfo.view.SettingActivity;
import com.ap.astronomy.utils.UserHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import razerdp.basepopup.BasePopupWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/** Main tabs, home, search, subject, me/settings, customer service, cooperation. */
public class HomeTest extends AppTest {
    @Before // main's and the avatar's permission requests pass at once
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static View tab(MainActivity main, int index) {
        // Tab fragments are found by their index as a tag: 0 is home, 2 subject and 3 me in these
        // tests.
        return main.getSupportFragmentManager().findFragmentByTag(String.valueOf(index)).getView();
    }

    private static RecyclerView list(View root, int id) {
        return ((CommRecyclerView) root.findViewById(id)).getRecyclerView();
    }

    private static int rows(View root, int id) {
        return list(root, id).getAdapter().getItemCount();
    }

    /** Lays the list out and taps its row. */
    private static void tapRow(View root, int id, int position) {
        RecyclerView rv = list(root, id);
        // An exact 5000-by-5000 measure and layout binds the holder for the position without
        // scrolling; a row outside that area would give null.
        int size = View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY);
        rv.measure(size, size);
        rv.layout(0, 0, 5000, 5000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static <T extends Activity> T open(Intent intent, Class<T> screen) {
        // setup takes the screen through create, start and resume with the given Intent.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static View v(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static UserEntity serverUser(String id) {
        return RetrofitHelper.createApi(ComApi.class).getUser(body("user_id", id)).blockingFirst().data;
    }

    /**
     * Reads the sign-up count of activity 1, used before and after sign-up.
     */
    private static int signedUp(String uid) {
        return RetrofitHelper.createApi(ComApi.class).getActivityDetail(body("user_id", uid, "activity_id", 1))
                .blockingFirst().data.user_count;
    }

    private static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bundle extra(String key, int value) {
        Bundle b = new Bundle();
        b.putInt(key, value);
        return b;
    }

    /** Each tab shows its fragment; the device's push id is bound to the logged-in user. */
    @Test
    public void tabsSwitchAndPushIdIsBound() {
        UserEntity u = loggedIn();
        MainActivity main = start(MainActivity.class, null);
        // Waits until the stub server has recorded a push id for this user, then requires it to
        // equal the device's JPush registration id.
        waitFor(() -> StubServer.jpushId(u.id) != null);
        assertEquals(JPushInterface.getRegistrationID(main), StubServer.jpushId(u.id));
        int[] tabs = {R.id.rb_found, R.id.rb_subject, R.id.rb_me, R.id.rb_home};
        Class<?>[] shown = {FoundFragment.class, SubjectFragment.class, MeFragment.class, HomeFragment.class};
        // After each tab click, only the matching fragment may be visible; any fragment left
        // visible fails the loop.
        for (int i = 0; i < 4; i++) {
            click(main, tabs[i]);
            for (Fragment f : main.getSupportFragmentManager().getFragments())
                assertEquals(f.getClass() == shown[i], f.isVisible());
        }
        // recreated (rotation, process death) it shows one tab, not restored ones beside new ones
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        click(again.get(), R.id.rb_me);
        MainActivity restored = again.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, restored.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).count());
        // the subject tab also asks a logged-in user for the identity; the me tab shows the nickname
        nextOf(main, ChooseIdentityActivity.class);
        View me = tab(main, 3);
        // The default nickname is "用户" plus the phone from index 7: 13912345678 gives 用户5678.
        waitFor(() -> text(me, R.id.tv_name).equals("用户" + u.phone.substring(7)));
    }

    /** Banner, hot bodies, observatories, the user's orders and information from the server. */
    @Test
    public void homeShowsServerData() {
        UserEntity u = loggedIn();
        SubApi sub = RetrofitHelper.createApi(SubApi.class);
        // Takes the id of the first time slot offered for telescope 1 and body 1, and books it so
        // home has an order to show.
        int slot = sub.getNormalTime(body("user_id", u.id, "telescope_id", 1, "celestial_body_id", 1))
                .blockingFirst().data.list.get(0).ctime.get(0).id;
        // Requires the booking call to return code 1 before the screen is opened.
        assertEquals(1, sub.subPersonal(body("user_id", u.id, "observatory_id", 1, "telescope_id", 1,
                "celestial_body_id", 1, "view_id", slot)).blockingFirst().code);
        MainActivity main = start(MainActivity.class, null);
        View home = tab(main, 0);
        ViewPager orders = home.findViewById(R.id.page);
        waitFor(() -> orders.getAdapter() != null);
        // One booked order gives one page, and the empty hint is hidden.
        assertEquals(1, orders.getAdapter().getCount());
        assertEquals(View.GONE, home.findViewById(R.id.tv_empty).getVisibility());
        assertEquals("仙女座星系", text(home, R.id.tv_aster1));
        assertEquals("木星", text(home, R.id.tv_aster5));
        // The banner's first child is its ViewPager, and its adapter holds 3 pages.
        assertEquals(3, ((ViewPager) ((Banner) home.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        assertEquals(3, rows(home, R.id.recycle_observatory));
        assertEquals(3, rows(home, R.id.recycle_information));
        // a load that fails (no server) still ends the refresh
        String server = System.getProperty("astronomy.server");
        // Port 1 on the loopback address is used as a server that cannot be reached; the finally
        // block puts the old address back for later tests.
        System.setProperty("astronomy.server", "http://127.0.0.1:1");
        try {
            SmartRefreshLayout refresh = home.findViewById(R.id.flayout_ptr);
            refresh.autoRefresh();
            // The failed load is seen by its toast, and the refresh must have stopped by then.
            waitFor(() -> toast() != null);
            assertFalse(refresh.isRefreshing());
        } finally {
            System.setProperty("astronomy.server", server);
        }
    }

    /** A keyword shows only the matching sections; a row opens its detail with its key. */
    @Test
    public void searchShowsSectionsAndOpensDetail() {
        SearchActivity s = start(SearchActivity.class, null);
        View root = v(s);
        // Before any keyword, the body section has 12 rows.
        waitFor(() -> rows(root, R.id.recycle_aster) == 12);
        answeredInReverse(() -> {
            type(s, R.id.ed_search, "星云");
            type(s, R.id.ed_search, "观测");
        });
        // With both searches in answeredInReverse, the hidden body title shows the 星云 answer did
        // not overwrite the later 观测 one.
        assertEquals(View.GONE, s.findViewById(R.id.tv_aster_title).getVisibility()); // not the answer to 星云
        ((TextView) s.findViewById(R.id.ed_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> s.findViewById(R.id.tv_aster_title).getVisibility() == View.GONE);
        waitFor(() -> rows(root, R.id.recycle_subject2) == 2);
        assertEquals(3, rows(root, R.id.recycle_observatory));
        assertEquals(1, rows(root, R.id.recycle_subject));
        // Row 0 of recycle_subject2 is activity 2, sent on as "activity_id".
        tapRow(root, R.id.recycle_subject2, 0);
        assertEquals(2, nextOf(s, ActivityDetailActivity.class).getIntExtra("activity_id", 0));

        SearchActivity1 grid = start(SearchActivity1.class, null);
        View g = v(grid);
        // The grid search shows 25 bodies at first and 5 for 星云; row 1 there is body 2.
        waitFor(() -> rows(g, R.id.recycle_search) == 25);
        type(grid, R.id.ed_search, "星云");
        waitFor(() -> rows(g, R.id.recycle_search) == 5);
        tapRow(g, R.id.recycle_search, 1);
        assertEquals(2, nextOf(grid, AsterDetailActivity.class).getIntExtra("aster_id", 0));
    }

    /** Information and activity lists, information detail, signing up for an activity. */
    @Test
    public void subjectListsDetailAndSignUp() throws Exception {
        UserEntity u = loggedIn();
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.rb_subject);
        // Opening the subject tab as a logged-in user also starts the identity screen, which is
        // checked here only.
        nextOf(main, ChooseIdentityActivity.class);
        View subject = tab(main, 2);
        waitFor(() -> rows(subject, R.id.recycle_information) == 3);
        tapRow(subject, R.id.recycle_information, 1);
        Intent info = nextOf(main, InForDetailActivity.class);
        // rb2 switches the tab to its activity list, which may not exist until then, hence the
        // null check in the wait.
        subject.findViewById(R.id.rb2).performClick();
        waitFor(() -> subject.findViewById(R.id.recycle_activity) != null && rows(subject, R.id.recycle_activity) == 3);
        // Opens the information detail from the Intent captured from the row tap.
        InForDetailActivity detail = open(info, InForDetailActivity.class);
        waitFor(() -> text(v(detail), R.id.tv_title).equals("英仙座流星雨即将到来"));

        int before = signedUp(u.id);
        ActivityDetailActivity a = start(ActivityDetailActivity.class, extra("activity_id", 1));
        waitFor(() -> text(v(a), R.id.tv_num).equals("已报名" + before + "人"));
        // Signs up 2 people, so the server count and the label must both rise by 2 and the button
        // is then disabled.
        apply(a, u.phone, "2");
        waitForToast("报名成功");
        assertEquals(before + 2, signedUp(u.id));
        waitFor(() -> text(v(a), R.id.tv_num).equals("已报名" + (before + 2) + "人"));
        assertFalse(a.findViewById(R.id.tv_apply).isEnabled());
    }

    /** Taps tv_apply, fills the sign-up pop it shows and taps its tv_apply. */
    private static void apply(ActivityDetailActivity a, String phone, String number) throws Exception {
        click(a, R.id.tv_apply);
        // The pop is read from the private applyPop field, so it must have been created by the
        // tv_apply click first.
        Field f = ActivityDetailActivity.class.getDeclaredField("applyPop");
        f.setAccessible(true);
        View pop = ((BasePopupWindow) f.get(a)).getContentView();
        ((TextView) pop.findViewById(R.id.ed_name)).setText("张三");
        ((TextView) pop.findViewById(R.id.ed_phone)).setText(phone);
        ((TextView) pop.findViewById(R.id.ed_number)).setText(number);
        pop.findViewById(R.id.tv_apply).performClick();
    }

    /** Sign-up rules: full or past activities are closed; incomplete input sends nothing; server checks show. */
    @Test
    public void signUpRules() throws Exception {
        UserEntity u = loggedIn();
        // Activities 2 and 3 are full or past, so their button reads "报名已结束" and is disabled.
        for (int id : new int[]{2, 3}) {
            ActivityDetailActivity closed = start(ActivityDetailActivity.class, extra("activity_id", id));
            TextView apply = closed.findViewById(R.id.tv_apply);
            waitFor(() -> apply.getText().toString().equals("报名已结束"));
            assertFalse(apply.isEnabled());
        }
        int before = signedUp(u.id);
        ActivityDetailActivity a = start(ActivityDetailActivity.class, extra("activity_id", 1));
        waitFor(() -> ((TextView) a.findViewById(R.id.tv_apply)).getText().toString().equals("立即报名"));
        // An empty number is caught on the device: nothing is sent and no toast appears.
        apply(a, "123", "");
        settle();
        assertNull(toast());
        // With a number, the phone "123" reaches the server, which refuses it, and the count stays
        // the same.
        apply(a, "123", "1");
        waitForToast("手机号格式不正确");
        assertEquals(before, signedUp(u.id));
    }

    /** Settings change the nickname (ChangeNameActivity's result) and the avatar (the picker's). */
    @Test
    public void settingsChangeNameAndAvatar() throws Exception {
        UserEntity u = loggedIn();
        SettingActivity s = start(SettingActivity.class, null);
        click(s, R.id.ll_name);
        Intent ask = nextOf(s, ChangeNameActivity.class);
        ChangeNameActivity c = open(ask, ChangeNameActivity.class);
        // Spaces around the name are trimmed, so "  星河 " is saved and shown as 星河.
        type(c, R.id.ed_name, "  星河 ");
        click(c, R.id.tv_save);
        assertTrue(c.isFinishing());
        // The name screen's result is passed back to settings by hand, as the system would on
        // finish.
        shadowOf(s).receiveResult(ask, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        waitForToast("修改成功");
        assertEquals("星河", text(v(s), R.id.tv_name));
        assertEquals("星河", serverUser(u.id).nickname);

        // Clears recorded toasts so the avatar check waits for a new "修改成功" and not the one above.
        ShadowToast.reset();
        click(s, R.id.ll_avatar);
        Intent pick = next(s);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File img = new File(context().getFilesDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(img)) {
            out.write(new byte[]{1, 2, 3});
        }
        // Returns a three-byte file as the picked image; the upload must leave a headimg path with
        // "/upload/avatar".
        shadowOf(s).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        waitForToast("修改成功");
        assertTrue(serverUser(u.id).headimg.contains("/upload/avatar"));
    }

    /** Empty nickname refused; back once on main hints; cache cleared; logout clears the user, opens login. */
    @Test
    public void settingsRulesCacheAndLogout() throws Exception {
        loggedIn();
        ChangeNameActivity c = start(ChangeNameActivity.class, null);
        // A blank nickname gives "请输入昵称" and keeps the screen open.
        type(c, R.id.ed_name, "  ");
        click(c, R.id.tv_save);
        assertEquals("请输入昵称", toast());
        assertFalse(c.isFinishing());

        // 2048 bytes are written to the cache dir, shown as 2048 / 1024 = "2.0KB"; clearing after
        // confirm shows "0B".
        try (FileOutputStream out = new FileOutputStream(new File(context().getCacheDir(), "junk"))) {
            out.write(new byte[2048]);
        }
        SettingActivity s = start(SettingActivity.class, null);
        assertEquals("2.0KB", text(v(s), R.id.tv_cache));
        click(s, R.id.ll_clear);
        confirmDialog();
        assertEquals("0B", text(v(s), R.id.tv_cache));
        // main loads images: started after the cache checks
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.rb_me);
        // One back press on main only shows the hint and does not close it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());

        // Logging out from settings clears the stored user and finishes both settings and main
        // before login is opened.
        click(s, R.id.tv_out);
        confirmDialog();
        assertEquals("退出登陆", toast());
        assertNull(UserHelper.getUserInfo(context()));
        assertTrue(s.isFinishing() && main.isFinishing());
        nextOf(main, LoginActivity.class);
    }

    /** Customer service shows the QR image; a cooperation request reaches the server. */
    @Test
    public void kfAndCooperation() {
        UserEntity u = loggedIn();
        KfActivity kf = start(KfActivity.class, null);
        // The wait below tells the loaded image from the placeholder: a 400-wide bitmap is wider
        // than its 300 height, and the square placeholder is not.
        ImageView qr = kf.findViewById(R.id.image_qr);
        // the server's image is 400x300, the placeholder square
        waitFor(() -> qr.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() > qr.getDrawable().getIntrinsicHeight());

        CooperationActivity co = start(CooperationActivity.class, null);
        View root = v(co);
        waitFor(() -> rows(root, R.id.recycle_cooperation) == 3);
        // Row 1 picks cooperation type 2, which must appear as type_id in the last application the
        // stub server recorded.
        tapRow(root, R.id.recycle_cooperation, 1);
        type(co, R.id.ed_email, "a@b.com");
        type(co, R.id.ed_phone, "13912345678");
        click(co, R.id.tv_commit);
        waitForToast("申请成功");
        // Only the end of the recorded list is checked, so earlier applications from other tests
        // do not matter.
        assertTrue(StubServer.applications().toString()
                .endsWith("{kind=cooperate, user_id=" + u.id + ", type_id=2, email=a@b.com, phone=13912345678}]"));
    }

    /** Cooperation input checks in order (email, phone, type), then the server's phone check. */
    @Test
    public void cooperationChecks() {
        loggedIn();
        CooperationActivity co = start(CooperationActivity.class, null);
        View root = v(co);
        waitFor(() -> rows(root, R.id.recycle_cooperation) == 3);
        // Each case fills in one more field: first the email is empty, then the phone, then no
        // type is picked; the first failing check sets the toast.
        String[] email = {"", "a@b.com", "a@b.com"}, phone = {"139", "", "139"};
        String[] says = {"请输入邮箱", "请输入手机号", "请选择合作方向"};
        for (int i = 0; i < 3; i++) {
            type(co, R.id.ed_email, email[i]);
            type(co, R.id.ed_phone, phone[i]);
            click(co, R.id.tv_commit);
            assertEquals(says[i], toast());
        }
        // Picking type 0 passes the device checks, and the short phone "139" is then refused by
        // the server.
        tapRow(root, R.id.recycle_cooperation, 0);
        click(co, R.id.tv_commit);
        waitForToast("手机号格式不正确");
    }
}
