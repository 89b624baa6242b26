/*
 * Exercises sign-in and sign-up against the in-process backend by tapping through the real
 * screens. It covers SMS-code login with a countdown-gated resend, registration that ends in
 * setting a password, password login, the client-side checks and their toasts, and password reset
 * by code. Each test steers through device, reads sent codes and user records from device.backend,
 * and checks the saved login through AppConfigManager's config. The shared phone number must
 * already be a registered backend user whose password is abc12345, which the password-login tests
 * rely on.
 */
package com.welvenix.modernblindbox.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;

import com.welvenix.modernblindbox.AppTest;
import com.welvenix.modernblindbox.Device;
import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.database.AppConfigManager;
import com.welvenix.modernblindbox.mvp.view.activity.FindPasswordActivity;
import com.welvenix.modernblindbox.mvp.view.activity.InputVerifycodeActivity;
import com.welvenix.modernblindbox.mvp.view.activity.LoginOrRegisterActivity;
import com.welvenix.modernblindbox.mvp.view.activity.MainActivity;
import com.welvenix.modernblindbox.mvp.view.activity.PasswordLoginActivity;
import com.welvenix.modernblindbox.mvp.view.activity.SetPasswordActivity;

import org.junit.Test;

import java.time.Duration;

import backend.State;

public class AccountTest extends AppTest {
    /**
     * This user must already exist in the backend, because the code-login, password-login and
     * reset tests reach the main screen without registering.
     */
    private static final String PHONE = "13800138000";

    @Test
    public void smsCodeLogsInAndTheMineTabShowsTheUser() {
        device.start(MainActivity.class, null);
        device.click(R.id.ll_mine);
        assertTrue(device.screenText().contains("未登录"));
        device.click(R.id.mLayoutInfo);
        assertTrue(device.top() instanceof LoginOrRegisterActivity);
        device.type(R.id.etPhone, PHONE);
        ((CheckBox) device.view(R.id.mCheckBox)).setChecked(true);
        device.click(R.id.btnLogin);
        // Both conditions are awaited because the screen switch and the backend's record of the
        // sent code happen separately; lastCode stays null until a code has been sent to that
        // phone.
        device.runUntil(() -> device.top() instanceof InputVerifycodeActivity && device.backend.lastCode(PHONE) != null);
        // The resend control is disabled while its countdown runs, which proves the timer started.
        device.runUntil(() -> !device.view(R.id.mTime).isEnabled());
        assertTrue(device.screenText().contains("验证码已发送至 +86 " + PHONE));
        // Advancing the main looper's clock by 61 seconds lets the countdown finish without real
        // waiting, after which the control offers to fetch a code again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(device.screenText().contains("重新获取"));
        // Forgetting the earlier sent codes makes the next wait end only on a code produced by the
        // resend tap below.
        device.backend.state.sent.clear();
        device.click(R.id.mTime);
        device.runUntil(() -> device.backend.lastCode(PHONE) != null);
        // Typing the code into the split field submits it without a button press.
        device.type(R.id.splitEdit, device.backend.lastCode(PHONE));
        device.runUntil(() -> device.top() instanceof MainActivity);
        assertEquals("登录成功", Device.toast());
        device.click(R.id.ll_mine);
        // Either line order of phone and status is accepted.
        device.runUntil(() -> device.screenText().contains("已登录\n" + PHONE) || device.screenText().contains(PHONE + "\n已登录"));
        assertFalse(AppConfigManager.getInitedAppConfig().getToken().isEmpty());
    }

    @Test
    public void anUnregisteredPhoneGetsARegistrationCodeAndMustSetALetterAndDigitPassword() {
        // This number is not among the backend's users, so a code login turns into registration.
        String phone = "13700137000";
        device.start(LoginOrRegisterActivity.class, null);
        device.type(R.id.etPhone, phone);
        ((CheckBox) device.view(R.id.mCheckBox)).setChecked(true);
        device.click(R.id.btnLogin);
        device.runUntil(() -> device.backend.lastCode(phone) != null);
        device.type(R.id.splitEdit, device.backend.lastCode(phone));
        device.runUntil(() -> device.top() instanceof SetPasswordActivity);
        assertTrue(device.screenText().contains("请设置密码"));
        // Seven characters leave the complete button disabled, and eight letters enable it but
        // fail the letter-and-digit rule with a toast; abc12345 passes both.
        device.type(R.id.etPassword, "abc1234");
        assertFalse(device.view(R.id.btnComplete).isEnabled());
        device.type(R.id.etPassword, "abcdefgh");
        device.click(R.id.btnComplete);
        assertEquals("密码必须包含数字和字母", Device.toast());
        device.type(R.id.etPassword, "abc12345");
        device.click(R.id.btnComplete);
        device.runUntil(() -> device.top() instanceof MainActivity);
        assertEquals("注册成功", Device.toast());
        State.User user = device.backend.state.userByPhone(phone);
        // The backend stores the chosen password as typed, and the phone becomes the saved login
        // name.
        assertEquals("abc12345", user.password);
        assertEquals(phone, AppConfigManager.getInitedAppConfig().getLoginName());
    }

    @Test
    public void passwordLoginLogsIn() {
        device.start(LoginOrRegisterActivity.class, null);
        device.click(R.id.btnPasswordLogin);
        assertTrue(device.top() instanceof PasswordLoginActivity);
        device.type(R.id.etPhone, PHONE);
        device.type(R.id.etPassword, "abc12345");
        ((CheckBox) device.view(R.id.mCheckBox)).setChecked(true);
        device.click(R.id.btnLogin);
        device.runUntil(() -> device.top() instanceof MainActivity);
        assertEquals("登录成功", Device.toast());
        String token = AppConfigManager.getInitedAppConfig().getToken();
        // The token kept on the device must be one the backend issued for this very user.
        assertEquals(device.backend.state.userByPhone(PHONE).id, device.backend.state.tokens.get(token));
    }

    @Test
    public void loginScreensCheckPhonePasswordAndConsentAndShowAWrongPasswordsMessage() {
        device.start(LoginOrRegisterActivity.class, null);
        device.click(R.id.btnLogin);
        assertEquals("请输入手机号码", Device.toast());
        // Ten digits are not a valid phone, so the login button stays disabled.
        device.type(R.id.etPhone, "1380013800");
        assertFalse(device.view(R.id.btnLogin).isEnabled());
        device.type(R.id.etPhone, PHONE);
        device.click(R.id.btnLogin);
        // A valid phone without the consent box ticked is stopped before any request, and the
        // screen stays put.
        assertEquals("请勾选同意《摩盒用户协议》和隐私政策", Device.toast());
        assertTrue(device.top() instanceof LoginOrRegisterActivity);

        device.click(R.id.btnPasswordLogin);
        // Each row holds a phone, a password and the expected toast. The rows follow the order of
        // the checks, so each row fixes the earlier faults and trips the next check; the last row
        // reaches the consent check with everything else valid.
        String[][] cases = {
                {"", "abc12345", "请输入手机号码"},
                {"1380013800", "abc12345", "手机号码格式错误"},
                {PHONE, "", "请输入密码"},
                {PHONE, "abc12345", "请勾选同意《摩盒用户协议》和隐私政策"},
        };
        for (String[] c : cases) {
            device.type(R.id.etPhone, c[0]);
            device.type(R.id.etPassword, c[1]);
            device.click(R.id.btnLogin);
            assertEquals(c[2], Device.toast());
        }
        ((CheckBox) device.view(R.id.mCheckBox)).setChecked(true);
        device.type(R.id.etPassword, "abc99999");
        device.click(R.id.btnLogin);
        // A wrong password only fails at the backend, so its toast arrives later and must be
        // awaited. Afterwards the screen stays put and no token is saved.
        device.runUntil(() -> "账号或密码错误".equals(Device.toast()));
        assertTrue(device.top() instanceof PasswordLoginActivity);
        assertTrue(AppConfigManager.getInitedAppConfig().getToken().isEmpty());
    }

    @Test
    public void aForgottenPasswordIsResetByCodeAndOnlyTheNewOneLogsIn() {
        device.start(LoginOrRegisterActivity.class, null);
        device.click(R.id.btnPasswordLogin);
        device.click(R.id.btnForgetPassword);
        assertTrue(device.top() instanceof FindPasswordActivity);
        device.type(R.id.etPhone, PHONE);
        // Next step sends a reset code to the phone and opens the code screen.
        device.click(R.id.btnNextStep);
        device.runUntil(() -> device.top() instanceof InputVerifycodeActivity && device.backend.lastCode(PHONE) != null);
        device.type(R.id.splitEdit, device.backend.lastCode(PHONE));
        device.runUntil(() -> device.top() instanceof SetPasswordActivity);
        // The same password screen serves reset and registration, told apart by its title.
        assertTrue(device.screenText().contains("重新设置密码"));
        device.type(R.id.etPassword, "new12345");
        device.click(R.id.btnComplete);
        device.runUntil(() -> device.screenText().contains("密码修改成功，请使用新密码进行登录"));
        // Confirming the success dialog returns to password login, and by then the backend already
        // holds the new password.
        device.click(R.id.btn_pos);
        assertTrue(device.top() instanceof PasswordLoginActivity);
        assertEquals("new12345", device.backend.state.userByPhone(PHONE).password);

        device.type(R.id.etPhone, PHONE);
        device.type(R.id.etPassword, "abc12345");
        ((CheckBox) device.view(R.id.mCheckBox)).setChecked(true);
        device.click(R.id.btnLogin);
        // The backend now rejects the old password, while the new one logs in.
        device.runUntil(() -> "账号或密码错误".equals(Device.toast()));
        device.type(R.id.etPassword, "new12345");
        device.click(R.id.btnLogin);
        device.runUntil(() -> device.top() instanceof MainActivity);
    }
}
