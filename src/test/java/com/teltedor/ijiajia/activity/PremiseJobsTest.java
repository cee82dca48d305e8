/*
 * Runs the premise screens end to end against the stub server: each test builds activities with
 * Robolectric, taps views and checks the intents, toasts, dialogs or list rows that follow.
 * Network answers arrive on the main looper, so every wait goes through await, which
 * HotPremiseFilterTest also imports along with find. Tests that need an account call signIn first,
 * which registers a fresh random mobile through HttpApi and fills AppPrefs. openPremise,
 * openHouseType, book and openFirstRow hold the steps several tests share. Sharing is checked
 * through the static lastRequest fields of WXAPIFactory and Tencent, so those tests clear or wait
 * on them.
 */
package com.teltedor.ijiajia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.teltedor.ijiajia.IjiajiaApplication;
import com.teltedor.ijiajia.AppStart;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.model.AppConfig;
import com.teltedor.ijiajia.model.City;
import com.teltedor.ijiajia.model.Comment;
import com.teltedor.ijiajia.model.HouseTypeInfo;
import com.teltedor.ijiajia.stubserver.StubServer;
import com.teltedor.ijiajia.util.AppPrefs;
import com.teltedor.ijiajia.util.HttpApi;
import com.teltedor.ijiajia.wxapi.WXEntryActivity;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The premises jobs through the app's own screens against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class PremiseJobsTest {

    /**
     * Runs before every test. The server base goes into the ijiajia.server property before any
     * activity is built. The city is fixed because the ids and row counts asserted below assume
     * it.
     */
    @Before
    public void setUp() throws Exception {
        System.setProperty("ijiajia.server", StubServer.start(0));
        IjiajiaApplication.appContext = RuntimeEnvironment.getApplication();
        AppConfig.CityInfo.cityId = 3511;
        AppConfig.CityInfo.cityName = "上海";
    }

    /** Loops the main looper until the condition holds (Volley answers on it). */
    static void await(BooleanSupplier condition) throws Exception {
        // assertTrue turns a false result from idleUntil into a failure at the wait itself,
        // instead of a later assertion failing on half-loaded data; 10_000 is the limit passed
        // with every wait.
        assertTrue(AppStart.idleUntil(condition, 10_000));
    }

    /** The first view of the given type under root. */
    static <T extends View> T find(View root, Class<T> type) {
        // Skip 0: the first match in the order collect walks.
        return find(root, type, 0);
    }

    /** The view of the given type under root that comes after skip others of that type. */
    static <T extends View> T find(View root, Class<T> type, int skip) {
        // Every match is gathered first, and skip picks one by index. Example: with two ListViews
        // below root, skip 1 gives the second and skip 2 gives null.
        java.util.List<T> found = new java.util.ArrayList<>();
        collect(root, type, found);
        return found.size() > skip ? found.get(skip) : null;
    }

    static <T extends View> void collect(View root, Class<T> type, java.util.List<T> found) {
        // Root itself is tested before its children, so the walk is depth-first pre-order and an
        // outer match comes before any nested one.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        // Views that are not groups end the recursion.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
    }

    /** Signs a new user up and in through HttpApi, as the login screens would. */
    static void signIn() throws Exception {
        // nextInt(89999999) gives 0 to 89999998, so the suffix runs from 10000000 to 99999998 and
        // the number always has 11 digits; a draw of 5 gives 13910000005. Because the number is
        // random, each call registers a new user.
        String mobile = "139" + (10000000 + new java.util.Random().nextInt(89999999));
        // Holds the latest response body, or "error" from the error callback; either one ends the
        // await.
        java.util.concurrent.atomic.AtomicReference<String> body = new java.util.concurrent.atomic.AtomicReference<>();
        com.android.volley.RequestQueue queue = com.android.volley.toolbox.Volley.newRequestQueue(RuntimeEnvironment.getApplication());
        // The three requests run in order, each waited for: a verify code, then a sign-up with the
        // code StubServer.smsCode gives for this mobile, then a sign-in.
        queue.add(HttpApi.createVerifyCodeRequest(mobile, body::set, e -> body.set("error")));
        await(() -> body.get() != null);
        // Cleared between steps so the next await waits for the new answer, not the one already
        // held.
        body.set(null);
        queue.add(HttpApi.createSignUpRequest(mobile, "secret1", 0, StubServer.smsCode(mobile), body::set, e -> body.set("error")));
        await(() -> body.get() != null);
        body.set(null);
        queue.add(HttpApi.createSignInRequest(mobile, "secret1", body::set, e -> body.set("error")));
        await(() -> body.get() != null);
        // what LoginPresenter keeps after a login
        AppPrefs prefs = AppPrefs.getInstance();
        prefs.initEditor(RuntimeEnvironment.getApplication());
        prefs.putString("user_phone", mobile);
        // substring(7) keeps the last four digits: 13910000005 gives the nickname 用户0005.
        prefs.putString("user_nick_name", "用户" + mobile.substring(7));
        prefs.commit();
    }

    @Test
    public void hotPremiseRowOpensItsDetails() throws Exception {
        // Type 1 lists the hot premises.
        HotPremiseActivity activity = Robolectric.buildActivity(HotPremiseActivity.class,
                HotPremiseActivity.createIntent(RuntimeEnvironment.getApplication(), 1, "", 2, -1, "")).setup().get();
        ListView list = find(activity.listFragment.getView(), ListView.class);
        // A count above 1 makes sure position 1 exists before it is clicked.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        // the hot Shanghai premises: 滨江花园 (1), 徐汇晶苑 (2)
        list.performItemClick(list.getChildAt(1), 1, 1);
        // The row's premise id travels as the string extra "id": position 1 opens premise 2.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PremiseDetailsTwoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));
    }

    /** Opens premise 1 and waits until its details fragment shows. */
    static PremiseDetailsTwoActivity openPremise() throws Exception {
        PremiseDetailsTwoActivity activity = Robolectric.buildActivity(PremiseDetailsTwoActivity.class,
                PremiseDetailsTwoActivity.createIntent(RuntimeEnvironment.getApplication(), "1", "滨江花园")).setup().get();
        // The details load asynchronously, so the helper waits for the plot fragment and its view
        // instead of returning right after setup().
        await(() -> activity.plotFragment != null && activity.plotFragment.getView() != null);
        return activity;
    }

    static String text(android.app.Activity activity, int id) {
        // The id must name a TextView in the activity; otherwise the cast or the null view throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void premiseDetailsShowTheNameAndOpenHouseTypeCommentsAndSimilarPremises() throws Exception {
        PremiseDetailsTwoActivity activity = openPremise();
        assertEquals("滨江花园", text(activity, R.id.fragment_premise_details_two_plot_name));
        GridView grid = activity.findViewById(R.id.fragment_premise_details_two_house_tyep_gridview);
        // The first house type of premise 1 is id 11, passed on as the id extra.
        grid.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HouseTypeDetailsTwoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("11", next.getStringExtra("id"));
        activity.findViewById(R.id.fragment_premise_details_two_all_comment).performClick();
        // The all-comments screen is opened with the premise id.
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
        activity.findViewById(R.id.fragment_premise_details_two_xie_pinglun).performClick();
        assertEquals(WriteCommentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        GridView similar = activity.findViewById(R.id.fragment_premise_details_two_similar_plot);
        similar.performItemClick(null, 0, 0);
        // The first similar premise is premise 2.
        assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void mapAndPanoramaOpenTheirScreens() throws Exception {
        PremiseDetailsTwoActivity activity = openPremise();
        activity.findViewById(R.id.fragment_premise_details_two_addr_details_img).performClick();
        assertEquals(BaiduPoiActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.fragment_premise_details_two_panorama_img).performClick();
        Intent pano = shadowOf(activity).getNextStartedActivity();
        assertEquals(PanoDetailActivity.class.getName(), pano.getComponent().getClassName());
        // The panorama URL is the base StubServer.start(0) returns, plus /pano/ and house type id
        // 11.
        assertEquals(StubServer.start(0) + "/pano/11", pano.getStringExtra("url"));
    }

    @Test
    public void callOpensTheDialerWithTheSalesNumber() throws Exception {
        PremiseDetailsTwoActivity activity = openPremise();
        activity.findViewById(R.id.premise_details_two_phone_see_house).performClick();
        // The call button first shows a confirm dialog, and only its oktv button starts the dial
        // intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.oktv).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void bookingNeedsALogin() throws Exception {
        PremiseDetailsTwoActivity activity = openPremise();
        // With no signIn in this test, booking is refused with a toast and a jump to
        // LoginActivity.
        activity.findViewById(R.id.premise_details_two_order_see_house).performClick();
        assertEquals("用户未登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInUserBooksAViewingAndAlertsAndCollectsThenUncollects() throws Exception {
        signIn();
        PremiseDetailsTwoActivity activity = openPremise();
        // viewing, price-drop alert, opening alert
        for (int id : new int[]{R.id.premise_details_two_order_see_house, R.id.fragment_premise_details_two_jiangjia_notify_view,
                R.id.fragment_premise_details_two_opening_notify_view}) {
            // Cleared before each click, so the await can only be met by this click's success
            // dialog, not the one left by the previous pass.
            ShadowDialog.reset();
            activity.findViewById(id).performClick();
            await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_success_ok_btn) != null);
        }
        // The collect view toggles: the first click collects and selects collectImg, the second
        // cancels.
        activity.findViewById(R.id.premise_details_two_collview).performClick();
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.collectImg.isSelected());
        activity.findViewById(R.id.premise_details_two_collview).performClick();
        await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void premiseIsSharedToWeChatWithItsPageAndTheResultToastedOnce() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup(); // below, it takes share results too
        PremiseDetailsTwoActivity activity = openPremise();
        activity.findViewById(R.id.premise_details_two_shareimg).performClick();
        // Share item 1 is the entry that sends through WXAPIFactory; the request is awaited
        // because it is not in place the moment the click returns.
        activity.shareItems[1].performClick();
        await(() -> WXAPIFactory.lastRequest != null);
        SendMessageToWX.Req request = (SendMessageToWX.Req) WXAPIFactory.lastRequest;
        // The shared page URL ends with the premise id.
        assertTrue(((WXWebpageObject) request.message.mediaObject).webpageUrl.endsWith("?id=1"));

        // The toast count before the result comes back; exactly one more must follow, even though
        // the MainActivity built at the start also takes share results.
        int toasts = ShadowToast.shownToastCount();
        // The intent the share started is handed to WXEntryActivity, which brings the result back
        // into the app.
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // A condition that never holds just runs the looper up to the 200 limit, so a late second
        // toast would be counted.
        AppStart.idleUntil(() -> false, 200);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    /** Opens house type 11 and waits for its details. */
    static HouseTypeDetailsTwoActivity openHouseType() throws Exception {
        HouseTypeDetailsTwoActivity activity = Robolectric.buildActivity(HouseTypeDetailsTwoActivity.class,
                HouseTypeDetailsTwoActivity.createIntent(RuntimeEnvironment.getApplication(), "11")).setup().get();
        // houseDetail is set once the house type has loaded.
        await(() -> activity.houseDetail != null);
        return activity;
    }

    @Test
    public void houseTypeDetailsShowTheLayoutAndOpenPanoramaCommentsAndDialer() throws Exception {
        HouseTypeDetailsTwoActivity activity = openHouseType();
        assertEquals("A1户型", text(activity, R.id.houselayout_details_two_housename));
        // The panorama strip is the first child of the list view, and its first cell opens the
        // tour.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.houselayout_details_two_listview)).getChildAt(0);
        strip.getChildAt(0).performClick();
        assertEquals(PanoDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.houselayout_details_two_all_comment).performClick();
        Intent comments = shadowOf(activity).getNextStartedActivity();
        assertEquals(AllCommentActivity.class.getName(), comments.getComponent().getClassName());
        // a house type's comments are its premise's
        assertEquals("1", comments.getStringExtra("id"));
        // Like the premise page, the phone button asks first and then dials the same sales number.
        activity.findViewById(R.id.houselayout_details_two_phone_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.oktv).performClick();
        assertEquals("tel:400-000-0000", shadowOf(activity).getNextStartedActivity().getDataString());

        // The field is static, so it is cleared for the await to wait for this share's request
        // rather than one from an earlier test.
        Tencent.lastRequest = null;
        activity.findViewById(R.id.houselayout_details_two_shareimg).performClick();
        activity.shareItems[2].performClick();
        await(() -> Tencent.lastRequest != null);
        // The title is the layout name, while the target URL ends with the premise id rather than
        // house type id 11.
        assertEquals("A1户型", Tencent.lastRequest.getString("title"));
        assertTrue(Tencent.lastRequest.getString("targetUrl").endsWith("?id=1"));
        await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signedInUserCollectsAndBooksAHouseType() throws Exception {
        signIn();
        HouseTypeDetailsTwoActivity activity = openHouseType();
        activity.findViewById(R.id.houselayout_two_collview).performClick();
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        HouseTypeDetailsTwoActivity again = openHouseType(); // opened again, it shows the loaded state
        // The second screen shows the collect made from the first. The cancel is done from the
        // second screen, and the booking below from the first.
        assertTrue(again.collectImage.isSelected());
        again.findViewById(R.id.houselayout_two_collview).performClick();
        await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.houselayout_details_two_order_lookhoome).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_success_ok_btn) != null);
    }

    @Test
    public void intelligentChoiceListsTheMatchingPremises() throws Exception {
        IntelligentChoiceHouseActivity choice = Robolectric.buildActivity(IntelligentChoiceHouseActivity.class).setup().get();
        GridView decorate = choice.findViewById(R.id.intelligent_choice_house_decorate_state_gridview);
        // 精装修
        decorate.getAdapter().getView(1, null, decorate).findViewById(R.id.item_pop_premise_more_tv).performClick();
        // a budget of 900万
        ((android.widget.SeekBar) choice.findViewById(R.id.intelligent_choice_house_ideal_house_seekbar)).setProgress(900);
        choice.findViewById(R.id.intelligent_choice_house_sure_btn).performClick();
        Intent next = shadowOf(choice).getNextStartedActivity();
        // The started intent carries the picks, so building HotPremiseActivity from it shows the
        // filtered list.
        HotPremiseActivity list = Robolectric.buildActivity(HotPremiseActivity.class, next).setup().get();
        ListView rows = find(list.listFragment.getView(), ListView.class);
        // the decorated Shanghai premises: 滨江花园, 春申雅苑, 张江科创公寓
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() - rows.getFooterViewsCount() == 3);
    }

    @Test
    public void writtenCommentIsListedInAllCommentsOnceAfterTheOldOne() throws Exception {
        signIn();
        // Premise 1's comments. The first await needs at least one comment row, not counting
        // headers and footers.
        AllCommentActivity all = Robolectric.buildActivity(AllCommentActivity.class,
                AllCommentActivity.createIntent(RuntimeEnvironment.getApplication(), "1")).setup().get();
        ListView list = find(all.findViewById(R.id.fragment_all_comment), ListView.class);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        all.findViewById(R.id.all_comment_write).performClick();
        // The writer is started for a result, so the new comment reaches this list only through
        // receiveResult below.
        ShadowActivity.IntentForResult write = shadowOf(all).getNextStartedActivityForResult();
        WriteCommentActivity writer = Robolectric.buildActivity(WriteCommentActivity.class, write.intent).setup().get();
        // Every rating bar gets 4, so the form has a full set of scores before sending.
        for (int id : new int[]{R.id.write_comment_price_remark_ratingbar, R.id.write_comment_area_remark_ratingbar,
                R.id.write_comment_making_remark_ratingbar, R.id.write_comment_traff_remark_ratingbar, R.id.write_comment_envrion_remark_ratingbar}) {
            ((RatingBar) writer.findViewById(id)).setRating(4);
        }
        ((TextView) writer.findViewById(R.id.write_comment_content)).setText("交通方便");
        writer.findViewById(R.id.write_comment_send_btn).performClick();
        // The writer finishes on a successful send; the toast is checked afterwards.
        await(writer::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The writer's result intent is delivered by hand, as it would be when the writer returns.
        shadowOf(all).receiveResult(write.intent, android.app.Activity.RESULT_OK, shadowOf(writer).getResultIntent());
        // 张先生's comment, then the new one: each once
        await(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount() + 2);
        // Exactly two rows, the older comment first and the new one after it, with no repeat after
        // the reload.
        assertEquals("张先生", ((Comment) list.getAdapter().getItem(list.getHeaderViewsCount())).getUserName());
        assertEquals("交通方便", ((Comment) list.getAdapter().getItem(list.getHeaderViewsCount() + 1)).getContent());
    }

    @Test
    public void panoramasFilterByLayoutAndOpenTheTourAndThePremise() throws Exception {
        PanoActivity activity = Robolectric.buildActivity(PanoActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.pano_recycler_rv);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        // the layout tab's page is the second drop-down list: 一室 is row 1, only E1户型 has one room
        ListView layouts = find(activity.getDropDownMenu(), ListView.class, 1);
        // Row 1 of the layout list.
        layouts.performItemClick(null, 1, 1);
        await(() -> list.getAdapter().getItemCount() == 1);
        // Measured and laid out by hand so the RecyclerView has child views for getChildAt.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.pano_item_content_layout).performClick();
        Intent tour = shadowOf(activity).getNextStartedActivity();
        // Tapping the item content opens the tour at the server base plus /pano/31.
        assertEquals(StubServer.start(0) + "/pano/31", tour.getStringExtra("url"));
        View premiseLink = list.getChildAt(0).findViewById(R.id.pano_item_detail_tv);
        assertTrue(premiseLink.getWidth() > 0); // a label to see and tap
        premiseLink.performClick();
        // The detail label opens premise 3, the premise of that layout.
        assertEquals("3", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void decorationQuoteShowsTheTotalForTheCityAndArea() throws Exception {
        signIn();
        DecoratePriceActivity activity = Robolectric.buildActivity(DecoratePriceActivity.class).setup().get();
        // The user-count text comes from the server; waiting for it means the screen has loaded
        // before the city is picked.
        await(() -> text(activity, R.id.decorate_price_count_tv).contains("位用户"));
        activity.findViewById(R.id.decorate_price_city_tv).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The city picker is answered by hand with a City of id 3511, matching setUp.
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                new Intent().putExtra("city", new City(3511, "", "", "上海")));
        ((TextView) activity.findViewById(R.id.decorate_price_user_phone)).setText("13900001111");
        ((TextView) activity.findViewById(R.id.decorate_price_area_et)).setText("20");
        activity.findViewById(R.id.decorate_price_confirm_btn).performClick();
        // 20 is below the minimum of 30, so the form refuses it with a toast.
        assertEquals("房屋面积不能小于30", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.decorate_price_area_et)).setText("100");
        activity.findViewById(R.id.decorate_price_confirm_btn).performClick();
        // With 100 the quote comes back, the result block turns visible and the total shows with
        // two decimals.
        await(() -> activity.findViewById(R.id.decorate_price_result_ll).getVisibility() == View.VISIBLE);
        assertEquals("130000.00", text(activity, R.id.decorate_price_total_price_tv));
    }

    @Test
    public void aQuoteWithoutRoomsEmptiesTheShownDetails() throws Exception {
        signIn();
        DecoratePriceActivity activity = Robolectric.buildActivity(DecoratePriceActivity.class).setup().get();
        activity.findViewById(R.id.decorate_price_city_tv).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                new Intent().putExtra("city", new City(3511, "", "", "上海")));
        ((TextView) activity.findViewById(R.id.decorate_price_user_phone)).setText("13900001111");
        ((TextView) activity.findViewById(R.id.decorate_price_area_et)).setText("100");
        activity.findViewById(R.id.decorate_price_confirm_btn).performClick();
        ListView details = activity.findViewById(R.id.decorate_price_price_detail_lv);
        await(() -> details.getAdapter() != null && details.getAdapter().getCount() > 0);
        // Called directly on the activity: an empty detail list must empty the adapter rather than
        // keep the previous quote's rows.
        activity.setPriceDetails(new java.util.ArrayList<>()); // a quote whose detail list is empty
        assertEquals(0, details.getAdapter().getCount());
    }

    /** Fills the name, phone and city of a booking form and submits it; the success dialog closes the form. */
    static void book(android.app.Activity form, int name, int phone, int city, int submit) throws Exception {
        ((TextView) form.findViewById(name)).setText("张三");
        ((TextView) form.findViewById(phone)).setText("13900001111");
        // The city is picked through a screen started for a result and answered here, as in the
        // quote tests.
        form.findViewById(city).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                new Intent().putExtra("city", new City(3511, "", "", "上海")));
        form.findViewById(submit).performClick();
        // After submit the helper waits for the success dialog, whose ok button must finish the
        // form.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_success_ok_btn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_success_ok_btn).performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void freeInspectionIsBooked() throws Exception {
        signIn();
        FreeInspectHomeActivity form = Robolectric.buildActivity(FreeInspectHomeActivity.class,
                FreeInspectHomeActivity.newIntent(RuntimeEnvironment.getApplication(), "", 1)).setup().get();
        book(form, R.id.free_inspect_home_username, R.id.free_inspect_home_phone, R.id.free_inspect_home_city_rl, R.id.free_inspect_home_submit_btn);
    }

    @Test
    public void freeInspectionOpenedForAHouseBooksThatHouse() throws Exception {
        signIn();
        // Here the form carries house id 7, and the reservation list below must show that id.
        FreeInspectHomeActivity form = Robolectric.buildActivity(FreeInspectHomeActivity.class,
                FreeInspectHomeActivity.newIntent(RuntimeEnvironment.getApplication(), "7", 1)).setup().get();
        book(form, R.id.free_inspect_home_username, R.id.free_inspect_home_phone, R.id.free_inspect_home_city_rl, R.id.free_inspect_home_submit_btn);
        // The reservation list is read straight from the stub server over HTTP, for the user id
        // AppPrefs holds, or -1 if none.
        String list = StubServer.start(0) + "/reservation/list/?id=" + AppPrefs.getInstance().getLong("user_id", -1);
        try (java.io.InputStream in = new java.net.URL(list).openStream()) {
            // signIn registers a fresh user, so the first reservation under data.reservation is
            // this booking.
            JSONObject booked = new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONObject("data").getJSONArray("reservation").getJSONObject(0);
            assertEquals("7", booked.getString("houses_id"));
        }
    }

    @Test
    public void unknownHouseTypeShowsTheNoDataPage() throws Exception {
        signIn();
        HouseTypeDetailsActivity activity = Robolectric.buildActivity(HouseTypeDetailsActivity.class,
                HouseTypeDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), new HouseTypeInfo("999", ""))).setup().get();
        await(() -> "户型不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The no-data view is checked after the failure toast.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_no_data_load).getVisibility());
    }

    @Test
    public void measureAndDesignShowsTodaysCountAndIsBooked() throws Exception {
        signIn();
        MeasureDesignActivity form = Robolectric.buildActivity(MeasureDesignActivity.class,
                MeasureDesignActivity.newIntent(RuntimeEnvironment.getApplication(), "", 0)).setup().get();
        // The count text is filled from the server, and booking waits for it.
        await(() -> text(form, R.id.measure_design_count_tv).length() > 0);
        book(form, R.id.measure_design_username, R.id.measure_house_user_phone, R.id.measure_house_city_rl, R.id.measure_house_confirm_btn);
    }

    @Test
    public void collectedPremiseAndHouseTypeAreInTheFavouritesAndOpenTheirDetails() throws Exception {
        signIn();
        openPremise().findViewById(R.id.premise_details_two_collview).performClick();
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reset so the second await cannot be met by the first collect's toast.
        ShadowToast.reset();
        openHouseType().findViewById(R.id.houselayout_two_collview).performClick();
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        assertEquals("1", openFirstRow(activity, R.id.houses_recycler_rv).getStringExtra("id"));
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.favorite_content_vp)).setCurrentItem(1);
        assertEquals("11", openFirstRow(activity, R.id.house_type_recycler_rv).getStringExtra("id"));
    }

    /** Waits for the one row of a favourites list, taps it and returns the started Intent. */
    static Intent openFirstRow(android.app.Activity activity, int id) throws Exception {
        RecyclerView list = activity.findViewById(id);
        // Exactly one row, since the list holds only what this test's new user collected.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Measured and laid out by hand so the RecyclerView creates the row view before it is
        // clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void houseTypesTabListsTheLayoutsAndThePlotTabShowsBeforeAndAfterIt() throws Exception {
        PremiseDetailsTwoActivity activity = openPremise();
        activity.findViewById(R.id.premise_details_two_plot_content).performClick();
        // Tab switches run as fragment transactions, so the main looper is idled before checking
        // which fragment shows.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.plotFragment.isVisible());
        activity.findViewById(R.id.fragment_premise_details_two_all_house_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView layouts = activity.houseFragment.getView().findViewById(R.id.house_layout_listview);
        // Premise 1 has two house types; row 1 is id 12.
        assertEquals(2, layouts.getAdapter().getCount());
        layouts.performItemClick(null, 1, 1);
        assertEquals("12", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
        activity.findViewById(R.id.premise_details_two_plot_content).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Going back to the plot tab hides the house fragment rather than removing it.
        assertTrue(activity.plotFragment.isVisible() && activity.houseFragment.isHidden());
    }

    @Test
    public void panoramaPageLoadsTheTourAndSharesIt() throws Exception {
        PanoDetailActivity activity = Robolectric.buildActivity(PanoDetailActivity.class,
                new Intent().putExtra("title", "A1户型").putExtra("url", "http://pano.example/11")).setup().get();
        // The url extra is loaded into the WebView unchanged.
        assertEquals("http://pano.example/11", shadowOf((android.webkit.WebView) activity.findViewById(R.id.pano_detail_wv)).getLastLoadedUrl());
        activity.findViewById(R.id.header_share_iv).performClick();
        // Share item 0 on this page sends that same URL through WXAPIFactory.
        activity.shareItems[0].performClick();
        await(() -> WXAPIFactory.lastRequest != null);
        assertEquals("http://pano.example/11", ((WXWebpageObject) ((SendMessageToWX.Req) WXAPIFactory.lastRequest).message.mediaObject).webpageUrl);
    }

    @Test
    public void allPanoramasOfAHouseTypeAreListedAndOpenInTheBrowser() throws Exception {
        HouseTypeDetailsTwoActivity details = openHouseType();
        details.findViewById(R.id.houselayout_details_two_all_vr).performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        // The intent the all-VR button started is used to build the list screen.
        VRListActivity activity = Robolectric.buildActivity(VRListActivity.class, next).setup().get();
        ListView list = find(activity.findViewById(R.id.fragment_vr_list), ListView.class);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 1);
        list.performItemClick(null, 0, 0);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Tapping the row hands the tour URL to the browser with ACTION_VIEW.
        assertEquals(StubServer.start(0) + "/pano/11", browser.getDataString());
    }

    @Test
    public void theVrListKeepsItsRowsWhenItsViewIsRebuilt() throws Exception {
        VRListActivity activity = Robolectric.buildActivity(VRListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                VRListActivity.class).putExtra("houselayout_id", "11")).setup().get();
        android.support.v4.app.Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_vr_list);
        await(() -> find(list.getView(), ListView.class).getAdapter() != null);
        // taken off and put back, as on a back-stack return
        activity.getSupportFragmentManager().beginTransaction().detach(list).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(list).commitNow();
        // Lets any late reload run before the loading view and rows are checked.
        AppStart.idleUntil(() -> false, 200);
        assertEquals(View.GONE, list.getView().findViewById(R.id.view_loading).getVisibility());
        ListView rows = find(list.getView(), ListView.class);
        // The rebuilt view must show the one row again, with the loading view gone.
        assertEquals(1, rows.getAdapter().getCount() - rows.getFooterViewsCount());
    }

    @Test
    public void unknownPremiseShowsTheNoDataPage() throws Exception {
        PremiseDetailsTwoActivity activity = Robolectric.buildActivity(PremiseDetailsTwoActivity.class,
                PremiseDetailsTwoActivity.createIntent(RuntimeEnvironment.getApplication(), "999", "")).setup().get();
        // No premise has id 999, so the details page switches to the no-data view with its
        // message.
        await(() -> activity.findViewById(R.id.view_no_data_load).getVisibility() == View.VISIBLE);
        assertEquals("暂无数据，换个楼盘看看", text(activity, R.id.no_data_view));
    }
}
