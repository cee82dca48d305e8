/*
 * Drives the login, register, nickname and change-password screens under Robolectric against a
 * stub server, checking that each form rule and each server error appears as a toast while the
 * screen stays open. Before any screen is built, every test points the ijiajia.server property at
 * the stub, then sets up accounts through the shared helpers of AccountJobsTest. Both expectToast
 * overloads reset the toast shadow, click, and poll until the latest toast text equals the
 * expected message exactly. Because of the reset, a toast left over from an earlier step cannot
 * satisfy the check.
 */
package com.teltedor.ijiajia.activity;

import static com.teltedor.ijiajia.activity.AccountJobsTest.await;
import static com.teltedor.ijiajia.activity.AccountJobsTest.login;
import static com.teltedor.ijiajia.activity.AccountJobsTest.newMobile;
import static com.teltedor.ijiajia.activity.AccountJobsTest.popup;
import static com.teltedor.ijiajia.activity.AccountJobsTest.register;
import static com.teltedor.ijiajia.activity.AccountJobsTest.row;
import static com.teltedor.ijiajia.activity.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.stubserver.StubServer;
import com.teltedor.ijiajia.util.HttpApi;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules and error answers the account jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test so that screens and HttpApi calls read the stub's address from
        // this property; screens must be built after it is set.
        System.setProperty("ijiajia.server", StubServer.start(0));
    }

    static String toast() {
        // String.valueOf gives the text "null" while no toast has been shown yet, which never
        // equals an expected message, so await keeps polling.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Taps the button and waits for the toast. */
    static void expectToast(Activity activity, int button, String message) throws Exception {
        // The reset comes first: otherwise the previous step's toast could already match, and the
        // wait would end before this click's answer arrives.
        ShadowToast.reset();
        activity.findViewById(button).performClick();
        // Polls through the shared await helper until this click's toast text equals the message.
        await(() -> message.equals(toast()));
    }

    @Test
    public void loginChecksTheFormThenShowsTheServerAnswer() throws Exception {
        // newMobile supplies the number the account is registered under and later typed into the
        // form.
        String mobile = newMobile();
        register(mobile, "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The rules are hit one at a time in this order: an empty account, a five-character
        // password against the six minimum, a badly formed account, then a wrong password that
        // only the server can reject.
        type(login, R.id.login_user_et, "");
        expectToast(login, R.id.login_btn, "帐号或密码不能为空");
        type(login, R.id.login_user_et, mobile);
        type(login, R.id.login_password_et, "12345");
        expectToast(login, R.id.login_btn, "密码长度不能小于6位");
        type(login, R.id.login_user_et, "12345");
        type(login, R.id.login_password_et, "secret1");
        expectToast(login, R.id.login_btn, "手机号或邮箱格式不正确");
        type(login, R.id.login_user_et, mobile);
        type(login, R.id.login_password_et, "wrong12");
        expectToast(login, R.id.login_btn, "用户名或密码错误");
        // A rejected login leaves the screen open.
        assertFalse(login.isFinishing());
        // the account and password of the last successful login are filled in next time
        login(mobile, "secret1");
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(mobile, ((EditText) again.findViewById(R.id.login_user_et)).getText().toString());
        assertEquals("secret1", ((EditText) again.findViewById(R.id.login_password_et)).getText().toString());
    }

    @Test
    public void registerWithAWrongSmsCodeShowsTheServerMessageAndStays() throws Exception {
        String mobile = newMobile();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, new Intent().putExtra("type", 1)).setup().get();
        // A seven-digit number fails the phone check before any SMS is requested.
        type(register, R.id.register_phone_et, "1390000");
        expectToast(register, R.id.register_sms_tv, "手机号码不正确");
        type(register, R.id.register_phone_et, mobile);
        // Once the send succeeds, the stub holds the issued code, which smsCode reads back.
        expectToast(register, R.id.register_sms_tv, "发送成功");
        String code = StubServer.smsCode(mobile);
        // Picks a code that cannot be the issued one: if the server sent 000000 the test types
        // 111111, otherwise it types 000000, so the server must answer with its wrong-code error.
        type(register, R.id.register_sms_et, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.register_password_et, "secret1");
        // The mismatched confirmation is caught first; only after it is corrected does the wrong
        // code reach the server.
        type(register, R.id.register_repassword_et, "secret2");
        expectToast(register, R.id.register_btn, "两次密码不一致");
        type(register, R.id.register_repassword_et, "secret1");
        expectToast(register, R.id.register_btn, "验证码错误");
        assertFalse(register.isFinishing());
        // a failure ends the countdown
        assertEquals("重新获取", ((TextView) register.findViewById(R.id.register_sms_tv)).getText().toString());
    }

    @Test
    public void theRegisterScreensLoginLinkGoesBackToLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_register_tv).performClick();
        // The intent that the login link started is fed into a real RegisterActivity, so the test
        // carries whatever extras the link set.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        register.findViewById(R.id.register_login_tv).performClick();
        // The test only checks that the register screen finishes, which uncovers the login screen
        // it was started from.
        assertTrue(register.isFinishing());
    }

    @Test
    public void nicknameRulesAndAnExpiredSessionOpensLogin() throws Exception {
        String mobile = newMobile();
        register(mobile, "secret1");
        login(mobile, "secret1");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // Each pair is an input and its expected toast: a blank name, a seventeen-character name
        // (one over the sixteen limit), and a name ending in an ASCII exclamation mark.
        for (String[] c : new String[][]{{" ", "昵称不能为空"}, {"一二三四五六七八九十一二三四五六七", "昵称长度不能大于16位"}, {"小王!", "请输入合法字母、数字或汉字"}}) {
            // The name row opens the nickname popup afresh for each case; popup() returns it, and
            // the View overload of expectToast clicks its confirm button.
            row(account, "名字").performClick();
            ((EditText) popup().findViewById(R.id.nick_name_et)).setText(c[0]);
            expectToast(popup().getRootView(), c[1]);
        }
        // the server forgets the session: the next change opens the login screen
        AtomicReference<String> out = new AtomicReference<>();
        // Signs out directly through HttpApi, outside the app's screens, so the server no longer
        // knows the session the app still holds. The error callback also stores a value, so the
        // wait ends on either outcome.
        HttpApi.getRequest(StubServer.start(0) + "/account/signout/", out::set, e -> out.set("error"));
        await(() -> out.get() != null);
        row(account, "名字").performClick();
        ((EditText) popup().findViewById(R.id.nick_name_et)).setText("小李");
        popup().findViewById(R.id.nick_name_confirm_tv).performClick();
        // peekNextStartedActivity leaves the intent in place, so repeated polling does not consume
        // it; the wait ends once the next started screen is LoginActivity.
        await(() -> {
            Intent next = shadowOf(account).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    /**
     * Popup variant: clicks the nickname confirm button found under the given root view and waits
     * for the exact toast, resetting first for the same reason as the button variant.
     */
    static void expectToast(View root, String message) throws Exception {
        ShadowToast.reset();
        root.findViewById(R.id.nick_name_confirm_tv).performClick();
        await(() -> message.equals(toast()));
    }

    @Test
    public void changePasswordChecksTheFormAndTheOldPassword() throws Exception {
        String mobile = newMobile();
        register(mobile, "secret1");
        login(mobile, "secret1");
        UpdatePasswordActivity update = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
        type(update, R.id.update_password_old_et, "secret1");
        type(update, R.id.update_password_new_et, "secret3");
        type(update, R.id.update_password_renew_et, "secret4");
        // The old password is correct but the two new ones differ, so the mismatch toast is
        // expected.
        expectToast(update, R.id.update_password_confirm_btn, "两次新密码不一致");
        type(update, R.id.update_password_renew_et, "secret3");
        // With the new pair now matching, a wrong old password is left for the server to reject.
        type(update, R.id.update_password_old_et, "secret9");
        expectToast(update, R.id.update_password_confirm_btn, "原密码错误");
        assertFalse(update.isFinishing());
    }
}
