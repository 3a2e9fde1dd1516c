/*
 * Shared base for the Robolectric tests: one in-process ApiServer starts when the class loads, and
 * its address is published as the ssf.server property. Tests usually call loggedIn first, so a
 * token and credentials are stored before an activity is launched. They then fill views with type,
 * press them with click and wait with await, awaitStarted or awaitToast. The server and the phone
 * counter are static, so every test shares them.
 */
package com.soldetia.ssf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import apistub.ApiServer;

import com.google.gson.JsonObject;
import com.soldetia.ssf.utils.CommonUtil;
import com.soldetia.ssf.utils.SharedPreferenceHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/** Starts the API replacement in this process once, points the app at it, and drives activities as Android would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final ApiServer SERVER = new ApiServer("1.0.0", false);
    /**
     * Atomic, so numbers from newPhone stay unique across tests.
     */
    private static final AtomicInteger PHONES = new AtomicInteger();

    static {
        try {
            System.setProperty("ssf.server", "https://127.0.0.1:" + SERVER.start(0) + "/");
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** The user allows the permissions that LoginActivity asks for. */
    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /** A phone number no test has used yet. */
    protected static String newPhone() {
        // Zero-padded to eight digits: the first call gives 13900000001, which passes
        // StringTools.isMobileNumber.
        return String.format("139%08d", PHONES.incrementAndGet());
    }

    protected static JsonObject api(String method, String... pairs) {
        JsonObject in = new JsonObject();
        // Arguments alternate key, value; every value is added as a JSON string.
        for (int i = 0; i < pairs.length; i += 2) {
            in.addProperty(pairs[i], pairs[i + 1]);
        }
        return SERVER.call(method, in);
    }

    /** Registers the phone on the server with this plain password (sent as the app sends it, MD5). */
    protected static void register(String phone, String pwd) {
        // The code the server issued for this phone and REG is read back with lastCode and sent
        // with the registration.
        api("getVerification", "mobile", phone, "type", "REG");
        assertTrue(api("register", "mobile", phone, "pwd", CommonUtil.MD5(pwd),
                "verification", SERVER.lastCode(phone, "REG")).get("success").getAsBoolean());
    }

    /** Registers a new user and stores its login as LoginActivity does; returns the phone. */
    protected static String loggedIn() {
        String phone = newPhone();
        register(phone, "secret1");
        JsonObject data = api("login", "mobile", phone, "pwd", CommonUtil.MD5("secret1")).getAsJsonObject("data");
        // Setting the login time to now keeps the token fresh, so MainActivity keeps it rather
        // than renewing it.
        SharedPreferenceHelper.setToken(data.get("token").getAsString());
        SharedPreferenceHelper.setTime(System.currentTimeMillis());
        SharedPreferenceHelper.setUsernum(phone);
        SharedPreferenceHelper.setUserpwd(CommonUtil.saltedHash("secret1"));
        return phone;
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        // setup drives the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Runs the main looper until the condition holds, waiting for the app's io work; fails after 10 s. */
    protected static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            // The looper is idled before each check so posted callbacks run; the timeout is
            // asserted only after a failed check, and the 20 ms sleep lets background work
            // progress.
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                assertTrue("timed out", System.currentTimeMillis() < end);
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Exceptions from the condition become AssertionError; the timeout's own
            // AssertionError is an Error and passes through unwrapped.
            throw new AssertionError(e);
        }
    }

    /** Waits for the activity to start another one, checks its class and returns the intent. */
    protected static Intent awaitStarted(final Activity from, Class<?> cls) {
        final Intent[] next = new Intent[1];
        // Each call pops one started intent, so if another class was started first, its intent is
        // taken and fails the class check.
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    protected static void awaitToast(String text) {
        // Only the latest toast counts, and an earlier toast with the same text satisfies this at
        // once; ShadowToast.reset prevents that.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The form of activity_forget (ForgetActivity, ModifyPwdActivity): each check stops the save with its toast. */
    protected static void assertPasswordChecks(Activity form, int save) {
        // Each row holds phone, code, the two password fields and the expected toast: a short
        // phone, a five-digit code, passwords of 5 and 19 characters just outside 6–18, and two
        // passwords that differ.
        String[][] cases = {
                {"1234", "123456", "newpass1", "newpass1", "请输入正确的手机号"},
                {"13900000001", "12345", "newpass1", "newpass1", "请输入六位验证码"},
                {"13900000001", "123456", "12345", "12345", "请输入6-18位密码"},
                {"13900000001", "123456", "1234567890123456789", "1234567890123456789", "请输入6-18位密码"},
                {"13900000001", "123456", "newpass1", "newpass2", "两次输入的密码不一致"},
        };
        for (String[] c : cases) {
            type(form, R.id.et_phone, c[0]);
            type(form, R.id.et_code, c[1]);
            type(form, R.id.et_old, c[2]);
            type(form, R.id.et_new, c[3]);
            click(form.getWindow().getDecorView(), save);
            // click has idled the looper, so this save's toast is already the latest.
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(form.isFinishing());
    }

    protected static void click(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull(v);
        v.performClick();
        // Idling runs whatever the click posted before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
