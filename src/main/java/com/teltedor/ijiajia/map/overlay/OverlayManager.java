/*
 * Adds a batch of map overlays to a BaiduMap, removes them again as a group, and can move the
 * camera to enclose the markers it added. Subclasses supply the options through getOverlayOptions.
 * addOverlays first clears everything this manager added before, so calling it again replaces the
 * overlays instead of stacking them. The overlays list holds the handles the map returns;
 * removeOverlays, zoomToFit and subclass click callbacks all read it.
 */
package com.teltedor.ijiajia.map.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {
    /**
     * Handles returned by map.addOverlay, in the order they were added; it is package-visible so
     * subclasses can test whether a clicked marker belongs to this manager.
     */
    List<Overlay> overlays = null;
    /**
     * A null map makes each public method return at once without touching either list.
     */
    BaiduMap map = null;
    private List<OverlayOptions> optionsList = null;

    public OverlayManager(BaiduMap map) {
        this.map = map;
        if (optionsList == null) {
            optionsList = new ArrayList<>();
        }
        if (overlays == null) {
            overlays = new ArrayList<>();
        }
    }

    public abstract List<OverlayOptions> getOverlayOptions();

    public final void addOverlays() {
        if (map == null) {
            return;
        }
        removeOverlays();
        // A subclass that returns null adds nothing, so the map is left empty after the removal
        // above; getOverlayOptions is called twice here and builds a fresh list each time.
        if (getOverlayOptions() != null) {
            optionsList.addAll(getOverlayOptions());
        }
        for (OverlayOptions option : optionsList) {
            // Each handle is kept so that removeOverlays can take it off the map later.
            overlays.add(map.addOverlay(option));
        }
    }

    public final void removeOverlays() {
        if (map == null) {
            return;
        }
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        optionsList.clear();
        overlays.clear();
    }

    public void zoomToFit() {
        if (map == null) {
            return;
        }
        // With no overlays the camera is left unchanged. Only Marker positions widen the bounds;
        // other overlay kinds in the list are skipped.
        if (overlays.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Overlay overlay : overlays) {
                if (overlay instanceof Marker) {
                    builder.include(((Marker) overlay).getPosition());
                }
            }
            map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }
}
