package com.teltedor.ijiajia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.activity.AccountJobsTest;
import com.teltedor.ijiajia.activity.LoginActivity;
import com.teltedor.ijiajia.activity.MainActivity;
import com.teltedor.ijiajia.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The jobs of the Info tab ("我的") in MainActivity against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class InfoTabJobsTest {

    @Before
    public void setUp() throws Exception {
        System.setProperty("ijiajia.server", StubServer.start(0));
    }

    /** Opens MainActivity and taps the Info tab; returns the info list. */
    static RecyclerView openInfoTab(MainActivity main) throws Exception {
        main.findViewById(R.id.main_tab_info).performClick();
        AccountJobsTest.await(() -> main.findViewById(R.id.info_recycler_rv) != null);
        RecyclerView list = main.findViewById(R.id.info_recycler_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Runs one HttpApi call and waits for its answer. */
    static String call(java.util.function.BiConsumer<com.android.volley.Response.Listener<String>, com.android.volley.Response.ErrorListener> request) throws Exception {
        java.util.concurrent.atomic.AtomicReference<String> body = new java.util.concurrent.atomic.AtomicReference<>();
        request.accept(body::set, error -> body.set("error " + error));
        AccountJobsTest.await(() -> body.get() != null);
        return body.get();
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void favouriteListShowsTheFavouritedPremise() throws Exception {
        String mobile = AccountJobsTest.newMobile();
        AccountJobsTest.register(mobile, "secret1");
        AccountJobsTest.login(mobile, "secret1");
        call((ok, err) -> com.teltedor.ijiajia.util.HttpApi.addCommunityFavorite("3", ok, err));
        call((ok, err) -> com.teltedor.ijiajia.util.HttpApi.addLayoutFavorite("11", ok, err));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openInfoTab(main);
        list.findViewById(R.id.info_follow_rl).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        android.app.Activity favorite = Robolectric.buildActivity(com.teltedor.ijiajia.activity.FavoriteActivity.class, next).setup().get();
        AccountJobsTest.await(() -> { layout(favorite.getWindow().getDecorView()); return favorite.findViewById(R.id.houses_item_name_tv) != null; });
        assertEquals("春申雅苑", ((TextView) favorite.findViewById(R.id.houses_item_name_tv)).getText().toString());
        ((android.view.ViewGroup) favorite.findViewById(R.id.houses_recycler_rv)).getChildAt(0).performClick();
        assertEquals(com.teltedor.ijiajia.activity.PremiseDetailsTwoActivity.class.getName(), shadowOf(favorite).getNextStartedActivity().getComponent().getClassName());
        favorite.findViewById(R.id.favorite_house_type_rl).performClick();
        AccountJobsTest.await(() -> { layout(favorite.getWindow().getDecorView()); return favorite.findViewById(R.id.house_type_item_content_tv) != null; });
        assertTrue(favorite.findViewById(R.id.favorite_house_type_rl).isSelected());
        assertTrue(((TextView) favorite.findViewById(R.id.house_type_item_content_tv)).getText().toString().contains("118"));
        ((android.view.ViewGroup) favorite.findViewById(R.id.house_type_recycler_rv)).getChildAt(0).performClick();
        assertEquals(com.teltedor.ijiajia.activity.HouseTypeDetailsTwoActivity.class.getName(), shadowOf(favorite).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reservationsAreListedAndDeleted() throws Exception {
        String mobile = AccountJobsTest.newMobile();
        AccountJobsTest.register(mobile, "secret1");
        AccountJobsTest.login(mobile, "secret1");
        com.teltedor.ijiajia.util.AppPrefs prefs = com.teltedor.ijiajia.util.AppPrefs.getInstance();
        long userId = prefs.getLong("user_id", -1);
        call((ok, err) -> com.teltedor.ijiajia.util.HttpApi.addReservation("1", 3, userId, "王先生", "3511", "13900001111", ok, err));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openInfoTab(main);
        list.findViewById(R.id.info_reservation_rl).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        android.app.Activity reservation = Robolectric.buildActivity(com.teltedor.ijiajia.activity.ReservationActivity.class, next).setup().get();
        AccountJobsTest.await(() -> { layout(reservation.getWindow().getDecorView()); return reservation.findViewById(R.id.reservation_item_text_tv) != null; });
        assertTrue(((TextView) reservation.findViewById(R.id.reservation_item_text_tv)).getText().toString().contains("提交的看房预约"));
        // swipe the row open and tap 删除
        android.view.ViewGroup rows = reservation.findViewById(R.id.reservation_recycler_rv);
        View row = rows.getChildAt(0);
        float y = row.getTop() + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        for (float[] e : new float[][]{{0, 1000}, {2, 950}, {2, 500}, {1, 500}}) {
            rows.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, (int) e[0], e[1], y, 0));
        }
        row.findViewById(R.id.reservation_item_delete).performClick();
        AccountJobsTest.await(() -> "删除成功".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        AccountJobsTest.await(() -> reservation.findViewById(R.id.tip_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void loggedOutHeaderOpensLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openInfoTab(main);
        assertEquals("点击登录", ((TextView) list.findViewById(R.id.info_name_tv)).getText().toString());
        list.findViewById(R.id.info_user_ll).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The Info tab row whose title is the given text. */
    static View row(RecyclerView list, String title) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.buttoninfo_item_text_tv);
            if (text != null && title.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    static String toast() {
        return String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logInFromTheInfoTabThenLogOut() throws Exception {
        String mobile = AccountJobsTest.newMobile();
        AccountJobsTest.register(mobile, "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openInfoTab(main);
        list.findViewById(R.id.info_user_ll).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((TextView) login.findViewById(R.id.login_user_et)).setText(mobile);
        ((TextView) login.findViewById(R.id.login_password_et)).setText("secret1");
        login.findViewById(R.id.login_btn).performClick();
        AccountJobsTest.await(() -> { layout(list); return ("用户" + mobile.substring(7)).equals(((TextView) list.findViewById(R.id.info_name_tv)).getText().toString()); });

        list.findViewById(R.id.info_logout_tv).performClick();
        layout(list);
        assertEquals("点击登录", ((TextView) list.findViewById(R.id.info_name_tv)).getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.info_logout_tv).getVisibility());
        assertTrue(!com.teltedor.ijiajia.util.HttpApi.isLoggedIn(main));
    }

    @Test
    public void loggedOutRowsAskForALogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openInfoTab(main);
        for (int id : new int[]{R.id.info_follow_rl, R.id.info_reservation_rl}) {
            org.robolectric.shadows.ShadowToast.reset();
            list.findViewById(id).performClick();
            assertEquals("请先登录", toast());
        }
        org.robolectric.shadows.ShadowToast.reset();
        row(list, "意见反馈").performClick();
        assertEquals("请先登录", toast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void clearCacheEmptiesTheCacheDirectory() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openInfoTab(main);
        java.io.File junk = new java.io.File(main.getCacheDir(), "junk.bin");
        java.nio.file.Files.write(junk.toPath(), new byte[4096]);
        row(list, "清理缓存").performClick();
        AccountJobsTest.await(() -> "清除成功".equals(toast()));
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

        com.tencent.mm.sdk.openapi.WXAPIFactory.lastRequest = null;
        com.tencent.tauth.Tencent.lastRequest = null;
        com.sina.weibo.sdk.api.share.WeiboShareSDK.lastRequest = null;
        row(list, "分享App").performClick();
        android.widget.PopupWindow share = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        share.getContentView().findViewById(R.id.share_weixin).performClick();
        AccountJobsTest.await(() -> com.tencent.mm.sdk.openapi.WXAPIFactory.lastRequest != null);
        com.tencent.mm.sdk.modelmsg.SendMessageToWX.Req req = (com.tencent.mm.sdk.modelmsg.SendMessageToWX.Req) com.tencent.mm.sdk.openapi.WXAPIFactory.lastRequest;
        assertEquals(com.tencent.mm.sdk.modelmsg.SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("爱家家", req.message.title);
        assertTrue(!share.isShowing());
        row(list, "分享App").performClick();
        share.getContentView().findViewById(R.id.share_qq).performClick();
        AccountJobsTest.await(() -> com.tencent.tauth.Tencent.lastRequest != null);
        assertEquals("http://android.myapp.com/myapp/detail.htm?apkName=com.teltedor.ijiajia", com.tencent.tauth.Tencent.lastRequest.getString("targetUrl"));
        row(list, "分享App").performClick();
        share.getContentView().findViewById(R.id.share_weibo).performClick();
        AccountJobsTest.await(() -> com.sina.weibo.sdk.api.share.WeiboShareSDK.lastRequest != null);

        row(list, "关于").performClick();
        Intent about = shadowOf(main).getNextStartedActivity();
        while (about != null && !about.getComponent().getClassName().endsWith("AboutActivity")) {
            about = shadowOf(main).getNextStartedActivity();
        }
        android.app.Activity aboutActivity = Robolectric.buildActivity(com.teltedor.ijiajia.activity.AboutActivity.class, about).setup().get();
        assertEquals("关于我们", ((TextView) aboutActivity.findViewById(R.id.header_title_tv)).getText().toString());
    }

    @Test
    public void feedbackWithAPicture() throws Exception {
        String mobile = AccountJobsTest.newMobile();
        AccountJobsTest.register(mobile, "secret1");
        AccountJobsTest.login(mobile, "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(openInfoTab(main), "意见反馈").performClick();
        com.teltedor.ijiajia.activity.FeedbackActivity feedback = Robolectric.buildActivity(
                com.teltedor.ijiajia.activity.FeedbackActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(mobile, ((TextView) feedback.findViewById(R.id.feedback_phone_et)).getText().toString());
        // the type shown selected is the one sent
        assertTrue(feedback.findViewById(R.id.feedback_product_ll).isSelected());
        assertEquals(1, feedback.getType());
        ((TextView) feedback.findViewById(R.id.feedback_content_et)).setText("地图 太慢");
        assertEquals("5", ((TextView) feedback.findViewById(R.id.feedback_content_count_tv)).getText().toString());

        layout(feedback.getWindow().getDecorView());
        android.view.ViewGroup pictures = feedback.findViewById(R.id.feedback_picture_recycler);
        pictures.getChildAt(0).performClick();
        Intent picker = shadowOf(feedback).getNextStartedActivity();
        assertEquals(com.teltedor.ijiajia.activity.PictureActivity.class.getName(), picker.getComponent().getClassName());
        java.io.File picture = java.io.File.createTempFile("picture", ".png");
        AccountJobsTest.writePng(picture);
        java.util.ArrayList<String> chosen = new java.util.ArrayList<>();
        chosen.add(picture.getPath());
        shadowOf(feedback).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_list", chosen));
        layout(feedback.getWindow().getDecorView());
        assertEquals(2, pictures.getChildCount());

        feedback.findViewById(R.id.feedback_confirm_btn).performClick();
        AccountJobsTest.await(feedback::isFinishing);
        assertEquals("反馈成功,谢谢!", toast());
    }
}
