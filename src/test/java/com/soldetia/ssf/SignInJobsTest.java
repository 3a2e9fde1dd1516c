/*
 * Drives the sign-in screens through their own UI under Robolectric. Each test launches an
 * activity, types into its fields and clicks its buttons. It then checks the toast shown, the next
 * activity started, what SharedPreferenceHelper now holds and, through direct api calls, what the
 * server accepts. Tests that need an account register one first under a number from newPhone.
 * Verification codes are read back with SERVER.lastCode under type REG for registration and MP for
 * a forgotten password.
 */
package com.soldetia.ssf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.soldetia.ssf.common.Constants;
import com.soldetia.ssf.login.activity.ForgetActivity;
import com.soldetia.ssf.login.activity.LoginActivity;
import com.soldetia.ssf.login.activity.RegisterActivity;
import com.soldetia.ssf.login.activity.RegisterSuccessActivity;
import com.soldetia.ssf.login.activity.UserRegProActivity;
import com.soldetia.ssf.main.activity.MainActivity;
import com.soldetia.ssf.mine.activity.GuideActivity;
import com.soldetia.ssf.mine.activity.RealNameActivity;
import com.soldetia.ssf.utils.CommonUtil;
import com.soldetia.ssf.utils.SharedPreferenceHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Guide, login, register, after sign-up, forgotten password, user agreement. */
public class SignInJobsTest extends AppTestBase {

    @Test
    public void guidePagesAndDotsFollowEachOtherAndLastPageOpensLogin() {
        GuideActivity guide = launch(GuideActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPage);
        RadioGroup dots = (RadioGroup) guide.findViewById(R.id.rg_point);
        // The pager must hold three pages, indexed 0 to 2, one per dot.
        assertEquals(3, pager.getAdapter().getCount());
        // Clicking the third dot must move the pager to index 2, and setting page 1 must check the
        // second dot, so the link is tested both ways.
        click(guide.getWindow().getDecorView(), R.id.rb_three);
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertEquals(R.id.rb_two, dots.getCheckedRadioButtonId());
        pager.setCurrentItem(2);
        // The main looper is drained after the page change so that work posted by the switch to
        // the last page has run before its login button is clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(guide.getWindow().getDecorView(), R.id.btn_login);
        awaitStarted(guide, LoginActivity.class);
        // Opening login must also finish the guide, so the guide is not left on the back stack.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void loginStoresTheAccountAndOpensMain() {
        String phone = newPhone();
        // The account is created first so that the login below has a user to match.
        register(phone, "secret1");
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, "secret1");
        click(login.getWindow().getDecorView(), R.id.bt_login);
        awaitStarted(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals(phone, SharedPreferenceHelper.getUsernum());
        assertKeptAsASaltedHash("secret1");
        // The saved token must be live on the server: getPortal called with it must succeed.
        assertTrue(api("getPortal", "appToken", SharedPreferenceHelper.getToken()).get("success").getAsBoolean());
        assertTrue(SharedPreferenceHelper.getTime() > 0);
    }

    /** The kept password marks a saved login, but is neither the password nor the MD5 that logs in. */
    private static void assertKeptAsASaltedHash(String pwd) {
        String kept = SharedPreferenceHelper.getUserpwd();
        // The check passes only if the kept value is non-empty and contains neither the plain
        // password nor CommonUtil.MD5 of it as a substring. The kept value is also the failure
        // message, so a failing run shows it.
        assertFalse(kept, kept.isEmpty() || kept.contains(pwd) || kept.contains(CommonUtil.MD5(pwd)));
    }

    @Test
    public void loginAsksAgainForARefusedPermissionUnlessRefusedForGood() {
        LoginActivity login = launch(LoginActivity.class);
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        // The result is delivered directly with request code 3, as if the system had answered,
        // with storage denied and phone state granted.
        login.onRequestPermissionsResult(3, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals("此权限是必要的权限，请给予", ShadowToast.getTextOfLatestToast());
        // A denial with no rationale to show means the user refused for good, so the activity only
        // toasts and must not ask again; the last requested permission stays null.
        assertNull(shadowOf(login).getLastRequestedPermission());
        // With the rationale flag set for READ_PHONE_STATE, denying it now counts as a plain
        // refusal, and the new request must list that permission.
        shadowOf(login.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        login.onRequestPermissionsResult(3, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(Arrays.asList(shadowOf(login).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_PHONE_STATE));
    }

    @Test
    public void loginChecksInputAndShowsTheServersRefusal() {
        String phone = newPhone();
        register(phone, "secret1");
        LoginActivity login = launch(LoginActivity.class);
        // 12345 is too short to be a phone number, so the format toast must appear and no password
        // check is reached.
        type(login, R.id.et_phone, "12345");
        type(login, R.id.et_pwd, "secret1");
        click(login.getWindow().getDecorView(), R.id.bt_login);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, phone);
        // A 5-character password is outside the 6 to 18 range and is refused before any request is
        // sent.
        type(login, R.id.et_pwd, "12345");
        click(login.getWindow().getDecorView(), R.id.bt_login);
        assertEquals("请输入6-18位密码", ShadowToast.getTextOfLatestToast());
        // wrong12 has 7 characters and passes the local checks, so the refusal toast can only come
        // from the server's reply.
        type(login, R.id.et_pwd, "wrong12");
        click(login.getWindow().getDecorView(), R.id.bt_login);
        awaitToast("手机号或密码错误");
        // After the refusal no activity may start and the saved token must stay empty.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", SharedPreferenceHelper.getToken());
        // The register and forget links are checked on the same login screen, each one starting
        // its own activity.
        click(login.getWindow().getDecorView(), R.id.tv_reg);
        awaitStarted(login, RegisterActivity.class);
        click(login.getWindow().getDecorView(), R.id.tv_forget);
        awaitStarted(login, ForgetActivity.class);
    }

    @Test
    public void registerWithTheSmsCodeStoresTheLoginAndOpensSuccess() {
        String phone = newPhone();
        RegisterActivity reg = launch(RegisterActivity.class);
        type(reg, R.id.et_phone, phone);
        click(reg.getWindow().getDecorView(), R.id.tv_send);
        awaitToast("验证码已发送");
        TextView send = (TextView) reg.findViewById(R.id.tv_send);
        // While the countdown runs the send button is disabled; its text is expected to read 29s
        // by the time the toast has arrived.
        assertFalse(send.isEnabled());
        assertEquals("29s", send.getText().toString());
        // The code typed is the one the server holds for this phone under type REG.
        type(reg, R.id.et_code, SERVER.lastCode(phone, "REG"));
        type(reg, R.id.et_pwd, "secret1");
        click(reg.getWindow().getDecorView(), R.id.btn_register);
        awaitStarted(reg, RegisterSuccessActivity.class);
        assertEquals(phone, SharedPreferenceHelper.getUsernum());
        assertKeptAsASaltedHash("secret1");
        // The token saved at registration must work for lifecycle, so registering must also log
        // the user in.
        assertTrue(api("lifecycle", "appToken", SharedPreferenceHelper.getToken()).get("success").getAsBoolean());
    }

    @Test
    public void registerRefusalsAndAgreement() {
        String phone = newPhone();
        register(phone, "secret1");
        RegisterActivity reg = launch(RegisterActivity.class);
        type(reg, R.id.et_phone, phone);
        click(reg.getWindow().getDecorView(), R.id.tv_send);
        // The number registered above must be refused when a code is requested for it.
        awaitToast("该手机号已注册");
        String other = newPhone();
        type(reg, R.id.et_phone, other);
        click(reg.getWindow().getDecorView(), R.id.tv_send);
        awaitToast("验证码已发送");
        // A wrong code is 000000 unless that happens to be the real code, in which case 111111 is
        // used; either way it differs from the real one.
        type(reg, R.id.et_code, "000000".equals(SERVER.lastCode(other, "REG")) ? "111111" : "000000");
        type(reg, R.id.et_pwd, "secret1");
        click(reg.getWindow().getDecorView(), R.id.btn_register);
        awaitToast("验证码错误或已过期");
        click(reg.getWindow().getDecorView(), R.id.tv_userpro);
        awaitStarted(reg, UserRegProActivity.class);
    }

    @Test
    public void afterSignUpBothButtonsCloseLogin() {
        LoginActivity login = launch(LoginActivity.class);
        // Login is launched first so the test can see that each button on the success screen also
        // finishes it.
        RegisterSuccessActivity done = launch(RegisterSuccessActivity.class);
        click(done.getWindow().getDecorView(), R.id.btn_realname);
        awaitStarted(done, RealNameActivity.class);
        assertTrue(login.isFinishing() && done.isFinishing());
        // Both activities are launched again because the first pair has finished.
        login = launch(LoginActivity.class);
        done = launch(RegisterSuccessActivity.class);
        click(done.getWindow().getDecorView(), R.id.btn_main);
        awaitStarted(done, MainActivity.class);
        assertTrue(login.isFinishing() && done.isFinishing());
    }

    @Test
    public void forgottenPasswordIsChangedOnTheServer() {
        String phone = newPhone();
        register(phone, "secret1");
        ForgetActivity forget = launch(ForgetActivity.class);
        type(forget, R.id.et_phone, phone);
        click(forget.getWindow().getDecorView(), R.id.tv_send);
        awaitToast("验证码已发送");
        type(forget, R.id.et_code, SERVER.lastCode(phone, "MP"));
        // Both password fields take the same value, newpass1, and the save is expected to succeed.
        type(forget, R.id.et_old, "newpass1");
        type(forget, R.id.et_new, "newpass1");
        click(forget.getWindow().getDecorView(), R.id.bt_save);
        awaitToast("修改密码成功,请登录");
        assertTrue(forget.isFinishing());
        // The server must accept CommonUtil.MD5 of the new password and refuse the old one, which
        // shows the change reached the server and not just the app.
        assertTrue(api("login", "mobile", phone, "pwd", CommonUtil.MD5("newpass1")).get("success").getAsBoolean());
        assertFalse(api("login", "mobile", phone, "pwd", CommonUtil.MD5("secret1")).get("success").getAsBoolean());
    }

    @Test
    public void forgottenPasswordChecksStopTheRequest() {
        ForgetActivity forget = launch(ForgetActivity.class);
        assertPasswordChecks(forget, R.id.bt_save);
        // A number from newPhone that was never registered must be refused when a code is
        // requested.
        type(forget, R.id.et_phone, newPhone());
        click(forget.getWindow().getDecorView(), R.id.tv_send);
        awaitToast("该手机号未注册");
    }

    @Test
    public void userAgreementLoadsItsPage() {
        UserRegProActivity pro = launch(UserRegProActivity.class);
        String url = shadowOf((WebView) pro.findViewById(R.id.webView)).getLastLoadedUrl();
        // The URL must be the userRegPro.html page under BASE_URL_WEBVIEW with a query string, and
        // that base must point at the local https server on 127.0.0.1.
        assertTrue(url, url.startsWith(Constants.BASE_URL_WEBVIEW + "userRegPro.html?"));
        assertTrue(url, url.startsWith("https://127.0.0.1:"));
    }
}
