package com.teltedor.ijiajia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.stubserver.StubServer;
import com.teltedor.ijiajia.util.AppPrefs;
import com.teltedor.ijiajia.util.HttpApi;

import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account jobs through the app's own screens and presenters against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() throws Exception {
        System.setProperty("ijiajia.server", StubServer.start(0));
    }

    /** Loops the main looper (Volley delivers there) until the condition holds. */
    public static void await(BooleanSupplier done) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    public static String newMobile() {
        return String.format("139%08d", new Random().nextInt(100000000));
    }

    static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Registers through RegisterActivity with the SMS code the stub server sent. */
    public static void register(String mobile, String password) throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        type(register, R.id.register_phone_et, mobile);
        register.findViewById(R.id.register_sms_tv).performClick();
        await(() -> "发送成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        type(register, R.id.register_sms_et, StubServer.smsCode(mobile));
        type(register, R.id.register_password_et, password);
        type(register, R.id.register_repassword_et, password);
        register.findViewById(R.id.register_btn).performClick();
        await(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
    }

    /** Logs in through LoginActivity. */
    public static LoginActivity login(String mobile, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_user_et, mobile);
        type(login, R.id.login_password_et, password);
        login.findViewById(R.id.login_btn).performClick();
        await(login::isFinishing);
        return login;
    }

    @Test
    public void logIn() throws Exception {
        String mobile = newMobile();
        register(mobile, "secret1");
        LoginActivity login = login(mobile, "secret1");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(HttpApi.isLoggedIn(login));
        AppPrefs prefs = AppPrefs.getInstance();
        prefs.initPreferences(login);
        assertEquals("用户" + mobile.substring(7), prefs.getString("user_nick_name", ""));
        assertEquals("ijiajia.app.login", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }
}
