package com.ap.astronomy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;



import com.ap.astronomy.api.AccountApi;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.LoginEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.stub.StubServer;
import com.ap.astronomy.utils.UserHelper;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the app's tests: the stub server runs in the test JVM and the server setting points at it;
 * screens are started as Android would start them and the main looper is idled while io work runs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Numbers loggedIn's phones; the first is 13800000001.
     */
    private static int users;

    @BeforeClass
    public static void startServer() {
        // Port 0 lets the stub server pick a free port, which it returns. Set before any test, so
        // the app's requests go to it.
        System.setProperty("astronomy.server", "http://127.0.0.1:" + StubServer.start(0));
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper while background work runs, until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the answers posted to the main looper; the sleep leaves io threads time to
            // work.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending requests finish (their answers arrive on the main looper). */
    protected static void settle() {
        // Waits a fixed 1.5 s, for checks that nothing changed, where no condition can be waited
        // for.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the io work that the action starts after it, last first, each answer delivered before the next runs. */
    protected static void answeredInReverse(Runnable action) {
        List<Runnable> queued = new ArrayList<>();
        // Every io task is queued here instead of run; the handler is reset in finally so later
        // work uses the real io scheduler.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(queued::add));
        try {
            action.run();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // The last request is answered first. Idling after each one delivers its answer before the
        // next runs.
        for (int i = queued.size() - 1; i >= 0; i--) {
            queued.get(i).run();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static <T extends Activity> T start(Class<T> screen, Bundle extras) {
        Intent intent = new Intent(context(), screen);
        if (extras != null) intent.putExtras(extras);
        // setup() takes the screen through create, start and resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the screen to start another one and returns its intent. */
    protected static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity hands each started intent out once.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static Intent nextOf(Activity activity, Class<?> screen) {
        Intent intent = next(activity);
        if (!intent.getComponent().getClassName().equals(screen.getName()))
            throw new AssertionError("started " + intent.getComponent().getClassName());
        return intent;
    }

    protected static String toast() {
        // The text of the latest toast, or null if none was shown since the last reset.
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Body of a request as the app builds it. */
    protected static String body(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        // keyValues alternate key and value, so their count must be even.
        for (int i = 0; i < keyValues.length; i += 2) map.put((String) keyValues[i], keyValues[i + 1]);
        return RetrofitHelper.createAesBody(map);
    }

    /** Registers a new user through the app's API (phone code from the server's console) and stores it as logged in. */
    protected static UserEntity loggedIn() {
        String phone = "1380000" + String.format("%04d", ++users);
        AccountApi api = RetrofitHelper.createApi(AccountApi.class);
        // The server records the code it sends, and lastCode reads it.
        api.sendCode(body("phone", phone)).blockingFirst();
        HttpResult<LoginEntity> r = api.registerPhone(body("phone", phone, "phone_code", StubServer.lastCode(phone),
                "password", "secret1")).blockingFirst();
        UserEntity user = new UserEntity();
        user.id = r.data.user_id;
        user.phone = phone;
        // A phone user: no e-mail.
        user.email = "";
        UserHelper.saveUserInfo(context(), user);
        return user;
    }
}
