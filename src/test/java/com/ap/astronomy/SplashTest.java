/*
 * Checks where SplashActivity routes: to LoginActivity on a fresh install, to MainActivity when
 * loggedIn() has stored a user, and to WebActivity with the page URL when the stub's remote switch
 * is 1.
 */
package com.ap.astronomy;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ap.astronomy.stub.StubServer;
import com.ap.astronomy.ui.SplashActivity;
import com.ap.astronomy.ui.WebActivity;
import com.ap.astronomy.ui.account.view.LoginActivity;
import com.ap.astronomy.ui.home.MainActivity;

import org.junit.After;
import org.junit.Test;

/** The start routes by the remote switch and the stored user. */
public class SplashTest extends AppTest {
    @After
    public void reset() {
        // Turns the switch back to 0 after every test, so the next test does not start with it on.
        StubServer.setLeanShow(0);
    }

    @Test
    public void freshInstallGoesToLogin() {
        nextOf(start(SplashActivity.class, null), LoginActivity.class);
    }

    @Test
    public void storedUserGoesToMain() {
        loggedIn();
        nextOf(start(SplashActivity.class, null), MainActivity.class);
    }

    @Test
    public void remoteSwitchOpensItsPage() {
        StubServer.setLeanShow(1);
        Intent intent = nextOf(start(SplashActivity.class, null), WebActivity.class);
        assertEquals("https://www.example.com/", intent.getStringExtra("url"));
    }
}
