/*
 * Exercises BaiduPoiActivity, the map screen around a premise, under Robolectric: category
 * searches that add markers, the premise marker's info window, and the popup that hands directions
 * to an installed Baidu or Amap app. The tests read private fields of the map, info window and
 * activity by reflection through field(), and they call the captured marker listener directly in
 * place of a tap. Each screen is opened through BaiduPoiActivity.start, so it receives the same
 * intent a caller would build. The main looper is idled afterwards, so posted work such as search
 * results lands before the assertions.
 */
package com.teltedor.ijiajia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.teltedor.ijiajia.R;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What is around a premise: nearby search by category, a POI's detail, and directions in the Baidu map app. */
@RunWith(RobolectricTestRunner.class)
public class BaiduPoiTest {

    static Object field(Class<?> type, Object owner, String name) throws Exception {
        // The class passed must be the one that declares the field, since getDeclaredField does
        // not search superclasses.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static BaiduPoiActivity open() {
        // The default target point; the locale test expects these coordinates, padded to six
        // decimals, in the directions URIs.
        return open(new LatLng(31.2304, 121.4737));
    }

    private static BaiduPoiActivity open(LatLng target) {
        // start is given the application context, so the started intent is taken from the
        // application's shadow rather than from an activity.
        BaiduPoiActivity.start(RuntimeEnvironment.getApplication(), target, "滨江花园", "浦东新区滨江大道1号");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BaiduPoiActivity poi = Robolectric.buildActivity(BaiduPoiActivity.class, intent).setup().get();
        // Idling runs the work the screen posted during setup before the test touches the map.
        shadowOf(Looper.getMainLooper()).idle();
        return poi;
    }

    @Test
    public void locationMarkerOpensDirectionsInTheBaiduApp() throws Exception {
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Registering a package under the Baidu map name makes the shadow package manager report
        // that app as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        BaiduPoiActivity poi = open();
        // The marker listener is read from BaiduMap's private field and called directly with the
        // premise marker.
        BaiduMap.OnMarkerClickListener markers = (BaiduMap.OnMarkerClickListener) field(BaiduMap.class, poi.baiduMap, "markerListener");
        markers.onMarkerClick(poi.locationMarker);
        InfoWindow window = (InfoWindow) field(BaiduMap.class, poi.baiduMap, "infoWindow");
        ((View) field(InfoWindow.class, window, "view")).findViewById(R.id.map_poi_location_path_tv).performClick();
        // The directions popup is the activity's thirdMapPopup; its Baidu row must start an intent
        // aimed at that package with the bdapp scheme.
        View popup = ((android.widget.PopupWindow) field(BaiduPoiActivity.class, poi, "thirdMapPopup")).getContentView();
        popup.findViewById(R.id.pop_thirdmap_baidu_tv).performClick();
        Intent directions = shadowOf(poi).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", directions.getPackage());
        assertEquals("bdapp", directions.getScheme());
    }

    @Test
    public void directionsCarryPointCoordinatesUnderACommaLocale() throws Exception {
        Locale locale = Locale.getDefault();
        // Under a German default locale, number formatting that follows the locale writes commas
        // as decimal separators; the expected URIs keep dots, so the coordinates must be formatted
        // independently of it.
        Locale.setDefault(Locale.GERMANY);
        try {
            for (String name : new String[]{"com.baidu.BaiduMap", "com.autonavi.minimap"}) {
                PackageInfo app = new PackageInfo();
                app.packageName = name;
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
            }
            BaiduPoiActivity poi = open();
            poi.locationPresenter.navigateBaidu();
            // Six decimals each: 31.2304 becomes 31.230400 and 121.4737 becomes 121.473700, and
            // the single comma between them separates latitude from longitude.
            assertTrue(shadowOf(poi).getNextStartedActivity().getDataString().contains("latlng:31.230400,121.473700|"));
            poi.locationPresenter.navigateAmap();
            assertTrue(shadowOf(poi).getNextStartedActivity().getDataString().contains("&slat=31.230400&slon=121.473700&"));
        } finally {
            // Restoring the locale in finally keeps a failure here from leaving other tests under
            // German formatting.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aScreenPausedBeforeItsFirstFixLocatesAgainOnResume() throws Exception {
        BaiduPoiActivity.start(RuntimeEnvironment.getApplication(), new LatLng(31.2304, 121.4737), "滨江花园", "浦东新区滨江大道1号");
        ActivityController<BaiduPoiActivity> screen = Robolectric.buildActivity(BaiduPoiActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        screen.get().currentLocation = null; // as if paused before the first fix came
        // Pausing and then resuming with no location must start locating again; once the looper
        // has run, getLocation must return a value.
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.get().getLocation());
    }

    @Test
    public void categorySearchMarksNearbyPlacesAndATapShowsTheirName() throws Exception {
        BaiduPoiActivity poi = open();
        // The bus category button starts a nearby search, and idling lets its results add markers.
        poi.findViewById(R.id.baidupoi_bus_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<?> overlays = (List<?>) field(BaiduMap.class, poi.baiduMap, "overlays");
        // At least two overlays must exist, so the search added markers beyond the first.
        assertFalse(overlays.size() <= 1);
        // The last overlay is taken as a found place; tapping it must toast a text containing the
        // category name.
        Marker place = (Marker) overlays.get(overlays.size() - 1);
        ((BaiduMap.OnMarkerClickListener) field(BaiduMap.class, poi.baiduMap, "markerListener")).onMarkerClick(place);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals(true, ShadowToast.getTextOfLatestToast().contains("公交"));
        // the place itself keeps its info window after a search
        ((BaiduMap.OnMarkerClickListener) field(BaiduMap.class, poi.baiduMap, "markerListener")).onMarkerClick(poi.locationMarker);
        // Taps on the premise marker must still open its info window once search markers are on
        // the map.
        assertNotNull(field(BaiduMap.class, poi.baiduMap, "infoWindow"));
    }

    @Test
    public void nothingNearbyAndAMissingMapAppAreToldToTheUser() throws Exception {
        // A second target point, for which the school search must end in the no-result toast.
        BaiduPoiActivity poi = open(new LatLng(29.65, 91.13));
        poi.findViewById(R.id.baidupoi_school_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未找到结果", ShadowToast.getTextOfLatestToast());

        BaiduMap.OnMarkerClickListener markers = (BaiduMap.OnMarkerClickListener) field(BaiduMap.class, poi.baiduMap, "markerListener");
        markers.onMarkerClick(poi.locationMarker);
        InfoWindow window = (InfoWindow) field(BaiduMap.class, poi.baiduMap, "infoWindow");
        ((View) field(InfoWindow.class, window, "view")).findViewById(R.id.map_poi_location_path_tv).performClick();
        View popup = ((android.widget.PopupWindow) field(BaiduPoiActivity.class, poi, "thirdMapPopup")).getContentView();
        // No map app is installed in this test, so the Amap row must show the not-installed toast.
        popup.findViewById(R.id.pop_thirdmap_gaode_tv).performClick();
        assertEquals("未安装高德地图", ShadowToast.getTextOfLatestToast());
    }
}
