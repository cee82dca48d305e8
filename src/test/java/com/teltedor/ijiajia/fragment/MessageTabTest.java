/*
 * Robolectric tests of the main screen's message tab, backed by the local stub server.
 * openMessageTab builds MainActivity, clicks the tab and idles the looper, and it stores the
 * activity in the main field that the tests then query. Lists load asynchronously, so each test
 * polls the RecyclerView adapter through waitFor. After the adapter fills, the test measures and
 * lays out the list by hand so that rows exist to click. waitFor is package-visible and shared
 * with MapTabTest.
 */
package com.teltedor.ijiajia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.teltedor.ijiajia.AppStart;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.activity.MainActivity;
import com.teltedor.ijiajia.activity.MessageDetailActivity;
import com.teltedor.ijiajia.activity.PremiseDetailsTwoActivity;
import com.teltedor.ijiajia.model.AppConfig;
import com.teltedor.ijiajia.stubserver.StubServer;
import com.teltedor.ijiajia.util.HttpApi;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Tab 3 of the main screen: city messages (page 0) and user notices (page 1) from the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {
    /**
     * Set only by openMessageTab, so a test must call that before touching any view.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        System.setProperty("ijiajia.server", StubServer.start(0));
        // Reset per test because the city-change test leaves the static id at 1211.
        AppConfig.CityInfo.cityId = 3511; // as the start screen restores it
    }

    private void openMessageTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_message).performClick();
        // Idling runs the tab switch and any work it posts, so the message page is present before
        // its views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Delegates to AppStart.idleUntil with a ten-second limit and fails the test if the condition
     * never becomes true in time.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        assertTrue(AppStart.idleUntil(done, 10_000));
    }

    /**
     * The cast fails for any view that is not a RecyclerView; callers check for null because the
     * adapter may not be set yet.
     */
    private static RecyclerView.Adapter<?> adapterOf(View list) {
        return ((RecyclerView) list).getAdapter();
    }

    @Test
    public void cityMessagesListAndOpenTheDetail() throws Exception {
        openMessageTab();
        View list = main.findViewById(R.id.message_recycler_rv);
        waitFor(() -> adapterOf(list) != null && adapterOf(list).getItemCount() > 0);
        RecyclerView recycler = (RecyclerView) list;
        // The list is measured and laid out to a fixed 480 by 800 size by hand; until a layout
        // pass runs it has no child rows, and getChildAt(0) would return null.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 800);
        View row = recycler.getChildAt(0);
        assertEquals("上海新盘月报", ((TextView) row.findViewById(R.id.message_item_title_tv)).getText().toString());
        row.performClick();
        // The started intent is passed to buildActivity, so the detail screen gets exactly the
        // extras the row click supplied.
        Intent started = shadowOf(main).getNextStartedActivity();
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, started).setup().get();
        assertEquals("上海新盘月报", ((TextView) detail.findViewById(R.id.message_detail_title_tv)).getText().toString());
        detail.findViewById(R.id.header_share_iv).performClick();
        // Idling lets the share click open its popup before the latest popup window is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        View weixin = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_weixin);
        weixin.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The last request recorded by WXAPIFactory must be a SendMessageToWX.Req whose media
        // object is a web page; its URL must end in the detail path of message id 1.
        WXWebpageObject page = (WXWebpageObject) ((SendMessageToWX.Req) WXAPIFactory.lastRequest).message.mediaObject;
        assertTrue(page.webpageUrl.endsWith("messagedetail/?id=1"));
    }

    @Test
    public void userNoticesListAndOpenThePremise() throws Exception {
        // commit writes the user id synchronously, so it is stored before the reservation and the
        // notice page read it.
        RuntimeEnvironment.getApplication().getSharedPreferences("ijiajia", 0).edit().putLong("user_id", 900).commit();
        AtomicReference<String> booked = new AtomicReference<>();
        // Booking a viewing of premise 4 for user 900 creates the notice checked below. Either
        // callback fills booked, so the following wait ends on success or error alike.
        HttpApi.addReservation("4", 3, 900, "张三", "3511", "13800000000", booked::set, error -> booked.set("error"));
        waitFor(() -> booked.get() != null);
        openMessageTab();
        // Clicking the notice entry switches to the notices page; the looper is idled so its list
        // exists before it is looked up.
        main.findViewById(R.id.msg_notify_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View list = main.findViewById(R.id.notify_recycler_rv);
        waitFor(() -> adapterOf(list) != null && adapterOf(list).getItemCount() > 0);
        RecyclerView recycler = (RecyclerView) list;
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 800);
        recycler.getChildAt(0).performClick();
        Intent started = shadowOf(main).getNextStartedActivity(); // the newest notice: the viewing booked above
        assertEquals(PremiseDetailsTwoActivity.class.getName(), started.getComponent().getClassName());
        // The id extra must name the premise booked at the top of the test.
        assertEquals("4", started.getStringExtra("id"));
    }

    @Test
    public void aCityChangeReloadsTheMessagesOfTheNewCity() throws Exception {
        openMessageTab();
        View list = main.findViewById(R.id.message_recycler_rv);
        // City 3511 has exactly two messages on the stub server, so the later drop to one shows
        // that a reload happened.
        waitFor(() -> adapterOf(list) != null && adapterOf(list).getItemCount() == 2);
        AppConfig.CityInfo.cityId = 1211;
        // The id is changed before the broadcast, because the broadcast carries no city.
        main.sendBroadcast(new Intent("ijiajia.city.change"));
        waitFor(() -> adapterOf(list).getItemCount() == 1);
    }
}
