/*
 * Robolectric tests of the main screen's map tab, run against a local stub server. Each test
 * builds MainActivity, clicks the map tab and idles the main looper so the MapFragment exists. The
 * tests then read the map's private overlay list and marker listener by reflection. They poll
 * those objects and the views with MessageTabTest.waitFor until the asynchronous loads settle.
 * City id, location and failing stub paths are static or system-wide state, so each test sets what
 * it needs, and tests that change it restore it in a finally block.
 */
package com.teltedor.ijiajia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.activity.MainActivity;
import com.teltedor.ijiajia.activity.PremiseDetailsTwoActivity;
import com.teltedor.ijiajia.model.AppConfig;
import com.teltedor.ijiajia.model.City;
import com.teltedor.ijiajia.stubserver.StubServer;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Tab 2: the location fix centres the map, the nearby premises become markers, a marker opens its panel. */
@RunWith(RobolectricTestRunner.class)
public class MapTabTest {

    @Before
    public void setUp() throws Exception {
        // The stub server is started and its address published before any activity is built,
        // because MainActivity is only created inside the tests.
        System.setProperty("ijiajia.server", StubServer.start(0));
        // cityId is a static field that outlives a single test, and one test switches it to 1211,
        // so it is reset before every test.
        AppConfig.CityInfo.cityId = 3511;
    }

    /** What the map SDK keeps of the fragment's map: the overlays and the marker listener. */
    static Object mapField(BaiduMap map, String name) throws Exception {
        Field field = BaiduMap.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(map);
    }

    @Test
    public void nearbyPremisesShowAsMarkersAndATappedOneOpensItsDetails() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MapFragment map = openMap(main);
        // The overlay list is fetched once, so later waits poll this same object as markers are
        // added.
        List<?> overlays = (List<?>) mapField(map.baiduMap, "overlays");
        MessageTabTest.waitFor(() -> !overlays.isEmpty());

        // The overlay is cast to Marker, so a non-marker first overlay would fail here with
        // ClassCastException.
        Marker first = (Marker) overlays.get(0);
        ((BaiduMap.OnMarkerClickListener) mapField(map.baiduMap, "markerListener")).onMarkerClick(first);
        // Invoking the stored listener runs the same handler a tap on the marker would, and that
        // handler must reveal the premise panel.
        assertEquals(View.VISIBLE, main.findViewById(R.id.map_houses_layout).getVisibility());
        // The panel title is kept so the detail intent can be checked for it afterwards.
        String name = ((TextView) main.findViewById(R.id.map_houses_title_tv)).getText().toString();
        main.findViewById(R.id.map_houses_rl).performClick();
        // getNextStartedActivity returns the intent the panel click started and takes it off
        // Robolectric's queue.
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(PremiseDetailsTwoActivity.class.getName(), details.getComponent().getClassName());
        // The check is loose: it passes if any extra's printed form contains the panel title.
        assertTrue(details.getExtras().toString().contains(name));
    }

    /**
     * Clicks the map tab, then idles the main looper so the fragment transaction has run before
     * the fragment list is searched. get() throws NoSuchElementException if no MapFragment was
     * added.
     */
    private static MapFragment openMap(MainActivity main) {
        main.findViewById(R.id.main_tab_map).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (MapFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MapFragment).findFirst().get();
    }

    @Test
    public void areaFilterKeepsItsPremisesAndACityChangeReloadsTheAreas() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MapFragment map = openMap(main);
        List<?> overlays = (List<?>) mapField(map.baiduMap, "overlays");
        // City 3511 yields four markers before any area filter is applied.
        MessageTabTest.waitFor(() -> overlays.size() == 4);
        ListView areas = (ListView) main.findViewById(R.id.dropdown_lv); // the first tab's page
        MessageTabTest.waitFor(() -> areas.getAdapter() != null && areas.getAdapter().getCount() == 4);
        // Position 2 of this list is 徐汇, so only premises in that area should remain.
        shadowOf(areas).performItemClick(2); // 不限, 浦东, 徐汇, 闵行
        // The filter leaves a single marker, which must belong to the premise checked below.
        MessageTabTest.waitFor(() -> overlays.size() == 1);
        ((BaiduMap.OnMarkerClickListener) mapField(map.baiduMap, "markerListener")).onMarkerClick((Marker) overlays.get(0));
        assertEquals("徐汇晶苑", ((TextView) main.findViewById(R.id.map_houses_title_tv)).getText().toString());

        // The static city id changes first, because the broadcast only signals the change and the
        // screens then reload for the current id.
        AppConfig.CityInfo.cityId = 1211;
        main.sendBroadcast(new Intent("ijiajia.city.change"));
        // The adapter is read again on each poll, so the check also passes when the reload
        // installs a new adapter; row 1 of the new list must be 朝阳.
        MessageTabTest.waitFor(() -> "朝阳".equals(((City) areas.getAdapter().getItem(1)).getName()));
    }

    @Test
    public void noPremiseNearTheFixIsToldToTheUser() throws Exception {
        // A fix at these coordinates is expected to have no premise nearby; the properties must be
        // set before the activity is built.
        System.setProperty("ijiajia.location.lat", "29.65");
        System.setProperty("ijiajia.location.lng", "91.13");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            openMap(main);
            // String.valueOf turns a missing toast into "null", so the poll keeps waiting instead
            // of throwing.
            MessageTabTest.waitFor(() -> "未发现楼盘".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        } finally {
            System.clearProperty("ijiajia.location.lat");
            System.clearProperty("ijiajia.location.lng");
        }
    }

    @Test
    public void areaTabAsksAgainForAnAreaListThatFailed() throws Exception {
        // Requests to the area-list path fail while the markers load, so the area list is missing
        // when the tab is first shown.
        StubServer.failing.add("/location/region/area_list/");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            MapFragment map = openMap(main);
            List<?> overlays = (List<?>) mapField(map.baiduMap, "overlays");
            MessageTabTest.waitFor(() -> overlays.size() == 4);
            // The failure is lifted before the tab click, so only a new request made by the click
            // can fill the list.
            StubServer.failing.remove("/location/region/area_list/");
            ((ViewGroup) main.findViewById(R.id.dropdown_tab_ll)).getChildAt(0).performClick(); // 区域
            ListView areas = (ListView) main.findViewById(R.id.dropdown_lv);
            MessageTabTest.waitFor(() -> areas.getAdapter() != null && areas.getAdapter().getCount() == 4);
        } finally {
            StubServer.failing.remove("/location/region/area_list/");
        }
    }
}
