/*
 * Stand-in for the Baidu search SDK's PoiSearch (a search server that can't be had here): it
 * searches the places listed in pois.txt beside this file and answers on the main looper, as a
 * network answer would arrive.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private static final int PAGE_SIZE = 10;
    private static final double EARTH_RADIUS_METRES = 6371000;

    private static List<Place> places;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    /** A listed place: the answer's PoiInfo and the category words it is found by. */
    private static final class Place {
        final PoiInfo info = new PoiInfo();
        String tag;
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Finds the places whose name or tag holds the keyword within the radius of the location,
     * nearest first, and answers with page pageNum of them (10 a page).
     */
    public boolean searchNearby(PoiNearbySearchOption option) {
        final List<Place> found = new ArrayList<>();
        for (Place place : places()) {
            if ((place.info.name.contains(option.keyword) || place.tag.contains(option.keyword))
                    && distance(option.location, place.info.location) <= option.radius) {
                found.add(place);
            }
        }
        found.sort(Comparator.comparingDouble(place -> distance(option.location, place.info.location)));
        final PoiResult result = new PoiResult();
        int from = (option.pageNum - 1) * PAGE_SIZE;
        if (from < 0 || from >= found.size()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.pois = new ArrayList<>();
            for (Place place : found.subList(from, Math.min(from + PAGE_SIZE, found.size()))) {
                result.pois.add(place.info);
            }
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        final PoiDetailResult result = new PoiDetailResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        for (Place place : places()) {
            if (place.info.uid.equals(option.poiUid)) {
                result.error = SearchResult.ERRORNO.NO_ERROR;
                result.name = place.info.name;
            }
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetPoiDetailResult(result);
            }
        });
        return true;
    }

    /**
     * Answers still on their way are dropped.
     */
    public void destroy() {
        listener = null;
    }

    /** Great-circle distance in metres (haversine). */
    private static double distance(LatLng from, LatLng to) {
        double dLatitude = Math.toRadians(to.latitude - from.latitude);
        double dLongitude = Math.toRadians(to.longitude - from.longitude);
        double a = Math.pow(Math.sin(dLatitude / 2), 2) + Math.cos(Math.toRadians(from.latitude))
                * Math.cos(Math.toRadians(to.latitude)) * Math.pow(Math.sin(dLongitude / 2), 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.sqrt(a));
    }

    /** Lines of pois.txt: uid, name, tag, latitude, longitude, city, address, tab-separated; # starts a comment. */
    private static synchronized List<Place> places() {
        if (places == null) {
            List<Place> loaded = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    PoiSearch.class.getResourceAsStream("pois.txt"), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    String[] fields = line.split("\t");
                    Place place = new Place();
                    place.info.uid = fields[0];
                    place.info.name = fields[1];
                    place.tag = fields[2];
                    place.info.location = new LatLng(Double.parseDouble(fields[3]), Double.parseDouble(fields[4]));
                    place.info.city = fields[5];
                    place.info.address = fields[6];
                    loaded.add(place);
                }
            } catch (IOException e) {
                throw new IllegalStateException("pois.txt unreadable", e);
            }
            places = loaded;
        }
        return places;
    }
}
