/*
 * Drives the catalogue screens as a logged-in user: celestial bodies, observatories, comments, the
 * found feed and publishing. Each test opens a screen, waits for the stub server's answers to fill
 * its lists, acts through clicks, typing and popup rows, and then checks the rows shown or the
 * Intent it starts. Many checks also call the same ComApi directly with blocking calls, to read
 * server state the screen changed or to seed data beforehand. The small helpers turn a view id
 * into its RecyclerView, scroll a row into view, run posted main-thread work after a click, and
 * read private popup fields by reflection.
 */
package com.ap.astronomy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.astronomy.adapter.FoundAdapter;
import com.ap.astronomy.api.ComApi;
import com.ap.astronomy.base.recycler.CommRecyclerView;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.AsterEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.event.UpDataUserEvent;
import com.ap.astronomy.ui.aster.view.AsterActivity;
import com.ap.astronomy.ui.aster.view.AsterDetailActivity;
import com.ap.astronomy.ui.comment.view.CommentActivity;
import com.ap.astronomy.ui.comment.view.PublishDetailActivity;
import com.ap.astronomy.ui.home.view.FoundFragment;
import com.ap.astronomy.ui.issue.IssueActivity;
import com.ap.astronomy.ui.observatory.view.ObservatoryActivity;
import com.ap.astronomy.ui.observatory.view.ObservatoryDetailActivity;
import com.ap.astronomy.ui.observatory.view.TqActivity;
import com.ap.astronomy.widgets.pop.EditPop;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

/** Celestial bodies, observatories, comments, the found feed and publishing; and the rules they rest on. */
public class CatalogueTest extends AppTest {
    /**
     * Set before every test by login; comments and posts carry its id so the tests can find their
     * own entries among those already on the server.
     */
    private UserEntity user;

    @Before
    public void login() {
        user = loggedIn();
    }

    private static ComApi api() {
        // Builds a fresh ComApi on each call, so the tests read server state outside any screen.
        return RetrofitHelper.createApi(ComApi.class);
    }

    private static Bundle extras(String k, int v) {
        Bundle b = new Bundle();
        b.putInt(k, v);
        return b;
    }

    private static RecyclerView rv(View root, int id) {
        View v = root.findViewById(id);
        // Ids that name a CommRecyclerView are unwrapped to the list inside it; any other id must
        // name a plain RecyclerView, or the cast fails.
        return v instanceof CommRecyclerView ? ((CommRecyclerView) v).getRecyclerView() : (RecyclerView) v;
    }

    private static RecyclerView rv(Activity a, int id) {
        return rv(a.getWindow().getDecorView(), id);
    }

    private static int count(RecyclerView r) {
        return r.getAdapter().getItemCount();
    }

    /** The shown row i (scrolled into view). */
    private static View row(RecyclerView r, int i) {
        // Scrolling alone may not create the holder at once, so the wait polls until the adapter
        // position has a bound holder before its itemView is read.
        r.scrollToPosition(i);
        waitFor(() -> r.findViewHolderForAdapterPosition(i) != null);
        return r.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String cell(RecyclerView r, int i, int id) {
        return text(row(r, i), id);
    }

    private static void tap(View v) {
        v.performClick();
        // Idling the main looper runs work the click posted, such as a dialog or an adapter
        // update, before the caller checks the result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Scrolls past the end of the list, which asks for the next page. */
    private static void more(RecyclerView r) {
        // A 100000-pixel scroll goes past any loaded page, which is how these tests ask for the
        // next page.
        r.scrollBy(0, 100000);
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) {
        try {
            // getDeclaredField looks only at the runtime class, so the field must be declared
            // there and not inherited.
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            // A missing field is turned into an AssertionError, so the test fails rather than
            // needing a throws clause.
            throw new AssertionError(e);
        }
    }

    /** Picks row i of the screen's popup list (AsterPop). */
    private static void pick(Activity a, String pop, int i) {
        razerdp.basepopup.BasePopupWindow p = field(a, pop);
        // The popup must already be open, so callers click its opening view first.
        assertTrue(p.isShowing());
        tap(row(rv(p.getContentView(), R.id.recycle_pop), i));
    }

    /** Types into the screen's open comment popup and sends it. */
    private static void send(Activity a, String content) {
        EditPop p = field(a, "editPop");
        assertTrue(p.isShowing());
        ((TextView) p.findViewById(R.id.ed_content)).setText(content);
        tap(p.findViewById(R.id.tv_send));
    }

    @Test
    public void bodiesListSearchSortFilterAndMore() {
        AsterActivity a = start(AsterActivity.class, null);
        RecyclerView r = rv(a, R.id.recycle_aster);
        // The first page holds 10 bodies, and the next page adds 2, giving 12; row 10 is the first
        // body of that second page.
        waitFor(() -> count(r) == 10);
        more(r);
        waitFor(() -> count(r) == 12);
        assertEquals("月球", cell(r, 10, R.id.tv_name));
        click(a, R.id.ll_default);
        pick(a, "defaultPop", 2);
        // Row 2 of the sort popup reloads page one, so the wait checks both the count and the new
        // first name.
        waitFor(() -> count(r) == 10 && cell(r, 0, R.id.tv_name).equals("武仙座球状星团"));
        click(a, R.id.ll_all);
        pick(a, "allPop", 3);
        // The type filter at popup row 3 narrows the list to 2 bodies.
        waitFor(() -> count(r) == 2);
        assertEquals("昴星团", cell(r, 1, R.id.tv_name));
        type(a, R.id.ed_search, "星云");
        // Typing searches on its own, with no submit, and each of the 4 results contains the
        // keyword.
        waitFor(() -> count(r) == 4);
        for (int i = 0; i < 4; i++) assertTrue(cell(r, i, R.id.tv_name).contains("星云"));
        a.onRefresh(); // a pull keeps the search
        settle();
        assertEquals(4, count(r));
    }

    @Test
    public void bodyPickerReturnsTappedBody() {
        // activityType 1 opens the list as a picker, so a tap returns a result instead of opening
        // a detail screen.
        AsterActivity a = start(AsterActivity.class, extras("activityType", 1));
        RecyclerView r = rv(a, R.id.recycle_aster);
        waitFor(() -> count(r) == 10);
        tap(row(r, 1));
        // Row 1 is the body with id 2; the picker answers with result code 104 and the entity
        // under "aster", and then closes.
        assertEquals(104, shadowOf(a).getResultCode());
        assertEquals(2, ((AsterEntity) shadowOf(a).getResultIntent().getSerializableExtra("aster")).id);
        assertTrue(a.isFinishing());
        // a picker for an observatory's personal mode (check 1) lists only the bodies it can shoot there
        Bundle e = extras("observatory_id", 2);
        e.putInt("check", 1);
        AsterActivity p = start(AsterActivity.class, e);
        // Observatory 2 with check 1 narrows the picker from 10 bodies to 6.
        waitFor(() -> count(rv(p, R.id.recycle_aster)) == 6);
        AsterActivity b = start(AsterActivity.class, null);
        RecyclerView r2 = rv(b, R.id.recycle_aster);
        waitFor(() -> count(r2) == 10);
        tap(row(r2, 1));
        // Without activityType, a tap opens the detail screen with the body's id under "aster_id".
        assertEquals(2, nextOf(b, AsterDetailActivity.class).getIntExtra("aster_id", 0));
    }

    private int collected(int body) {
        // Reads the collected flag from the server rather than from the screen.
        return api().getAsterDetail(body("user_id", user.id, "celestial_body_id", body)).blockingFirst().data.collected;
    }

    @Test
    public void bodyDetailCollectCommentLike() {
        AsterDetailActivity a = start(AsterDetailActivity.class, extras("aster_id", 5));
        // The title view is filled only when the detail answer arrives, so this wait marks the
        // first load.
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.include_tv).equals("涡状星系"));
        settle(); // the detail loads twice (create, resume); each answer sets the box
        // the description's HTML (with # in it) is shown as it is, not URL-decoded
        String describe = api().getAsterDetail(body("user_id", user.id, "celestial_body_id", 5)).blockingFirst().data.describe;
        // The WebView must receive exactly the server's describe string.
        assertEquals(describe, shadowOf((WebView) a.findViewById(R.id.tv_content)).getLastLoadDataWithBaseURL().data);
        click(a, R.id.like_box);
        // Each tap on the box flips the server flag: 0 to 1, then back to 0.
        waitFor(() -> collected(5) == 1);
        click(a, R.id.like_box);
        waitFor(() -> collected(5) == 0);
        click(a, R.id.tv_send_comment);
        send(a, "旋臂很清楚 " + user.id);
        RecyclerView r = rv(a, R.id.recycle_comment);
        // The new comment is expected at row 0, and the user id in its text keeps it apart from
        // older comments.
        waitFor(() -> count(r) > 0 && cell(r, 0, R.id.tv_content).equals("旋臂很清楚 " + user.id));
        tap(row(r, 0).findViewById(R.id.tv_like));
        // A like turns the label into "已赞 1", and a second tap gives "赞 0"; the count assumes a
        // fresh comment with no other likes.
        waitFor(() -> cell(r, 0, R.id.tv_like).equals("已赞 1"));
        tap(row(r, 0).findViewById(R.id.tv_like));
        waitFor(() -> cell(r, 0, R.id.tv_like).equals("赞 0"));
        click(a, R.id.tv_all_comment);
        Intent all = nextOf(a, CommentActivity.class);
        assertEquals(5, all.getIntExtra("id", 0));
        // A body's comments are asked for with its id and type 3.
        assertEquals(3, all.getIntExtra("type", 0));
    }

    @Test
    public void observatoriesListAndSearch() {
        ObservatoryActivity a = start(ObservatoryActivity.class, null);
        RecyclerView r = rv(a, R.id.recycle_observatory);
        waitFor(() -> count(r) == 3);
        // Two searches are typed inside answeredInReverse; the single row afterwards shows that
        // the list keeps the later query's answer.
        answeredInReverse(() -> {
            type(a, R.id.ed_search, "观测");
            type(a, R.id.ed_search, "新疆");
        });
        assertEquals(1, count(r)); // not the answer to 观测
        assertEquals("新疆南山观测站", cell(r, 0, R.id.tv_name));
        tap(row(r, 0));
        // Row 0 of the 新疆 result is observatory 2, passed on under "id".
        assertEquals(2, nextOf(a, ObservatoryDetailActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void observatoryDetailCollectCommentLikeWeather() {
        ObservatoryDetailActivity a = start(ObservatoryDetailActivity.class, extras("id", 3));
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.tv_name).startsWith("智利"));
        click(a, R.id.sc_box);
        // Polls the server's observatory detail until its item reports collected as 1.
        waitFor(() -> api().getObservatoryDetail(body("user_id", user.id, "observatory_id", 3)).blockingFirst().data.item.collected == 1);
        click(a, R.id.tv_send_comment);
        send(a, "夜空很暗 " + user.id);
        // The observatory screen also shows "评论成功" after a comment succeeds.
        waitForToast("评论成功");
        RecyclerView r = rv(a, R.id.recycle_comment);
        waitFor(() -> count(r) > 0 && cell(r, 0, R.id.tv_content).equals("夜空很暗 " + user.id));
        tap(row(r, 0).findViewById(R.id.tv_like));
        waitFor(() -> cell(r, 0, R.id.tv_like).equals("已赞 1"));
        click(a, R.id.image_tq);
        Intent tq = nextOf(a, TqActivity.class);
        // The weather screen is started by hand with the extras the icon tap put into its Intent.
        TqActivity t = start(TqActivity.class, tq.getExtras());
        // The forecast is drawn as 7 child views added to ll_weather.
        waitFor(() -> ((android.view.ViewGroup) t.findViewById(R.id.ll_weather)).getChildCount() == 7);
    }

    @Test
    public void allCommentsOfBodyPageOn() {
        Bundle b = extras("id", 1);
        b.putInt("type", 3);
        CommentActivity a = start(CommentActivity.class, b);
        RecyclerView r1 = rv(a, R.id.recycle_comment);
        // The total comes straight from the server, so the first page is expected to show
        // min(total, 10) rows.
        int total = api().getComment(body("user_id", user.id, "type", 3, "object_id", 1, "offset", 0)).blockingFirst().data.total;
        waitFor(() -> count(r1) == Math.min(total, 10));
        // The last row of the first page is expected to begin with "第一次拍到仙女座".
        assertTrue(cell(r1, count(r1) - 1, R.id.tv_content).startsWith("第一次拍到仙女座"));
        // the next page starts after the comments shown
        b.putInt("id", 7);
        // Seeds 11 comments c0 to c10 on object 7 before the screen opens.
        for (int i = 0; i < 11; i++)
            api().comment(body("user_id", user.id, "type", 3, "object_id", 7, "content", "c" + i)).blockingFirst();
        CommentActivity c = start(CommentActivity.class, b);
        RecyclerView r = rv(c, R.id.recycle_comment);
        waitFor(() -> count(r) == 10);
        // The newest comes first: page one shows c10 down to c1, and the page asked for by more
        // adds c0 as row 10, giving 11.
        assertEquals("c10", cell(r, 0, R.id.tv_content));
        more(r);
        waitFor(() -> count(r) == 11);
        assertEquals("c0", cell(r, 10, R.id.tv_content));
    }

    private FoundFragment feed() {
        // A bare FragmentActivity hosts the feed, so FoundFragment is tested without the main
        // screen's tabs.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FoundFragment f = new FoundFragment();
        // commitNow attaches the fragment at once, so getView is not null when the caller reads
        // it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    @Test
    public void foundFeedLikeMoreAndDetail() {
        // Publishes text posts until offset 10 returns something, so the feed has a second page
        // for more to load.
        while (api().getFound(body("user_id", user.id, "offset", 10)).blockingFirst().data.list.isEmpty())
            api().publish(okhttp3.RequestBody.create(okhttp3.MediaType.parse("text/plain"), body("user_id", user.id, "content", "p")),
                    new java.util.ArrayList<>()).blockingFirst();
        FoundFragment f = feed();
        RecyclerView r = rv(f.getView(), R.id.recycle_found);
        waitFor(() -> count(r) == 10);
        String like = cell(r, 0, R.id.tv_like);
        // Assumes row 0 starts unliked: "赞 7" gives 7, since the two-character prefix "赞 " is cut
        // off.
        int n = Integer.parseInt(like.substring(2));
        tap(row(r, 0).findViewById(R.id.tv_like));
        waitFor(() -> cell(r, 0, R.id.tv_like).equals("已赞 " + (n + 1)));
        more(r);
        waitFor(() -> count(r) > 10);
        FoundAdapter ad = (FoundAdapter) r.getAdapter();
        // The first item of the second page must be the server's first post at offset 10.
        assertEquals(api().getFound(body("user_id", user.id, "offset", 10)).blockingFirst().data.list.get(0).id, ad.getItem(10).id);
        tap(row(r, 0).findViewById(R.id.tv_like));
        // A second tap unlikes the post and restores the count that was read first.
        waitFor(() -> cell(r, 0, R.id.tv_like).equals("赞 " + n));
        // another user stored while the feed is open: the user event reloads it with that user's likes
        UserEntity other = loggedIn();
        // The other user likes row 0 on the server, so only a reload with that user's likes can
        // show "已赞" again.
        api().likeFound(body("user_id", other.id, "found_id", ad.getItem(0).id, "liked", 1)).blockingFirst();
        EventBus.getDefault().post(new UpDataUserEvent());
        waitFor(() -> cell(r, 0, R.id.tv_like).equals("已赞 " + (n + 1)));
        tap(row(r, 0));
        Intent d = nextOf(f.getActivity(), PublishDetailActivity.class);
        // The detail Intent carries the post id under "foundId" as a serializable extra.
        assertEquals(ad.getItem(0).id, d.getSerializableExtra("foundId"));
        PublishDetailActivity p = start(PublishDetailActivity.class, d.getExtras());
        // The detail screen must show the same content as the feed item it was opened from.
        waitFor(() -> text(p.getWindow().getDecorView(), R.id.tv_content).equals(ad.getItem(0).content));
    }

    @Test
    public void publishTextAndImageIntoFeed() throws Exception {
        FoundFragment f = feed();
        RecyclerView r = rv(f.getView(), R.id.recycle_found);
        waitFor(() -> count(r) > 0);
        tap(f.getView().findViewById(R.id.float_btn));
        // Only checks that the button asks for IssueActivity; the screen is then started by hand.
        nextOf(f.getActivity(), IssueActivity.class);
        IssueActivity a = start(IssueActivity.class, null);
        type(a, R.id.ed_content, "今晚晴 " + user.id);
        click(a, R.id.tv_commit);
        // Posting closes the screen, and the feed, still open, is expected to show the new text at
        // row 0.
        waitFor(a::isFinishing);
        waitFor(() -> cell(r, 0, R.id.tv_content).equals("今晚晴 " + user.id));
        // Grants these permissions so the media picker can start without a permission request.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        IssueActivity b = start(IssueActivity.class, null);
        // Row 0 of the media grid opens a dialog whose item 0 starts a GET_CONTENT Intent.
        tap(row(rv(b, R.id.recycler_view), 0));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pickIntent = next(b);
        assertEquals(Intent.ACTION_GET_CONTENT, pickIntent.getAction());
        File png = new File(b.getCacheDir(), "m31.png");
        // Writes a four-byte file that the ten picked Uris all point to.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ClipData ten = ClipData.newRawUri("m31", Uri.fromFile(png));
        // One Uri from newRawUri plus 9 added here makes ten picked items.
        for (int i = 1; i < 10; i++) ten.addItem(new ClipData.Item(Uri.fromFile(png)));
        Intent picked = new Intent();
        picked.setClipData(ten);
        // Delivers the picked items as the result of the picker Intent.
        shadowOf(b).receiveResult(pickIntent, Activity.RESULT_OK, picked);
        assertEquals(9, count(rv(b, R.id.recycler_view))); // the 9 asked for, no add cell
        type(b, R.id.ed_content, "仙女座 " + user.id);
        click(b, R.id.tv_commit);
        waitFor(b::isFinishing);
        waitFor(() -> cell(r, 0, R.id.tv_content).equals("仙女座 " + user.id));
        // A post with media shows its first image view in the feed row.
        assertEquals(View.VISIBLE, row(r, 0).findViewById(R.id.image1).getVisibility());
    }

    @Test
    public void rulesAndRefusals() {
        // a post needs text or media
        IssueActivity i = start(IssueActivity.class, null);
        // Text made only of spaces counts as empty, so the post is refused.
        type(i, R.id.ed_content, "  ");
        click(i, R.id.tv_commit);
        assertEquals("内容不能为空", toast());
        assertFalse(i.isFinishing());
        // a blank comment is not sent: the popup stays open
        Bundle b = extras("id", 1);
        b.putInt("type", 3);
        CommentActivity c = start(CommentActivity.class, b);
        RecyclerView cr = rv(c, R.id.recycle_comment);
        waitFor(() -> count(cr) > 0);
        // Remembers the row count so the check below can show that nothing was added.
        int n = count(cr);
        click(c, R.id.tv_comment);
        send(c, "  ");
        settle();
        // A blank send keeps the popup open and adds no row.
        assertTrue(((EditPop) field(c, "editPop")).isShowing());
        assertEquals(n, count(cr));
        // comments of an object of no known type are refused
        start(CommentActivity.class, extras("id", 1));
        waitForToast("类型错误");
        // weather of an unknown observatory
        start(TqActivity.class, extras("observatory_id", 99));
        waitForToast("天文台不存在");
        // a search matching nothing shows no rows
        AsterActivity a = start(AsterActivity.class, null);
        RecyclerView r = rv(a, R.id.recycle_aster);
        waitFor(() -> count(r) == 10);
        type(a, R.id.ed_search, "无此天体");
        settle();
        // An empty search may show no rows or hide the list, so either outcome passes.
        assertTrue(count(r) == 0 || !r.isShown());
    }
}
