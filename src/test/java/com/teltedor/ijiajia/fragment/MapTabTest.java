package com.teltedor.ijiajia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.activity.MainActivity;
import com.teltedor.ijiajia.activity.PremiseDetailsTwoActivity;
import com.teltedor.ijiajia.model.AppConfig;
import com.teltedor.ijiajia.stubserver.StubServer;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Tab 2: the location fix centres the map, the nearby premises become markers, a marker opens its panel. */
@RunWith(RobolectricTestRunner.class)
public class MapTabTest {

    @Before
    public void setUp() throws Exception {
        System.setProperty("ijiajia.server", StubServer.start(0));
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
        main.findViewById(R.id.main_tab_map).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MapFragment map = (MapFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MapFragment).findFirst().get();
        List<?> overlays = (List<?>) mapField(map.baiduMap, "overlays");
        MessageTabTest.waitFor(() -> !overlays.isEmpty());

        Marker first = (Marker) overlays.get(0);
        ((BaiduMap.OnMarkerClickListener) mapField(map.baiduMap, "markerListener")).onMarkerClick(first);
        assertEquals(View.VISIBLE, main.findViewById(R.id.map_houses_layout).getVisibility());
        String name = ((TextView) main.findViewById(R.id.map_houses_title_tv)).getText().toString();
        main.findViewById(R.id.map_houses_rl).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(PremiseDetailsTwoActivity.class.getName(), details.getComponent().getClassName());
        assertTrue(details.getExtras().toString().contains(name));
    }
}
