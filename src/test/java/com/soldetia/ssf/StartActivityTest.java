/*
 * Checks where StartActivity sends the user once its START_TIME delay has passed. On first run it
 * opens the guide, with no usable saved login it opens login, and with a saved login it opens main
 * after the server renews the token. Each test sets the saved state through SharedPreferenceHelper
 * before launching. startAndWait advances the main looper's clock by the delay instead of
 * sleeping.
 */
package com.soldetia.ssf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.soldetia.ssf.common.Constants;
import com.soldetia.ssf.login.activity.LoginActivity;
import com.soldetia.ssf.main.activity.MainActivity;
import com.soldetia.ssf.mine.activity.GuideActivity;
import com.soldetia.ssf.utils.SharedPreferenceHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The launcher waits START_TIME, then routes by first run, saved login and the server's answer. */
public class StartActivityTest extends AppTestBase {

    private StartActivity startAndWait() {
        StartActivity start = launch(StartActivity.class);
        // Nothing may start before the delay has passed, which shows that the routing waits for
        // START_TIME.
        assertNull(shadowOf(start).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constants.START_TIME));
        return start;
    }

    @Test
    public void firstRunOpensGuideAndIsRemembered() {
        StartActivity start = startAndWait();
        awaitStarted(start, GuideActivity.class);
        assertTrue(start.isFinishing());
        // After the first run the flag reads true, the same value the later tests set so that the
        // guide is skipped.
        assertTrue(SharedPreferenceHelper.getIsFirstStartApp());
    }

    @Test
    public void noSavedLoginOpensLogin() {
        SharedPreferenceHelper.setIsFirstStartApp(true);
        // A saved phone number alone, without the login state set up by loggedIn, must lead to
        // login and not to main.
        SharedPreferenceHelper.setUsernum("13900000000");
        awaitStarted(startAndWait(), LoginActivity.class);
    }

    @Test
    public void savedLoginRenewsTokenAndOpensMain() {
        SharedPreferenceHelper.setIsFirstStartApp(true);
        loggedIn();
        String old = SharedPreferenceHelper.getToken();
        awaitStarted(startAndWait(), MainActivity.class);
        // Renewing replaces the saved token, and the server must refuse the old one afterwards.
        assertNotEquals(old, SharedPreferenceHelper.getToken());
        assertFalse(api("lifecycle", "appToken", old).get("success").getAsBoolean());
    }

    @Test
    public void refusedTokenOpensLoginWithServerMessage() {
        SharedPreferenceHelper.setIsFirstStartApp(true);
        loggedIn();
        // A token the server doesn't know is refused: the app must clear the saved token and show
        // the server's message.
        SharedPreferenceHelper.setToken("stale");
        awaitStarted(startAndWait(), LoginActivity.class);
        assertEquals("", SharedPreferenceHelper.getToken());
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
