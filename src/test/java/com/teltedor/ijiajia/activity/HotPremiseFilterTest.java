/*
 * Drives the hot-premise list screen for new-sale premises (type 2) against the stub server and
 * checks how its filters change the rows or the filter JSON. setUp builds the activity, finds its
 * ListView and waits for the three unfiltered rows. Each test then clicks a top-bar view or the
 * more popup, and either waits on rows() or parses buildFilterJson or filterJson. Grid cells and
 * popup rows are clicked through the adapters' own getView, so more_view must be clicked before
 * grid() or tap() are used. Waiting goes through PremiseJobsTest.await, since list loads answer on
 * the main looper.
 */
package com.teltedor.ijiajia.activity;

import static com.teltedor.ijiajia.activity.PremiseJobsTest.await;
import static com.teltedor.ijiajia.activity.PremiseJobsTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.teltedor.ijiajia.IjiajiaApplication;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.parser.CityPreferences;
import com.teltedor.ijiajia.model.AppConfig;
import com.teltedor.ijiajia.stubserver.StubServer;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The hot-premise filters: top popups, the "more" grids and their rules. */
@RunWith(RobolectricTestRunner.class)
public class HotPremiseFilterTest {
    /**
     * Rebuilt in setUp for every test, so no filter choice made on the activity carries from one
     * test to the next.
     */
    private HotPremiseActivity activity;
    /**
     * The ListView inside the list fragment, looked up by type rather than by id; rows() counts on
     * it.
     */
    private ListView list;

    @Before
    public void setUp() throws Exception {
        // Set before the activity is built below, so the server property is in place when the
        // screen starts.
        System.setProperty("ijiajia.server", StubServer.start(0));
        IjiajiaApplication.appContext = RuntimeEnvironment.getApplication();
        // Fixed to Shanghai, as the expected row counts in every test are for that city's
        // premises.
        AppConfig.CityInfo.cityId = 3511;
        AppConfig.CityInfo.cityName = "上海";
        // the app's singleton would keep an earlier test's preferences (areas of another city)
        org.robolectric.util.ReflectionHelpers.setStaticField(CityPreferences.class, "instance", null);
        // type 2: the new-sale premises, three of them in Shanghai
        activity = Robolectric.buildActivity(HotPremiseActivity.class,
                HotPremiseActivity.createIntent(RuntimeEnvironment.getApplication(), 2, "", 2, -1, "")).setup().get();
        list = find(activity.listFragment.getView(), ListView.class);
        // Checking for a non-null adapter first keeps rows() from dereferencing null; three is the
        // unfiltered count every test starts from.
        await(() -> list.getAdapter() != null && rows() == 3);
    }

    /** Premise rows shown (the list adds a load-more footer). */
    private int rows() {
        // Example: an adapter count of 4 with no header and one footer gives 3 premise rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Taps the cell at position in a "more" grid, as its row listener does. */
    private static void tap(HotPremiseActivity.FilterGridAdapter grid, int position) {
        // getView with a null convertView inflates a fresh cell, so the click reaches the
        // adapter's listener and its shared selection state, not a cell on screen.
        grid.getView(position, null, null).findViewById(R.id.item_pop_premise_more_tv).performClick();
    }

    private HotPremiseActivity.FilterGridAdapter grid(int id) {
        // The popup's content view is only used after more_view has been clicked, which every
        // caller does first.
        return (HotPremiseActivity.FilterGridAdapter) ((android.widget.GridView) activity.morePopup.getContentView().findViewById(id)).getAdapter();
    }

    @Test
    public void roomTypePickedInThePopupReloadsTheList() throws Exception {
        // Opening the room-type popup fills topPopupAdapter with room-type rows, clicked below
        // through getView like the grid cells.
        activity.findViewById(R.id.house_type_view).performClick();
        // row 1: 一室, only 春申雅苑 has one
        activity.topPopupAdapter.getView(1, null, null).findViewById(R.id.hot_prem_pop_tv).performClick();
        await(() -> rows() == 1);
        assertEquals("一室", activity.houseTypeText.getText().toString());
    }

    @Test
    public void totalPricePickedInThePopupShowsItsStep() throws Exception {
        activity.findViewById(R.id.total_price_view).performClick();
        // row 7: the step between 300 and 500 万
        activity.topPopupAdapter.getView(7, null, null).findViewById(R.id.hot_prem_pop_tv).performClick();
        // Only the label is checked here, not the row count.
        assertEquals("300-500万", activity.totalPriceText.getText().toString());
    }

    @Test
    public void moreGridsFilterTheListAndTakeAtMostThreeAreas() throws Exception {
        activity.findViewById(R.id.more_view).performClick();
        HotPremiseActivity.FilterGridAdapter areas = grid(R.id.hot_premise_tab_more_area_gridview);
        // Four taps against a limit of three: positions 0 to 2 give ids 1 to 3, and the fourth tap
        // adds nothing.
        for (int i = 0; i < 4; i++) {
            tap(areas, i);
        }
        assertEquals(Arrays.asList(1, 2, 3), activity.selectedAreaIds);
        tap(grid(R.id.hot_premise_tab_more_decorate_gridview), 1);
        // Nothing reaches the list until the sure button confirms the picks; the reload then
        // applies areas and decoration together.
        activity.morePopup.getContentView().findViewById(R.id.hot_premise_tab_more_decorate_sure).performClick();
        // a layout below 90 m² and decorated: 春申雅苑 and 张江科创公寓
        await(() -> rows() == 2);
    }

    @Test
    public void unconfirmedChoicesAreDroppedWhenTheMorePopupCloses() throws Exception {
        activity.findViewById(R.id.more_view).performClick();
        tap(grid(R.id.hot_premise_tab_more_area_gridview), 1);
        tap(grid(R.id.hot_premise_tab_more_floor_gridview), 1);
        // First round: area and floor position 1, confirmed with the sure button.
        activity.morePopup.getContentView().findViewById(R.id.hot_premise_tab_more_decorate_sure).performClick();
        activity.findViewById(R.id.more_view).performClick();
        // Second round, never confirmed: a repeat tap on the same area and a type pick.
        tap(grid(R.id.hot_premise_tab_more_area_gridview), 1);
        tap(grid(R.id.hot_premise_tab_more_type_gridview), 2);
        // Clicking the zone view closes the more popup without confirming, so the second round
        // must be rolled back to the first round's state.
        activity.findViewById(R.id.zone_view).performClick();
        JSONObject filter = new JSONObject(activity.buildFilterJson());
        // Floor position 1 survives as height id 2, and the dropped type pick leaves property
        // empty.
        assertEquals("[{\"id\":2}]", filter.getJSONArray("height").toString());
        assertEquals(0, filter.getJSONArray("property").length());
    }

    @Test
    public void twoUnconfirmedPicksInAGroupAreBothDroppedWhenTheMorePopupCloses() throws Exception {
        activity.findViewById(R.id.more_view).performClick();
        // Two picks in one group check that the rollback restores the whole group, not just the
        // last tap.
        tap(grid(R.id.hot_premise_tab_more_type_gridview), 1);
        tap(grid(R.id.hot_premise_tab_more_type_gridview), 2);
        activity.findViewById(R.id.zone_view).performClick();
        assertEquals(0, new JSONObject(activity.buildFilterJson()).getJSONArray("property").length());
    }

    @Test
    public void clearedGridsKeepTheirIds() throws Exception {
        activity.findViewById(R.id.more_view).performClick();
        // Clearing first and then picking position 0 must still give id 1: the clean button resets
        // selections without renumbering the cells.
        activity.morePopup.getContentView().findViewById(R.id.hot_premise_tab_more_clean_btn).performClick();
        tap(grid(R.id.hot_premise_tab_more_area_gridview), 0);
        activity.morePopup.getContentView().findViewById(R.id.hot_premise_tab_more_decorate_sure).performClick();
        // Read from the filterJson field after confirming, where the other tests call
        // buildFilterJson.
        assertEquals("[{\"id\":1}]", new JSONObject(activity.filterJson).getJSONArray("area").toString());
    }

    @Test
    public void keywordSearchNarrowsTheListAndClearingItRestoresIt() throws Exception {
        activity.searchEdit.setText("春申");
        // setText is followed by the IME search action to start the search; clearing the text
        // below needs no action for the full list to come back.
        activity.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> rows() == 1);
        activity.searchEdit.setText("");
        await(() -> rows() == 3);
    }

    @Test
    public void theEmptyPagesFeedbackButtonAsksForALoginFirst() throws Exception {
        activity.searchEdit.setText("无此楼盘");
        activity.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View suggest = activity.listFragment.getView().findViewById(R.id.btn_go_suggest);
        // The feedback button is on the list fragment's empty page, so the test waits for it to
        // show after the no-match search.
        await(suggest::isShown);
        suggest.performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // A refused click starts no activity at all.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A sessionId_login entry in the ijiajia preferences (mode 0, MODE_PRIVATE) is enough for
        // the second click to open feedback.
        RuntimeEnvironment.getApplication().getSharedPreferences("ijiajia", 0).edit()
                .putString("sessionId_login", "s1").commit();
        suggest.performClick();
        assertEquals(FeedbackActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void regionPickedInThePopupReloadsTheList() throws Exception {
        // the city comes first, its regions arrive from the server
        await(() -> activity.cityOptions.size() == 4);
        // The zone popup is opened only after all four city options are there, so the row clicked
        // below exists.
        activity.findViewById(R.id.zone_view).performClick();
        // row 1: 浦东, where only 张江科创公寓 is new
        activity.topPopupAdapter.getView(1, null, null).findViewById(R.id.hot_prem_pop_tv).performClick();
        await(() -> rows() == 1);
        assertEquals("浦东", activity.zoneText.getText().toString());
    }
}
