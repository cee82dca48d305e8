package com.teltedor.ijiajia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltedor.ijiajia.AppStart;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.stubserver.StubServer;
import com.teltedor.ijiajia.util.AppPrefs;
import com.teltedor.ijiajia.util.HttpApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
        assertTrue(AppStart.idleUntil(done, 10_000));
    }

    public static String newMobile() {
        return String.format("139%08d", new Random().nextInt(100000000));
    }

    static void type(Activity activity, int id, String text) {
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
    public void registerThenLogIn() throws Exception {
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

    @Test
    public void aPasswordWithAnAmpersandIsSentWhole() throws Exception {
        String mobile = newMobile();
        register(mobile, "secret&12");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_user_et, mobile);
        type(login, R.id.login_password_et, "secret");
        login.findViewById(R.id.login_btn).performClick();
        await(() -> "用户名或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        login(mobile, "secret&12");
    }

    static void layout(Activity activity) {
        View view = activity.getWindow().getDecorView();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The row of the account list whose title is the given text. */
    static View row(Activity activity, String title) {
        layout(activity);
        ViewGroup list = activity.findViewById(activity instanceof SettingActivity ? R.id.setting_recycler_rv : R.id.account_recycler_rv);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (title.equals(((TextView) child.findViewById(R.id.buttoninfo_item_text_tv)).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError("no row " + title);
    }

    static String hint(Activity activity, String title) {
        return ((TextView) row(activity, title).findViewById(R.id.buttoninfo_item_hint_tv)).getText().toString();
    }

    /** Width of the avatar row's picture: the stub server's images are 64 wide. */
    static int avatarWidth(Activity activity) {
        ImageView image = row(activity, "头像").findViewById(R.id.buttoninfo_item_bitmap_ig);
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
    }

    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void resetPasswordBySms() throws Exception {
        String mobile = newMobile();
        register(mobile, "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_forget_password_tv).performClick();
        RegisterActivity reset = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        type(reset, R.id.register_phone_et, mobile);
        reset.findViewById(R.id.register_sms_tv).performClick();
        await(() -> "发送成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        type(reset, R.id.register_sms_et, StubServer.smsCode(mobile));
        type(reset, R.id.register_password_et, "secret2");
        type(reset, R.id.register_repassword_et, "secret2");
        reset.findViewById(R.id.register_btn).performClick();
        await(reset::isFinishing);
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
        login(mobile, "secret2");
    }

    @Test
    public void viewAccountThenChangeNicknameAndSex() throws Exception {
        String mobile = newMobile();
        register(mobile, "secret1");
        login(mobile, "secret1");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        assertEquals("用户" + mobile.substring(7), hint(account, "名字"));
        assertEquals("保密", hint(account, "性别"));
        // the avatar loaded with the session replaces the loading-failed picture
        await(() -> avatarWidth(account) == 64);

        // the profile reloads after the change; its avatar request fails, and the picture stays
        String avatar = AppPrefs.getInstance().getString("user_avatar_url", "").substring(StubServer.start(0).length());
        StubServer.failing.add(avatar);
        try {
            row(account, "名字").performClick();
            ((EditText) popup().findViewById(R.id.nick_name_et)).setText("小王");
            popup().findViewById(R.id.nick_name_confirm_tv).performClick();
            await(() -> "小王".equals(hint(account, "名字")));
            AppStart.idleUntil(() -> false, 300);
            assertEquals(64, avatarWidth(account));
        } finally {
            StubServer.failing.remove(avatar);
        }

        row(account, "性别").performClick();
        popup().findViewById(R.id.sex_man_rl).performClick();
        await(() -> "男".equals(hint(account, "性别")));
        assertEquals("小王", hint(account, "名字"));

        // 修改密码 opens the SMS reset screen
        row(account, "修改密码").performClick();
        assertEquals(2, shadowOf(account).getNextStartedActivity().getIntExtra("type", 1));
    }

    @Test
    public void changeAvatarThroughAlbumAndCrop() throws Exception {
        String mobile = newMobile();
        register(mobile, "secret1");
        login(mobile, "secret1");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        String before = AppPrefs.getInstance().getString("user_avatar_url", "");
        row(account, "头像").performClick();
        popup().findViewById(R.id.picture_photo_tv).performClick();
        Intent album = shadowOf(account).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        File picked = File.createTempFile("picked", ".png");
        writePng(picked);
        shadowOf(account).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(account).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        writePng(new File(((Uri) crop.getParcelableExtra("output")).getPath()));
        shadowOf(account).receiveResult(crop, Activity.RESULT_OK, null);
        await(() -> !before.equals(AppPrefs.getInstance().getString("user_avatar_url", "")));
        assertTrue(AppPrefs.getInstance().getString("user_avatar_url", "").contains("/media/avatar/"));
    }

    @Test
    public void croppedAvatarIsUploadedThoughTheScreenWasRecreatedDuringTheCrop() throws Exception {
        String mobile = newMobile();
        register(mobile, "secret1");
        login(mobile, "secret1");
        ActivityController<AccountActivity> controller = Robolectric.buildActivity(AccountActivity.class).setup();
        AccountActivity account = controller.get();
        String before = AppPrefs.getInstance().getString("user_avatar_url", "");
        row(account, "头像").performClick();
        popup().findViewById(R.id.picture_photo_tv).performClick();
        File picked = File.createTempFile("picked", ".png");
        writePng(picked);
        shadowOf(account).receiveResult(shadowOf(account).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(account).getNextStartedActivity();
        writePng(new File(((Uri) crop.getParcelableExtra("output")).getPath()));
        account = controller.recreate().get();
        shadowOf(account).callOnActivityResult(account.requestCrop, Activity.RESULT_OK, null);
        await(() -> !before.equals(AppPrefs.getInstance().getString("user_avatar_url", "")));
        // the cropped picture went up, not one read from no file
        try (InputStream in = new URL(AppPrefs.getInstance().getString("user_avatar_url", "")).openStream()) {
            assertEquals(300, ImageIO.read(in).getWidth());
        }
    }

    public static void writePng(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void changePasswordWithTheOldOne() throws Exception {
        String mobile = newMobile();
        register(mobile, "secret1");
        login(mobile, "secret1");
        UpdatePasswordActivity update = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
        type(update, R.id.update_password_old_et, "secret1");
        type(update, R.id.update_password_new_et, "secret3");
        type(update, R.id.update_password_renew_et, "secret3");
        update.findViewById(R.id.update_password_confirm_btn).performClick();
        await(update::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        login(mobile, "secret3");
    }

    /** SettingActivity (started by nothing in the app): version and cache rows, clearing, about, log out. */
    @Test
    public void settingsShowVersionClearCacheAndLogOut() throws Exception {
        String mobile = newMobile();
        register(mobile, "secret1");
        login(mobile, "secret1");
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        Files.write(junk.toPath(), new byte[2048]);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("v1.0", hint(settings, "版本信息"));
        await(() -> !"0B".equals(hint(settings, "清除缓存")));

        row(settings, "清除缓存").performClick();
        await(() -> "清除成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(!junk.exists());

        row(settings, "关于我们").performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings.findViewById(R.id.setting_logout_tv).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!HttpApi.isLoggedIn(settings));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isFinishing());
    }

    /** Presses the field's clear icon and ends the touch with the given action. */
    static void touchClearIcon(EditText field, int endAction) {
        float x = field.getWidth() - field.getPaddingRight() - 2, y = field.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, endAction, x, y, 0));
    }

    @Test
    public void clearIconEmptiesTheFieldOnlyOnARelease() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText user = login.findViewById(R.id.login_user_et);
        user.requestFocus();
        user.setText("13900000000");
        layout(login);
        touchClearIcon(user, MotionEvent.ACTION_CANCEL); // a scrolling parent took the touch
        assertEquals("13900000000", user.getText().toString());
        touchClearIcon(user, MotionEvent.ACTION_UP);
        assertEquals("", user.getText().toString());
    }

    @Test
    public void settingsRowsHaveADividerInTheGapBelowThem() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View first = row(settings, "版本信息");
        List<Float> tops = new ArrayList<>(); // the top edge of each painted strip
        List<Integer> colors = new ArrayList<>();
        settings.findViewById(R.id.setting_recycler_rv).draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                tops.add(top);
                colors.add(paint.getColor());
            }
        });
        assertTrue(tops.contains((float) first.getBottom()));
        assertEquals(0xFFE5E5E5, (int) colors.get(0)); // colorDivider
    }
}
