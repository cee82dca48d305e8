/*
 * Turns a stored POI search result into at most ten map markers, choosing the icon by category,
 * and routes marker taps back to that POI's index in the result. setPoiResult must be called
 * before the base class's addOverlays, because getOverlayOptions reads the stored result and
 * category only at that time. Each marker carries its POI index in a Bundle under "index".
 * onMarkerClick reads that index and passes it to onPoiClick, a hook for subclasses; polyline
 * clicks are ignored.
 */
package com.teltedor.ijiajia.map.overlay;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.teltedor.ijiajia.R;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlayManager extends OverlayManager {
    private PoiResult poiResult = null;
    private int category;

    public PoiOverlayManager(BaiduMap baiduMap) {
        super(baiduMap);
    }

    /**
     * Only stores the values; the markers on the map change once addOverlays is called afterwards.
     */
    public void setPoiResult(PoiResult result, int category) {
        this.poiResult = result;
        this.category = category;
    }

    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        // Stays null when there is no result or no POI list, which addOverlays treats as nothing
        // to add.
        List<OverlayOptions> markerList = null;
        if (poiResult != null && poiResult.getAllPoi() != null) {
            markerList = new ArrayList<OverlayOptions>();
            int markerNum = 0;
            // markerNum counts only POIs that have a location, so the cap of ten applies to placed
            // markers, not to list positions; if the first two POIs lack a location, markers come
            // from indexes 2 through 11.
            for (int i = 0; i < poiResult.getAllPoi().size() && markerNum < 10; i++) {
                if (poiResult.getAllPoi().get(i).location == null) {
                    continue;
                }
                markerNum++;
                Bundle bundle = new Bundle();
                // The stored index is the position in getAllPoi(), skipped entries included, so
                // onPoiClick can look the POI up in getPoiResult() directly.
                bundle.putInt("index", i);
                int drawable;
                // Categories 1 to 7 each pick their own icon; any other value, including 0, falls
                // back to the generic location icon.
                switch (category) {
                    case 1:
                        drawable = R.mipmap.icon_map_bus;
                        break;
                    case 2:
                        drawable = R.mipmap.icon_map_metro;
                        break;
                    case 3:
                        drawable = R.mipmap.icon_map_school;
                        break;
                    case 4:
                        drawable = R.mipmap.icon_map_repast;
                        break;
                    case 5:
                        drawable = R.mipmap.icon_map_hospital;
                        break;
                    case 6:
                        drawable = R.mipmap.icon_map_bank;
                        break;
                    case 7:
                        drawable = R.mipmap.icon_map_shopping;
                        break;
                    default:
                        drawable = R.mipmap.icon_map_location;
                }
                MarkerOptions option = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(drawable)).extraInfo(bundle)
                        .position(poiResult.getAllPoi().get(i).location);
                markerList.add(option);
            }
        }
        return markerList;
    }

    public PoiResult getPoiResult() {
        return poiResult;
    }

    /**
     * Returning false leaves the tap unconsumed; subclasses override this to react to a POI.
     */
    public boolean onPoiClick(int index) {
        return false;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Markers placed on the same map by other managers or code are left to other listeners.
        if (!overlays.contains(marker)) {
            return false;
        }
        if (marker.getExtraInfo() != null) {
            return onPoiClick(marker.getExtraInfo().getInt("index"));
        }
        return false;
    }


    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }

}
