/*
 * Covers the mine tab and the screens it opens: the risk test and help pages in a WebView,
 * real-name entry, password change by SMS code, logout and the ID card check. Web screens are
 * checked through the URL the shadow WebView last loaded, and their WebViewClient and JavaScript
 * interface are called directly. Forms are filled with type and sent with click. Server-side
 * effects such as a replaced token are confirmed by calling the server with api.
 */
package com.soldetia.ssf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.soldetia.ssf.common.Constants;
import com.soldetia.ssf.login.activity.LoginActivity;
import com.soldetia.ssf.login.activity.UserRegProActivity;
import com.soldetia.ssf.main.activity.MainActivity;
import com.soldetia.ssf.mine.activity.HelpOrFeedbackActivity;
import com.soldetia.ssf.mine.activity.ModifyPwdActivity;
import com.soldetia.ssf.mine.activity.PreferenceActivity;
import com.soldetia.ssf.mine.activity.RealNameActivity;
import com.soldetia.ssf.utils.CommonUtil;
import com.soldetia.ssf.utils.IDCardUtil;
import com.soldetia.ssf.utils.SharedPreferenceHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;

/** Mine tab, risk test, real name, change password, help. */
public class MineJobsTest extends AppTestBase {

    private static String url(Activity a) {
        // Returns the last URL given to the screen's webView, as Robolectric recorded it.
        return shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void mineTabOpensItsScreensAndLogsOut() {
        loggedIn();
        MainActivity main = launch(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        View mine = main.getSupportFragmentManager().getFragments().get(2).getView();
        assertEquals("版本 V1.0.0", ((TextView) mine.findViewById(R.id.tv_version)).getText().toString());
        // rows and screens are parallel arrays: each row must start the screen at the same index.
        int[] rows = {R.id.rl_help, R.id.rl_preference, R.id.rl_modify, R.id.rl_pro, R.id.rl_realname};
        Class<?>[] screens = {HelpOrFeedbackActivity.class, PreferenceActivity.class, ModifyPwdActivity.class,
                UserRegProActivity.class, RealNameActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(mine, rows[i]);
            awaitStarted(main, screens[i]);
        }
        // With a stored real name, the realname row shows the already-verified toast.
        SharedPreferenceHelper.setReal("张三");
        click(mine, R.id.rl_realname);
        assertEquals("您已经实名认证", ShadowToast.getTextOfLatestToast());
        click(mine, R.id.tv_check);
        // The server's version equals the app's, so the check reports the latest version.
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
        // A stored preference lets the test show that logout clears it too.
        SharedPreferenceHelper.setPreference("3");
        click(mine, R.id.btn_clear);
        awaitStarted(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        // The concatenation is empty only if every stored string is empty; a null would appear as
        // "null".
        assertEquals("", SharedPreferenceHelper.getToken() + SharedPreferenceHelper.getUsernum()
                + SharedPreferenceHelper.getUserpwd() + SharedPreferenceHelper.getReal() + SharedPreferenceHelper.getPreference());
        assertEquals(0, SharedPreferenceHelper.getTime());
    }

    @Test
    public void riskTestStoresTheLevelAndThenShowsTheResult() {
        loggedIn();
        String token = SharedPreferenceHelper.getToken();
        PreferenceActivity test = launch(PreferenceActivity.class);
        assertEquals(Constants.BASE_URL_WEBVIEW + "preferencesTest.html?appToken=" + token + "&app=1", url(test));
        WebView web = (WebView) test.findViewById(R.id.webView);
        ((PreferenceActivity.JsInter) shadowOf(web).getJavascriptInterface("android")).androidResult("3");
        assertEquals("3", SharedPreferenceHelper.getPreference());
        // With a stored level, a new PreferenceActivity opens the result page with that level
        // instead of the test page.
        assertEquals(Constants.BASE_URL_WEBVIEW + "testResult.html?appToken=" + token + "&level=3&app=1",
                url(launch(PreferenceActivity.class)));
    }

    /** A failed image inside the page leaves the page; only a failed page shows webview_error. */
    @Test
    public void webScreensRefusePlainContentAndShowTheErrorOnlyForTheirPage() {
        loggedIn();
        PreferenceActivity test = launch(PreferenceActivity.class);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW,
                ((WebView) test.findViewById(R.id.webView)).getSettings().getMixedContentMode());
        for (Activity a : new Activity[]{test, launch(HelpOrFeedbackActivity.class)}) {
            WebView web = (WebView) a.findViewById(R.id.webView);
            WebViewClient client = shadowOf(web).getWebViewClient();
            // An error for a subresource adds no view; an error for the main frame adds one child
            // view to the WebView.
            client.onReceivedError(web, request(false), null);
            assertEquals(0, web.getChildCount());
            client.onReceivedError(web, request(true), new WebResourceError() {
                public int getErrorCode() {
                    return WebViewClient.ERROR_HOST_LOOKUP;
                }

                public CharSequence getDescription() {
                    return "net::ERR_NAME_NOT_RESOLVED";
                }
            });
            assertEquals(1, web.getChildCount());
        }
    }

    /** A request of the page itself, or of an image inside it. */
    private static WebResourceRequest request(boolean page) {
        // A dynamic proxy: isForMainFrame answers page, and every other method answers a Uri,
        // help.html for a page or logo.png for an image.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("isForMainFrame")
                        ? (Object) page : Uri.parse(Constants.BASE_URL_WEBVIEW + (page ? "help.html" : "logo.png")));
    }

    @Test
    public void idCardNeedsEighteenCharactersAndItsCheckDigit() {
        // An upper- or lower-case X check digit passes; a wrong last digit, 16 or 19 characters,
        // or a letter in front fails.
        assertTrue(IDCardUtil.isIDCard("11010519491231002X"));
        assertTrue(IDCardUtil.isIDCard("11010519491231002x"));
        assertTrue(IDCardUtil.isIDCard("440304199001010011"));
        assertFalse(IDCardUtil.isIDCard("440304199001010019"));
        assertFalse(IDCardUtil.isIDCard("4403041990010100"));
        assertFalse(IDCardUtil.isIDCard("44030419900101001X9"));
        assertFalse(IDCardUtil.isIDCard("X40304199001010011"));
    }

    @Test
    public void realNameIsCheckedAppliedAndStored() {
        String phone = loggedIn();
        String token = SharedPreferenceHelper.getToken();
        RealNameActivity real = launch(RealNameActivity.class);
        // The screen shows the logged-in phone number.
        assertEquals(phone, ((TextView) real.findViewById(R.id.tv_num)).getText().toString());
        type(real, R.id.et_name, "张三");
        // A wrong check digit stops the save with a toast, and the screen stays open.
        type(real, R.id.et_id, "440304199001010019");
        click(real.getWindow().getDecorView(), R.id.tv_save);
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        assertFalse(real.isFinishing());
        type(real, R.id.et_id, "440304199001010011");
        click(real.getWindow().getDecorView(), R.id.tv_save);
        // A valid ID saves the name and replaces the token with one the server accepts; the screen
        // then opens MainActivity and finishes.
        awaitStarted(real, MainActivity.class);
        assertTrue(real.isFinishing());
        assertEquals("张三", SharedPreferenceHelper.getReal());
        assertNotEquals(token, SharedPreferenceHelper.getToken());
        assertTrue(api("getPortal", "appToken", SharedPreferenceHelper.getToken()).get("success").getAsBoolean());
    }

    @Test
    public void modifyPasswordWithTheSmsCodeChangesItAndStoresTheNewToken() {
        String phone = loggedIn();
        String token = SharedPreferenceHelper.getToken();
        ModifyPwdActivity modify = launch(ModifyPwdActivity.class);
        type(modify, R.id.et_phone, phone);
        click(modify.getWindow().getDecorView(), R.id.tv_send);
        awaitToast("验证码已发送");
        // The server's MP code is read back, and the wrong code is chosen to differ from it:
        // 111111 if the real code is 000000, else 000000.
        String code = SERVER.lastCode(phone, "MP");
        type(modify, R.id.et_code, "000000".equals(code) ? "111111" : "000000");
        // et_old and et_new take the new password and its repeat, as the mismatch case in
        // assertPasswordChecks shows.
        type(modify, R.id.et_old, "newpass1");
        type(modify, R.id.et_new, "newpass1");
        click(modify.getWindow().getDecorView(), R.id.tv_save);
        awaitToast("验证码错误或已过期");
        assertFalse(modify.isFinishing());
        type(modify, R.id.et_code, code);
        click(modify.getWindow().getDecorView(), R.id.tv_save);
        // The right code finishes the screen with RESULT_OK and stores a new token; the new
        // password then logs in.
        await(modify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
        assertNotEquals(token, SharedPreferenceHelper.getToken());
        assertTrue(api("getPortal", "appToken", SharedPreferenceHelper.getToken()).get("success").getAsBoolean());
        assertTrue(api("login", "mobile", phone, "pwd", CommonUtil.MD5("newpass1")).get("success").getAsBoolean());
    }

    @Test
    public void modifyPasswordChecksStopTheRequest() {
        // No login is needed, since every case stops before a request.
        ModifyPwdActivity modify = launch(ModifyPwdActivity.class);
        assertPasswordChecks(modify, R.id.tv_save);
    }

    @Test
    public void helpLoadsItsPageWithTheToken() {
        // The help page gets the token and app=1 as query parameters.
        loggedIn();
        assertEquals(Constants.BASE_URL_WEBVIEW + "help.html?appToken=" + SharedPreferenceHelper.getToken() + "&app=1",
                url(launch(HelpOrFeedbackActivity.class)));
    }
}
