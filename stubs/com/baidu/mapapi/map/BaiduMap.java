/*
 * Stand-in for the Baidu map SDK's BaiduMap (a renderer that can't be had here): it draws nothing
 * but keeps the camera status, overlays, info window and location data in memory, and reports
 * camera moves to the status listener. The screen box of a status is worked out from the view's
 * size at 1 metre per pixel on level 18, halving with each level down.
 */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private static final float MIN_ZOOM = 3;
    private static final float MAX_ZOOM = 21;
    private static final double METRES_PER_DEGREE = 111320;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    private final TextureMapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    MapStatus mapStatus;
    final List<Overlay> overlays = new ArrayList<>();
    InfoWindow infoWindow;
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    OnMapStatusChangeListener statusListener;
    OnMarkerClickListener markerListener;

    BaiduMap(TextureMapView view) {
        this.view = view;
        // Opens on central Shanghai at city level.
        mapStatus = statusAt(new LatLng(31.2304, 121.4737), 12);
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    /**
     * Moves the camera at once and reports start, change and finish before returning.
     */
    public void setMapStatus(MapStatusUpdate update) {
        MapStatus next = resolve(update);
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(mapStatus);
        }
        mapStatus = next;
        if (statusListener != null) {
            statusListener.onMapStatusChange(next);
            statusListener.onMapStatusChangeFinish(next);
        }
    }

    /**
     * Reports the start now; the camera arrives, with change and finish, once the animation has
     * run, i.e. on a later turn of the main looper.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        final MapStatus next = resolve(update);
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(mapStatus);
        }
        handler.post(() -> {
            mapStatus = next;
            if (statusListener != null) {
                statusListener.onMapStatusChange(next);
                statusListener.onMapStatusChangeFinish(next);
            }
        });
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    /**
     * Removes every overlay and the info window; the location layer stays.
     */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        infoWindow = null;
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
    }

    private MapStatus resolve(MapStatusUpdate update) {
        if (update.bounds != null) {
            LatLng northeast = update.bounds.northeast;
            LatLng southwest = update.bounds.southwest;
            LatLng centre = new LatLng((northeast.latitude + southwest.latitude) / 2,
                    (northeast.longitude + southwest.longitude) / 2);
            double heightMetres = (northeast.latitude - southwest.latitude) * METRES_PER_DEGREE;
            double widthMetres = (northeast.longitude - southwest.longitude) * METRES_PER_DEGREE
                    * Math.cos(Math.toRadians(centre.latitude));
            double metresPerPixel = Math.max(heightMetres / heightPixels(), widthMetres / widthPixels());
            // A single point gives no span (log of 0), so it is shown at the closest level.
            return statusAt(centre, (float) (18 - Math.log(metresPerPixel) / Math.log(2)));
        }
        LatLng target = update.status.target != null ? update.status.target : mapStatus.target;
        float zoom = Float.isNaN(update.status.zoom) ? mapStatus.zoom : update.status.zoom;
        return statusAt(target, zoom);
    }

    private MapStatus statusAt(LatLng target, float zoom) {
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        double metresPerPixel = Math.pow(2, 18 - zoom);
        double halfLatitude = heightPixels() * metresPerPixel / 2 / METRES_PER_DEGREE;
        double halfLongitude = widthPixels() * metresPerPixel / 2
                / (METRES_PER_DEGREE * Math.cos(Math.toRadians(target.latitude)));
        LatLngBounds bound = new LatLngBounds.Builder()
                .include(new LatLng(target.latitude + halfLatitude, target.longitude + halfLongitude))
                .include(new LatLng(target.latitude - halfLatitude, target.longitude - halfLongitude))
                .build();
        return new MapStatus(target, zoom, bound);
    }

    // Before layout the view has no size; the screen's is used instead.
    private int widthPixels() {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        return view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;
    }

    private int heightPixels() {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        return view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels;
    }
}
