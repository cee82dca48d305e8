/*
 * Exercises the Info tab of MainActivity, and the screens it opens, against a stub server.
 * AccountJobsTest's register and login make and sign in a fresh account per test, and its await
 * does the waiting. openInfoTab, layout and row lay views out at a fixed size so findViewById can
 * reach the rows. call turns an HttpApi listener pair into a blocking result for preparing data.
 * toast reads the latest toast. A test clicks a row, checks the next started intent, and builds
 * that activity from it when the flow goes on. StubServer.failing makes chosen paths fail and must
 * be emptied after use.
 */
package com.teltedor.ijiajia.fragment;

import static com.teltedor.ijiajia.activity.AccountJobsTest.await;
import static com.teltedor.ijiajia.activity.AccountJobsTest.login;
import static com.teltedor.ijiajia.activity.AccountJobsTest.newMobile;
import static com.teltedor.ijiajia.activity.AccountJobsTest.register;
import static com.teltedor.ijiajia.activity.AccountJobsTest.writePng;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Response;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.activity.AboutActivity;
import com.teltedor.ijiajia.activity.FavoriteActivity;
import com.teltedor.ijiajia.activity.FeedbackActivity;
import com.teltedor.ijiajia.activity.FreeInspectHomeActivity;
import com.teltedor.ijiajia.activity.HouseTypeDetailsTwoActivity;
import com.teltedor.ijiajia.activity.LoginActivity;
import com.teltedor.ijiajia.activity.MainActivity;
import com.teltedor.ijiajia.activity.PictureActivity;
import com.teltedor.ijiajia.activity.PremiseDetailsTwoActivity;
import com.teltedor.ijiajia.activity.ReservationActivity;
import com.teltedor.ijiajia.stubserver.StubServer;
import com.teltedor.ijiajia.util.AppPrefs;
import com.teltedor.ijiajia.util.HttpApi;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the Info tab ("我的") in MainActivity against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class InfoTabJobsTest {

    @Before
    public void setUp() throws Exception {
        // Each test points the app at the stub before any activity or HttpApi call reads the
        // server property.
        System.setProperty("ijiajia.server", StubServer.start(0));
    }

    /** Opens MainActivity and taps the Info tab; returns the info list. */
    static RecyclerView openInfoTab(MainActivity main) throws Exception {
        main.findViewById(R.id.main_tab_info).performClick();
        // The tab's fragment comes in through a transaction, so its list may not exist right after
        // the click.
        await(() -> main.findViewById(R.id.info_recycler_rv) != null);
        RecyclerView list = main.findViewById(R.id.info_recycler_rv);
        // A RecyclerView creates no child rows until it is measured and laid out. A height of 4000
        // px leaves room for every Info row at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Runs one HttpApi call and waits for its answer. */
    static String call(BiConsumer<Response.Listener<String>, Response.ErrorListener> request) throws Exception {
        // An AtomicReference holds the answer because the listener may run on another thread than
        // the one polling it.
        AtomicReference<String> body = new AtomicReference<>();
        // Both outcomes fill the same reference, an error as "error " plus its text, so the wait
        // also ends on failure and the caller sees which one came back.
        request.accept(body::set, error -> body.set("error " + error));
        await(() -> body.get() != null);
        return body.get();
    }

    static void layout(View view) {
        // A fixed 1080 by 1920 pass binds the rows of any list inside the laid-out view, so their
        // children can be found.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void favouriteListShowsTheFavouritedPremise() throws Exception {
        String mobile = newMobile();
        register(mobile, "secret1");
        login(mobile, "secret1");
        // Favourites are added through the API before MainActivity is built, so the lists loaded
        // later already hold community 3 and layout 11.
        call((ok, err) -> HttpApi.addCommunityFavorite("3", ok, err));
        call((ok, err) -> HttpApi.addLayoutFavorite("11", ok, err));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openInfoTab(main);
        list.findViewById(R.id.info_follow_rl).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        Activity favorite = Robolectric.buildActivity(FavoriteActivity.class, next).setup().get();
        // Each poll lays the window out again, because rows appear only after data arrives and
        // only a layout pass binds them.
        await(() -> { layout(favorite.getWindow().getDecorView()); return favorite.findViewById(R.id.houses_item_name_tv) != null; });
        assertEquals("春申雅苑", ((TextView) favorite.findViewById(R.id.houses_item_name_tv)).getText().toString());
        ((ViewGroup) favorite.findViewById(R.id.houses_recycler_rv)).getChildAt(0).performClick();
        assertEquals(PremiseDetailsTwoActivity.class.getName(), shadowOf(favorite).getNextStartedActivity().getComponent().getClassName());
        // Switching to the layout tab marks its header selected and loads the layout favourites;
        // the first row's text includes 118.
        favorite.findViewById(R.id.favorite_house_type_rl).performClick();
        await(() -> { layout(favorite.getWindow().getDecorView()); return favorite.findViewById(R.id.house_type_item_content_tv) != null; });
        assertTrue(favorite.findViewById(R.id.favorite_house_type_rl).isSelected());
        assertTrue(((TextView) favorite.findViewById(R.id.house_type_item_content_tv)).getText().toString().contains("118"));
        ((ViewGroup) favorite.findViewById(R.id.house_type_recycler_rv)).getChildAt(0).performClick();
        assertEquals(HouseTypeDetailsTwoActivity.class.getName(), shadowOf(favorite).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineLoadMoreAppendsTheCachedNextFavouritePage() throws Exception {
        String mobile = newMobile();
        register(mobile, "secret1");
        login(mobile, "secret1");
        // Eleven layouts are favourited, so the list shows 10 at first, one more page brings it to
        // 11, and a refresh drops it back to 10.
        for (String id : new String[]{"11", "12", "21", "22", "31", "32", "41", "42", "51", "52", "61"}) {
            call((ok, err) -> HttpApi.addLayoutFavorite(id, ok, err));
        }
        FavoriteActivity favorite = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        favorite.findViewById(R.id.favorite_house_type_rl).performClick();
        // Both checks are needed, since typesOf returns null until a fragment with a presenter
        // exists.
        await(() -> typesOf(favorite) != null && typesOf(favorite).getItemCount() == 10);
        HouseTypeFavoriteFragment types = typesOf(favorite);
        types.presenter.loadMoreLayouts();
        await(() -> types.getItemCount() == 11);
        types.presenter.refreshLayouts();
        await(() -> types.getItemCount() == 10);
        // No active network makes the app treat itself as offline.
        shadowOf((ConnectivityManager) favorite.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        types.presenter.loadMoreLayouts(); // offline: the next page comes from the cache
        await(() -> types.getItemCount() == 11);
    }

    static HouseTypeFavoriteFragment typesOf(FavoriteActivity favorite) {
        for (Fragment fragment : favorite.getSupportFragmentManager().getFragments()) {
            // Fragments whose presenter is not yet set are skipped, so callers only get one whose
            // loadMore and refresh calls can run.
            if (fragment instanceof HouseTypeFavoriteFragment && ((HouseTypeFavoriteFragment) fragment).presenter != null) {
                return (HouseTypeFavoriteFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void reservationsOfEveryTypeAreListedAndDeleted() throws Exception {
        String mobile = newMobile();
        register(mobile, "secret1");
        login(mobile, "secret1");
        AppPrefs prefs = AppPrefs.getInstance();
        // login stored the user id, so the reservations below are made for this account.
        long userId = prefs.getLong("user_id", -1);
        for (int type : new int[]{4, 5, 3}) { // price drop and opening alerts, then a viewing
            // Premise, contact and city are the same for each; only the type differs, and it
            // decides the row's text.
            call((ok, err) -> HttpApi.addReservation("1", type, userId, "王先生", "3511", "13900001111", ok, err));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openInfoTab(main);
        list.findViewById(R.id.info_reservation_rl).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        Activity reservation = Robolectric.buildActivity(ReservationActivity.class, next).setup().get();
        ViewGroup rows = reservation.findViewById(R.id.reservation_recycler_rv);
        await(() -> { layout(reservation.getWindow().getDecorView()); return rows.getChildCount() == 3; });
        // Rows are newest first: the viewing made last leads, and the first-made price drop alert
        // is last.
        assertTrue(rowText(rows, 0).contains("提交的看房预约"));
        assertTrue(rowText(rows, 1).contains("提交的开盘通知预约"));
        assertTrue(rowText(rows, 2).contains("提交的降价通知预约"));
        // swipe the row open and tap 删除
        View row = rows.getChildAt(0);
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Each pair is a MotionEvent action and an x value: DOWN at 1000, MOVE to 950 and then
        // 500, and UP at 500. Together they drag the row 500 px to the left and uncover its delete
        // button.
        for (float[] e : new float[][]{{0, 1000}, {2, 950}, {2, 500}, {1, 500}}) {
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], e[1], y, 0));
        }
        row.findViewById(R.id.reservation_item_delete).performClick();
        // Deletion goes through the server, so the test waits for the success toast before it
        // counts rows.
        await(() -> "删除成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // the rows left show their own bookings
        await(() -> { layout(reservation.getWindow().getDecorView()); return rows.getChildCount() == 2; });
        assertTrue(rowText(rows, 0).contains("提交的开盘通知预约"));
        assertTrue(rowText(rows, 1).contains("提交的降价通知预约"));
    }

    static String rowText(ViewGroup rows, int i) {
        return ((TextView) rows.getChildAt(i).findViewById(R.id.reservation_item_text_tv)).getText().toString();
    }

    @Test
    public void loggedOutHeaderOpensLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openInfoTab(main);
        // Without a login the header shows the prompt 点击登录.
        assertEquals("点击登录", ((TextView) list.findViewById(R.id.info_name_tv)).getText().toString());
        list.findViewById(R.id.info_user_ll).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The Info tab row whose title is the given text. */
    static View row(RecyclerView list, String title) {
        layout(list);
        // Only children bound by this layout pass are searched; a title that is not found throws
        // an AssertionError naming it.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.buttoninfo_item_text_tv);
            if (text != null && title.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    static String toast() {
        // String.valueOf turns a missing toast into the text "null", so the equals checks never
        // meet a null.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logInFromTheInfoTabThenLogOut() throws Exception {
        String mobile = newMobile();
        register(mobile, "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openInfoTab(main);
        list.findViewById(R.id.info_user_ll).performClick();
        // The login screen is built from the intent the header click started, so it gets the same
        // extras as in the app.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((TextView) login.findViewById(R.id.login_user_et)).setText(mobile);
        ((TextView) login.findViewById(R.id.login_password_et)).setText("secret1");
        login.findViewById(R.id.login_btn).performClick();
        // The header name is 用户 followed by the mobile from index 7 on. For an 11-digit number
        // such as 13900001111 that is its last four digits, giving 用户1111.
        await(() -> { layout(list); return ("用户" + mobile.substring(7)).equals(((TextView) list.findViewById(R.id.info_name_tv)).getText().toString()); });

        // The session id is read before logging out, so the server can later be asked whether that
        // same session still works.
        String session = AppPrefs.getInstance().getString("sessionId_login", "");
        list.findViewById(R.id.info_logout_tv).performClick();
        layout(list);
        assertEquals("点击登录", ((TextView) list.findViewById(R.id.info_name_tv)).getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.info_logout_tv).getVisibility());
        // Logout hides the logout button and clears the local login, with no wait needed.
        assertTrue(!HttpApi.isLoggedIn(main));
        // the server ends the session, and a booking asks for a login as if none ever happened
        await(() -> signedOut(session));
        FreeInspectHomeActivity form = Robolectric.buildActivity(FreeInspectHomeActivity.class,
                FreeInspectHomeActivity.newIntent(main, "", 1)).setup().get();
        form.findViewById(R.id.free_inspect_home_submit_btn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    /** Whether the server now refuses a request made with the given session. */
    static boolean signedOut(String session) {
        try {
            // A favourite add is sent carrying only the old session cookie; a body containing
            // 62001 counts as refused.
            HttpURLConnection c = (HttpURLConnection) new URL(StubServer.start(0) + "/favorite/api/add/?model=CommunityExt&object_id=1").openConnection();
            c.setRequestProperty("Cookie", "sessionid=" + session);
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("62001");
            }
        } catch (Exception e) {
            // Any connection failure fails the test at once instead of returning false, so await
            // does not keep retrying on an error.
            throw new AssertionError(e);
        }
    }

    @Test
    public void aFailedProfileFetchIsToldOnTheInfoTab() throws Exception {
        String mobile = newMobile();
        register(mobile, "secret1");
        login(mobile, "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openInfoTab(main);
        // failing is static, so the finally block removes the path again whatever happens; a
        // leftover entry would break later tests.
        StubServer.failing.add("/account/user/detail/");
        try {
            // The login broadcast makes the tab fetch the profile again, and the forced failure
            // must surface as the 网络异常 toast.
            main.sendBroadcast(new Intent("ijiajia.app.login"));
            await(() -> "网络异常".equals(toast()));
        } finally {
            StubServer.failing.remove("/account/user/detail/");
        }
    }

    @Test
    public void loggedOutRowsAskForALogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openInfoTab(main);
        for (int id : new int[]{R.id.info_follow_rl, R.id.info_reservation_rl}) {
            // Resetting first means each check sees only the toast from this click.
            ShadowToast.reset();
            list.findViewById(id).performClick();
            assertEquals("请先登录", toast());
        }
        ShadowToast.reset();
        row(list, "意见反馈").performClick();
        assertEquals("请先登录", toast());
        // None of the three rows started an activity.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void clearCacheEmptiesTheCacheDirectory() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openInfoTab(main);
        File junk = new File(main.getCacheDir(), "junk.bin");
        // A 4096-byte file gives the cache directory something to clear.
        Files.write(junk.toPath(), new byte[4096]);
        row(list, "清理缓存").performClick();
        await(() -> "清除成功".equals(toast()));
        assertTrue(!junk.exists());
    }

    @Test
    public void rateShareAndAbout() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openInfoTab(main);
        row(list, "给我好评").performClick();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("http://android.myapp.com/myapp/detail.htm?apkName=com.teltedor.ijiajia", market.getDataString());

        // The SDK classes keep their last request in a static field; clearing them first makes
        // each await below see only this test's share.
        WXAPIFactory.lastRequest = null;
        Tencent.lastRequest = null;
        WeiboShareSDK.lastRequest = null;
        row(list, "分享App").performClick();
        // The share menu is a popup window, reached through the application shadow.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        share.getContentView().findViewById(R.id.share_weixin).performClick();
        await(() -> WXAPIFactory.lastRequest != null);
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastRequest;
        // The WeChat share goes to a chat session, titled 爱家家, and closes the popup.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("爱家家", req.message.title);
        assertTrue(!share.isShowing());
        // The popup closes after each choice, so the row is tapped again before each platform.
        row(list, "分享App").performClick();
        share.getContentView().findViewById(R.id.share_qq).performClick();
        await(() -> Tencent.lastRequest != null);
        // The QQ share points at the same store page as the rating intent.
        assertEquals("http://android.myapp.com/myapp/detail.htm?apkName=com.teltedor.ijiajia", Tencent.lastRequest.getString("targetUrl"));
        await(() -> "分享成功".equals(toast()));
        row(list, "分享App").performClick();
        share.getContentView().findViewById(R.id.share_weibo).performClick();
        await(() -> WeiboShareSDK.lastRequest != null);

        row(list, "关于").performClick();
        Intent about = shadowOf(main).getNextStartedActivity();
        // Share steps may have started other activities first, so queued intents are skipped until
        // one ends with AboutActivity.
        while (about != null && !about.getComponent().getClassName().endsWith("AboutActivity")) {
            about = shadowOf(main).getNextStartedActivity();
        }
        Activity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("关于我们", ((TextView) aboutActivity.findViewById(R.id.header_title_tv)).getText().toString());
    }

    @Test
    public void feedbackWithAPicture() throws Exception {
        String mobile = newMobile();
        register(mobile, "secret1");
        login(mobile, "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(openInfoTab(main), "意见反馈").performClick();
        FeedbackActivity feedback = Robolectric.buildActivity(
                FeedbackActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The phone field is filled in from the logged-in account's mobile.
        assertEquals(mobile, ((TextView) feedback.findViewById(R.id.feedback_phone_et)).getText().toString());
        // the type shown selected is the one sent
        assertTrue(feedback.findViewById(R.id.feedback_product_ll).isSelected());
        assertEquals(1, feedback.getType());
        ((TextView) feedback.findViewById(R.id.feedback_content_et)).setText("地图 太慢");
        // The counter shows the content length: 地图 太慢 is five characters, the space included.
        assertEquals("5", ((TextView) feedback.findViewById(R.id.feedback_content_count_tv)).getText().toString());

        layout(feedback.getWindow().getDecorView());
        ViewGroup pictures = feedback.findViewById(R.id.feedback_picture_recycler);
        // The first cell of the picture grid opens the picker.
        pictures.getChildAt(0).performClick();
        Intent picker = shadowOf(feedback).getNextStartedActivity();
        assertEquals(PictureActivity.class.getName(), picker.getComponent().getClassName());
        File picture = File.createTempFile("picture", ".png");
        writePng(picture);
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getPath());
        // The picker result carries the chosen path under select_list; afterwards the grid has two
        // cells, one more than before.
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_list", chosen));
        layout(feedback.getWindow().getDecorView());
        assertEquals(2, pictures.getChildCount());

        feedback.findViewById(R.id.feedback_confirm_btn).performClick();
        // Submitting sends the feedback with the picture, and the activity finishes on success;
        // the thanks toast is checked once it has.
        await(feedback::isFinishing);
        assertEquals("反馈成功,谢谢!", toast());
    }
}
