/*
 * Drives the account screens end to end against the stub server. Each test starts a screen, fills
 * its fields and taps its buttons. It then checks the toast shown, the screen started next, the
 * user id stored on the device, or the account as the app's API reports it. Verification codes are
 * read back from the stub server, and apiLogin checks credentials directly through the API without
 * going through the screens.
 */
package com.ap.astronomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.ap.astronomy.api.AccountApi;
import com.ap.astronomy.api.ComApi;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;
import com.ap.astronomy.entity.LoginEntity;
import com.ap.astronomy.entity.UserEntity;
import com.ap.astronomy.event.WxLoginEvent;
import com.ap.astronomy.stub.StubServer;
import com.ap.astronomy.ui.account.view.BindPhoneActivity;
import com.ap.astronomy.ui.account.view.ForgetActivity;
import com.ap.astronomy.ui.account.view.LoginActivity;
import com.ap.astronomy.ui.account.view.RegisterActivity;
import com.ap.astronomy.ui.account.view.SetNewPsd;
import com.ap.astronomy.ui.home.MainActivity;
import com.ap.astronomy.utils.UserHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.time.Duration;

/** Log in, register, reset the password, bind a phone; and the checks they rest on. */
public class AccountTest extends AppTest {
    /**
     * Shared by newPhone and the e-mail accounts, and static, so each account made in one run of
     * the class gets a new number.
     */
    private static int n;

    private static String newPhone() {
        // The third call gives 13700000003. The prefix differs from the one AppTest.loggedIn uses,
        // so the two kinds of test account never collide.
        return "1370000" + String.format("%04d", ++n);
    }

    private static HttpResult<LoginEntity> apiLogin(String account, String password) {
        // blockingFirst waits on the test thread for the server's answer.
        return RetrofitHelper.createApi(AccountApi.class).login(body("account", account, "password", password)).blockingFirst();
    }

    private static String storedId() {
        UserEntity u = UserHelper.getUserInfo(context());
        // Returns null when UserHelper has no stored user.
        return u == null ? null : u.id;
    }

    /** Types the account, asks for a code on tv_code and types the code the server sent; a second tap sends none. */
    private static void typeCode(Activity a, String account) {
        type(a, R.id.ed_phone, account);
        click(a, R.id.tv_code);
        // The request goes out in the background, so the test polls the stub server until it holds
        // a code for this account.
        waitFor(() -> StubServer.lastCode(account) != null);
        String code = StubServer.lastCode(account);
        // A second tap while the countdown runs must not change the code the server holds. settle
        // gives any request it might start time to arrive before the comparison.
        click(a, R.id.tv_code);
        settle();
        assertEquals(code, StubServer.lastCode(account));
        type(a, R.id.ed_code, code);
    }

    private static void login(Activity a, String account, String password, boolean agree) {
        type(a, R.id.ed_account, account);
        type(a, R.id.ed_password, password);
        ((CheckBox) a.findViewById(R.id.box)).setChecked(agree);
        click(a, R.id.btn_login);
    }

    /** Polled screens enable their confirm button within a second of both fields being filled. */
    private static void confirm(Activity a) {
        // Moves the main looper's clock on by a second, so a timed poll of the two fields can run
        // and enable the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.findViewById(R.id.btn_confirm).isEnabled());
        click(a, R.id.btn_confirm);
    }

    private static void register(String account, String password) {
        RegisterActivity a = start(RegisterActivity.class, null);
        typeCode(a, account);
        type(a, R.id.ed_set_password, password);
        type(a, R.id.ed_confirm_password, password);
        click(a, R.id.btn_register);
        nextOf(a, MainActivity.class);
        // The id the app stored after registering must be the one the server returns for the new
        // credentials.
        assertEquals(apiLogin(account, password).data.user_id, storedId());
    }

    @Test
    public void loginWithPasswordAndWeChat() {
        UserEntity user = loggedIn();
        UserHelper.clear(context());
        LoginActivity a = start(LoginActivity.class, null);
        // "secret1" is the password AppTest.loggedIn registers every user with.
        login(a, user.phone, "secret1", true);
        nextOf(a, MainActivity.class);
        assertEquals(user.id, storedId());

        UserHelper.clear(context());
        LoginActivity w = start(LoginActivity.class, null);
        // No button is tapped here: the screen is expected to act on a WxLoginEvent posted on the
        // default bus. The code is built from the user's id so that each test user gets its own
        // value.
        EventBus.getDefault().post(new WxLoginEvent("wx-code-" + user.id));
        nextOf(w, MainActivity.class);
        // The wx login must store a user, and it must be a different one from the phone account
        // just used.
        assertTrue(storedId() != null && !storedId().equals(user.id));
    }

    @Test
    public void loginChecksAndRefusal() {
        LoginActivity a = start(LoginActivity.class, null);
        // The local checks come in order: empty account, then empty password, then the unchecked
        // privacy box. Each shows its own toast.
        click(a, R.id.btn_login);
        assertEquals(a.getString(R.string.input_account), toast());
        login(a, "13800000000", "", true);
        assertEquals(a.getString(R.string.input_password), toast());
        login(a, "13800000000", "123456", false);
        assertEquals(a.getString(R.string.privacy_tips), toast());
        login(a, "13800000000", "wrong-password", true);
        // This refusal comes from the server, so its toast is waited for. After it, the screen
        // stays open and nothing is stored.
        waitForToast("密码错误");
        assertFalse(a.isFinishing());
        assertEquals(null, storedId());
    }

    @Test
    public void registerByPhoneAndEmail() {
        register(newPhone(), "pass-phone");
        // The same counter keeps the e-mail address unique within the run.
        register("reg" + (++n) + "@example.com", "pass-mail");
    }

    @Test
    public void registerRefusalsAndCountdown() {
        String phone = newPhone();
        RegisterActivity a = start(RegisterActivity.class, null);
        typeCode(a, phone);
        // A regex is passed as the format argument, so the button text must read as the countdown
        // string with any number from 0 to 69.
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.tv_code).matches(a.getString(R.string.code_time, "[1-6]?\\d")));
        type(a, R.id.ed_set_password, "one-pass");
        type(a, R.id.ed_confirm_password, "two-pass");
        click(a, R.id.btn_register);
        // Mismatched passwords are refused on the screen before any request.
        assertEquals(a.getString(R.string.psd_nor_equals), toast());
        // Prefixing x makes the code wrong once the passwords match, so the refusal checked next
        // comes from the server.
        type(a, R.id.ed_code, "x" + StubServer.lastCode(phone));
        type(a, R.id.ed_confirm_password, "one-pass");
        click(a, R.id.btn_register);
        waitForToast("验证码错误");
        assertEquals(null, storedId());
        // The refused registration must leave no account behind for that phone.
        assertEquals("账号不存在", apiLogin(phone, "one-pass").msg);
    }

    @Test
    public void resetPassword() {
        UserEntity user = loggedIn();
        ForgetActivity f = start(ForgetActivity.class, null);
        typeCode(f, user.phone);
        confirm(f);
        // The forget screen passes the verified phone on to the new-password screen as the extra
        // "phone".
        Intent intent = nextOf(f, SetNewPsd.class);
        assertEquals(user.phone, intent.getStringExtra("phone"));

        SetNewPsd s = start(SetNewPsd.class, intent.getExtras());
        type(s, R.id.ed_new_psd, "new-pass");
        type(s, R.id.ed_confirm_psd, "other-pass");
        click(s, R.id.btn_confirm);
        assertEquals(s.getString(R.string.psd_nor_equals), toast());
        type(s, R.id.ed_confirm_psd, "new-pass");
        click(s, R.id.btn_confirm);
        // Polls until the new password logs in; code 1 is what the test takes as a successful
        // login.
        waitFor(() -> apiLogin(user.phone, "new-pass").code == 1);
        // The old password must now be refused.
        assertEquals("密码错误", apiLogin(user.phone, "secret1").msg);
    }

    @Test
    public void bindPhone() {
        UserEntity user = loggedIn();
        String phone = newPhone();
        BindPhoneActivity a = start(BindPhoneActivity.class, null);
        typeCode(a, phone);
        confirm(a);
        // The screen finishes once the binding is done. The server's copy of the user must then
        // carry the new phone.
        waitFor(a::isFinishing);
        UserEntity held = RetrofitHelper.createApi(ComApi.class).getUser(body("user_id", user.id)).blockingFirst().data;
        assertEquals(phone, held.phone);
    }
}
