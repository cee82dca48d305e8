/*
 * Follows a city change from the home screen's city label into CityActivity and back, and checks
 * SelectCityActivity's hot-city grid and search filter, all against the stub server. Before any
 * screen is built, setUp points the app at the stub and sets AppConfig.CityInfo.cityId, so every
 * test starts from the same current city. Waits go through AppStart.idleUntil with a ten-second
 * limit, and a timeout becomes an assertion failure. pick() chains the whole round trip: it clicks
 * the label, builds CityActivity from the captured intent, taps the named row, and hands the
 * result intent back to MainActivity. It then waits for the home content to hide and reappear.
 */
package com.teltedor.ijiajia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.teltedor.ijiajia.AppStart;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.model.AppConfig;
import com.teltedor.ijiajia.model.City;
import com.teltedor.ijiajia.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Changing the city: home city label → CityActivity (location row, hot cities, cities.json) → home saves it. */
@RunWith(RobolectricTestRunner.class)
public class CityPickTest {

    @Before
    public void setUp() throws Exception {
        System.setProperty("ijiajia.server", StubServer.start(0));
        // This is shared static state, so each test resets it; the located row's id is later
        // checked against this same value.
        AppConfig.CityInfo.cityId = 3511;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // A timeout fails the test instead of letting it hang.
        assertTrue(AppStart.idleUntil(done, 10_000));
    }

    private static City row(ListView list, int position) {
        // Rows are read from the adapter, so positions follow the adapter's order; position 0 is
        // the located row.
        return (City) list.getAdapter().getItem(position);
    }

    @Test
    public void locateThenPickACityAndHomeSavesItWithItsAreas() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fragment_hometwo_city).performClick();
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(CityActivity.class.getName(), request.getComponent().getClassName());

        CityActivity city = Robolectric.buildActivity(CityActivity.class, request).setup().get();
        ListView list = (ListView) city.findViewById(R.id.city_content_lv);
        // Rows are filled asynchronously, so the test waits for the adapter to exist and hold more
        // than four rows before tapping.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 4);
        // the located row: a tap on it retries, and the fix ("上海市") names a listed city
        shadowOf(list).performItemClick(0);
        // Waits until the repeated location lookup has replaced row 0 with the listed city's name.
        waitFor(() -> "上海".equals(row(list, 0).getName()));
        for (int i = 0; i < 30; i++) { // the fix stays shown
            // Sleeping and idling repeatedly gives any late location callback a chance to
            // overwrite row 0 before its id is checked.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The located row carries the id that setUp gave the current city.
        assertEquals(3511, row(list, 0).getId());

        shadowOf(list).performItemClick(1); // hot city 北京
        // Picking a row finishes CityActivity at once; its result intent is then delivered to
        // MainActivity by hand.
        assertTrue(city.isFinishing());
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(city).getResultIntent());
        // The home screen stores the picked city's id in the ijiajia preferences; 0 is the default
        // when nothing was saved.
        assertEquals(1211, RuntimeEnvironment.getApplication().getSharedPreferences("ijiajia", 0).getInt("c_city_id", 0));
        // The new city's areas arrive later, so the test polls the all_counties entry in a second
        // preferences file until it names a Beijing district.
        waitFor(() -> RuntimeEnvironment.getApplication().getSharedPreferences("shpUtis", 0)
                .getString("all_counties", "").contains("海淀"));
    }

    /** Home city label → CityActivity → the row named name → home takes the result and reloads. */
    private static void pick(MainActivity main, String name) throws Exception {
        // The content view is captured before the click so that the visibility checks refer to the
        // home content.
        View content = main.findViewById(R.id.fragment_home_two_content_view);
        main.findViewById(R.id.fragment_hometwo_city).performClick();
        Intent request = shadowOf(main).getNextStartedActivity();
        CityActivity city = Robolectric.buildActivity(CityActivity.class, request).setup().get();
        ListView list = (ListView) city.findViewById(R.id.city_content_lv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 4);
        // The search starts at 1, so the located row at 0 is never matched; the name must be
        // present in the list.
        int i = 1;
        while (!name.equals(row(list, i).getName())) {
            i++;
        }
        shadowOf(list).performItemClick(i);
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(city).getResultIntent());
        // Right after the result, the home content is hidden while it reloads, and it must then
        // become visible again.
        assertEquals(View.GONE, content.getVisibility());
        waitFor(() -> content.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theNewestGridShowsTheCitysOtherNewPremisesAndAFailedReloadKeepsThem() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.fragment_home_content_two_newsell_gridview);
        TextView top = main.findViewById(R.id.fragment_home_content_two_newsell_onetitle);
        // Three new premises, minus the one shown in the top slot, leave two in the grid.
        waitFor(() -> grid.getCount() == 2); // 上海's three new premises, the first one on top
        String first = top.getText().toString();
        // The home page request fails during this pick to show that a failed reload keeps the
        // previous top title and grid; the removal sits in finally so that later picks reach the
        // server.
        StubServer.failing.add("/home/page/");
        try {
            pick(main, "北京");
        } finally {
            StubServer.failing.remove("/home/page/");
        }
        assertEquals(first, top.getText().toString());
        assertEquals(2, grid.getCount());

        // The same city is picked again with the server answering, and the grid now shows one
        // premise.
        pick(main, "北京");
        assertEquals(1, grid.getCount());
        pick(main, "广州"); // one new premise: it goes on top, the grid is left empty
        assertEquals("天河云璟", top.getText().toString());
        assertEquals(0, grid.getCount());
    }

    @Test
    public void theLetterIndexPassesACityWithoutALetter() throws Exception {
        // showCities is fed the list directly, so no server load is needed; the first city has a
        // null letter and an empty slug.
        CityActivity city = Robolectric.buildActivity(CityActivity.class).setup().get();
        // a city whose slug was empty has no letter
        city.showCities(java.util.Arrays.asList(new City(1, null, "", "某市"), new City(1211, "B", "beijing", "北京")));
        View index = city.findViewById(R.id.city_index_iv);
        index.layout(0, 0, 20, 560); // 28 entries of 20: "B" is the fourth
        // A touch at y 70 on 20-pixel entries lands in entry 70 / 20 = 3. The letterless city at
        // position 0 is passed over, so the letter's city at position 1 is selected.
        index.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 70, 0));
        assertEquals(1, city.cityListView.getSelectedItemPosition());
    }

    @Test
    public void selectCityReturnsTheTappedHotCityAndTheFilteredListRow() throws Exception {
        Intent order = new Intent(RuntimeEnvironment.getApplication(), SelectCityActivity.class).putExtra("is_order", true);
        SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class, order).setup().get();
        shadowOf(select.hotGridView).performItemClick(0);
        assertEquals(1211, ((City) shadowOf(select).getResultIntent().getParcelableExtra("city")).getId());

        select = Robolectric.buildActivity(SelectCityActivity.class, order).setup().get();
        // An effectively final copy for the lambda, since select is reassigned above.
        SelectCityActivity screen = select;
        waitFor(() -> screen.cityAdapter != null);
        ((android.widget.EditText) select.findViewById(R.id.select_city__my_search_et)).setText("guang");
        // Right after setText, the pinyin prefix has already filtered the list to exactly one
        // city.
        assertEquals(1, select.cityAdapter.getCount());
        // Position 1 is the first city row, because position 0 is the hot-city header.
        shadowOf(select.cityListView).performItemClick(1); // row 0 is the hot-city header
        assertEquals("广州", ((City) shadowOf(select).getResultIntent().getParcelableExtra("city")).getName());
    }

    @Test
    public void aLocatedCityOutsideTheListIsShownButCannotBePicked() throws Exception {
        // The property is set before the screen is built and cleared in finally, so other tests
        // get the default location result.
        System.setProperty("ijiajia.location.city", "拉萨市");
        try {
            CityActivity city = Robolectric.buildActivity(CityActivity.class).setup().get();
            ListView list = (ListView) city.findViewById(R.id.city_content_lv);
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 4);
            shadowOf(list).performItemClick(0);
            // The first tap repeats the location lookup; only once row 0 carries the new name does
            // the second tap reach the not-open-city toast.
            waitFor(() -> "拉萨市".equals(row(list, 0).getName()));
            shadowOf(list).performItemClick(0);
            assertEquals("未开放此城市，敬请期待", ShadowToast.getTextOfLatestToast());
            // The screen stays open because a city outside the list cannot be picked.
            assertFalse(city.isFinishing());
        } finally {
            System.clearProperty("ijiajia.location.city");
        }
    }

    @Test
    public void searchTypedBeforeTheCitiesLoadFiltersThemWhenTheyArrive() throws Exception {
        List<Runnable> load = new ArrayList<>();
        // Queued AsyncTasks are collected instead of run, so the search text can be typed while
        // the city load is still pending.
        ShadowPausedAsyncTask.overrideExecutor(load::add);
        try {
            SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
            ((EditText) select.findViewById(R.id.select_city__my_search_et)).setText("guang");
            // The held tasks run only after typing, so the filter must be applied when the cities
            // arrive.
            load.forEach(Runnable::run);
            waitFor(() -> select.cityAdapter != null);
            assertEquals(1, select.cityAdapter.getCount());
        } finally {
            // Resetting the executor to null in finally lets later tests run AsyncTasks the
            // default way.
            ShadowPausedAsyncTask.overrideExecutor(null);
        }
    }
}
