/*
 * Shows one target place on a Baidu map and lets the user search for nearby points of interest in
 * seven fixed categories. The caller passes coordinates, name and address through start.
 * initParams reads them back, centres the camera and adds a location marker. A category tap in
 * onClick sends an asynchronous nearby search, and its answer arrives in onGetPoiResult, which
 * redraws the map with the results. Tapping a result marker asks for that place's details, and the
 * answer is reported in onGetPoiDetailResult. Marker, map-status, path and popup clicks, and the
 * location broadcast, go to separate listener objects built with this activity.
 * MapNavigationPresenter reads the place and current location through the PoiView getters.
 */
package com.teltedor.ijiajia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.presenter.MapNavigationPresenter;
import com.teltedor.ijiajia.parser.KeyboardUtil;
import com.teltedor.ijiajia.map.overlay.PoiOverlayManager;

public class BaiduPoiActivity extends BaseActivity implements View.OnClickListener, OnGetPoiSearchResultListener, AccountContract.PoiView {

    private TextureMapView mapView;
    /**
     * Indexed in step with categoryKeywords: slot i is the button whose search uses
     * categoryKeywords[i]. Both arrays must keep seven entries in the order the switch in onClick
     * assumes.
     */
    private LinearLayout[] categoryLayouts = new LinearLayout[7];
    private String[] categoryKeywords = new String[]{"公交", "地铁", "学校", "餐饮", "医院", "银行", "购物"};
    /**
     * Category code of the latest tap, set in onClick to the category index plus one (1 to 7). It
     * is read only when the result arrives in onGetPoiResult and is handed to the overlay then.
     */
    private int poiType;

    private PopupWindow thirdMapPopup;

    /**
     * Package-private, like locationMarker, poiMarkerListener, locationPresenter and
     * currentLocation, so other classes in this package can read or replace it.
     */
    BaiduMap baiduMap;
    private LatLng targetLatLng;
    private String placeName;
    private String placeAddress;
    private PoiSearch poiSearch;

    /**
     * Built once by addLocationMarker and reused, because the marker has to be added again after
     * every baiduMap.clear().
     */
    private MarkerOptions locationMarkerOptions;
    /**
     * Created lazily by the first showInfoWindow call and reused after that, so its name and
     * address text stay as they were when it was first built.
     */
    private InfoWindow infoWindow;

    Marker locationMarker;
    BaiduMap.OnMarkerClickListener poiMarkerListener;
    MapNavigationPresenter locationPresenter;
    /**
     * Only read in this class. onResume restarts the presenter while it is null, and getLocation
     * returns it as it is.
     */
    BDLocation currentLocation;

    /**
     * Rejects any null argument with a NullPointerException before building the intent. The extra
     * keys latLng, name and address must match the ones initParams reads back.
     */
    public static void start(Context context, LatLng latLng, String name, String address) {
        if (latLng == null || name == null || address == null) {
            throw new NullPointerException("坐标,名称或地址不能为空.");
        }
        Intent starter = new Intent(context, BaiduPoiActivity.class);
        starter.putExtra("latLng", latLng);
        starter.putExtra("name", name);
        starter.putExtra("address", address);
        context.startActivity(starter);
    }

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_baidupoi);
        mapView = (TextureMapView) findViewById(R.id.baidupoi_map);
        categoryLayouts[0] = (LinearLayout) findViewById(R.id.baidupoi_bus_ll);
        categoryLayouts[1] = (LinearLayout) findViewById(R.id.baidupoi_metro_ll);
        categoryLayouts[2] = (LinearLayout) findViewById(R.id.baidupoi_school_ll);
        categoryLayouts[3] = (LinearLayout) findViewById(R.id.baidupoi_repast_ll);
        categoryLayouts[4] = (LinearLayout) findViewById(R.id.baidupoi_hospital_ll);
        categoryLayouts[5] = (LinearLayout) findViewById(R.id.baidupoi_bank_ll);
        categoryLayouts[6] = (LinearLayout) findViewById(R.id.baidupoi_shopping_ll);
        baiduMap = mapView.getMap();
        createThirdMapPopup();
    }

    private void createThirdMapPopup() {
        View view = getLayoutInflater().inflate(R.layout.pop_thirdmap, null);
        TextView baiduTv = (TextView) view.findViewById(R.id.pop_thirdmap_baidu_tv);
        TextView gaodeTv = (TextView) view.findViewById(R.id.pop_thirdmap_gaode_tv);
        TextView cancelTv = (TextView) view.findViewById(R.id.pop_thirdmap_cancel_tv);
        baiduTv.setOnClickListener(thirdMapClickListener);
        gaodeTv.setOnClickListener(thirdMapClickListener);
        cancelTv.setOnClickListener(thirdMapClickListener);
        // Full width and wrapped height. With the transparent background, focusable and
        // outside-touchable settings below, a tap outside the popup closes it.
        thirdMapPopup = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        thirdMapPopup.setOnDismissListener(new SharePopupDismissListener());
        thirdMapPopup.setBackgroundDrawable(getResources().getDrawable(R.color.colorTransparent));
        thirdMapPopup.setFocusable(true);
        thirdMapPopup.setOutsideTouchable(true);
        thirdMapPopup.setAnimationStyle(R.style.PopBottom);
        thirdMapPopup.update();
    }

    @Override
    protected void setListeners() {
        // Every slot must already have been filled by findViews, or this loop throws on a null
        // entry.
        for (LinearLayout ll : categoryLayouts) {
            ll.setOnClickListener(this);
        }
        baiduMap.setOnMarkerClickListener(markerClickListener);
        baiduMap.setOnMapStatusChangeListener(mapStatusListener);
    }

    @Override
    protected void loadData() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ijiajia.baidu.location");
        // Must be balanced by the unregisterReceiver call in onDestroy.
        this.registerReceiver(this.locationReceiver, filter);
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        setTitleText("位置及周边");
        // Without extras the three fields stay null, so moveCameraToTarget, addLocationMarker and
        // onClick all return early.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            targetLatLng = bundle.getParcelable("latLng");
            placeName = bundle.getString("name");
            placeAddress = bundle.getString("address");
        }
        mapView.showScaleControl(false);
        // Results of searches started on this instance come back to the
        // OnGetPoiSearchResultListener methods of this activity. destroy in onDestroy releases it.
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        locationPresenter = new MapNavigationPresenter(this, this);
        moveCameraToTarget();
        addLocationMarker();
    }

    /**
     * Instance field initializers run before any lifecycle callback, so this receiver exists by
     * the time loadData registers it.
     */
    private BroadcastReceiver locationReceiver = new BaiduPoiLocationReceiver(this);

    @Override
    protected void saveState(Bundle state) {

    }

    @Override
    public void onClick(View v) {
        // Starts at 0, so a view id outside the seven cases falls back to the first category and
        // leaves poiType unchanged.
        int categoryId = 0;
        // Checked before the highlights are cleared, so with no target the previous selection
        // stays visible.
        if (targetLatLng == null) {
            showToast("未找到目标城市");
            return;
        }
        clearCategorySelection();
        // Each case maps a button to its array index and sets poiType to that index plus one. For
        // example, the metro button gives categoryId 1, poiType 2 and the keyword
        // categoryKeywords[1].
        switch (v.getId()) {
            case R.id.baidupoi_bus_ll:
                categoryId = 0;
                poiType = 1;
                break;
            case R.id.baidupoi_metro_ll:
                categoryId = 1;
                poiType = 2;
                break;
            case R.id.baidupoi_school_ll:
                categoryId = 2;
                poiType = 3;
                break;
            case R.id.baidupoi_repast_ll:
                categoryId = 3;
                poiType = 4;
                break;
            case R.id.baidupoi_hospital_ll:
                categoryId = 4;
                poiType = 5;
                break;
            case R.id.baidupoi_bank_ll:
                categoryId = 5;
                poiType = 6;
                break;
            case R.id.baidupoi_shopping_ll:
                categoryId = 6;
                poiType = 7;
                break;
        }
        categoryLayouts[categoryId].setSelected(true);
        // Searches within a radius of 1000 metres around the target with the category keyword,
        // asking for page number 1. The answer arrives later in onGetPoiResult.
        poiSearch.searchNearby(new PoiNearbySearchOption()
                .location(targetLatLng)
                .keyword(categoryKeywords[categoryId])
                .pageNum(1)
                .radius(1000));
    }

    private void clearCategorySelection() {
        for (LinearLayout ll : categoryLayouts) {
            ll.setSelected(false);
        }
    }

    /**
     * 移动到目标城市
     */
    private void moveCameraToTarget() {
        if (targetLatLng == null) {
            return;
        }
        //构建地图状态
        MapStatus.Builder builder = new MapStatus.Builder();
        // Zoom level 15, centred on the target and applied as an animation.
        builder.target(targetLatLng).zoom(15.f);
        //改变地图状态
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    private void addLocationMarker() {
        if (targetLatLng == null) {
            return;
        }
        if (locationMarkerOptions == null) {
            //构建MarkerOption，用于在地图上添加Marker
            locationMarkerOptions = new MarkerOptions();
            locationMarkerOptions
                    .position(targetLatLng)
                    .title("周边位置")
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_location))
                    .zIndex(1);
        }
        // Each call adds a new marker and replaces the reference. Calling it twice without
        // clearing the map would therefore put two markers on the same point.
        locationMarker = (Marker) baiduMap.addOverlay(locationMarkerOptions);
    }

    /**
     * Builds a bubble holding the place name, the address and a path button wired to
     * pathClickListener, anchored at targetLatLng with a y offset of -47.
     */
    final void showInfoWindow() {
        if (infoWindow == null) {
            View v = getLayoutInflater().inflate(R.layout.map_poi_location, null);
            TextView nameTv = (TextView) v.findViewById(R.id.map_poi_location_name_tv);
            TextView addressTv = (TextView) v.findViewById(R.id.map_poi_location_address_tv);
            TextView pathTv = (TextView) v.findViewById(R.id.map_poi_location_path_tv);
            nameTv.setText(placeName);
            addressTv.setText(placeAddress);
            pathTv.setOnClickListener(pathClickListener);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // The bottom margin only has an effect through the RelativeLayout params set on the
            // bubble view.
            params.bottomMargin = 100;
            v.setLayoutParams(params);
            infoWindow = new InfoWindow(v, targetLatLng, -47);
        }
        baiduMap.showInfoWindow(infoWindow);
    }

    protected void showThirdMapPopup() {
        // The isShowing check stops a second show. The soft keyboard is hidden and the window
        // dimmed to half alpha before the popup appears at the bottom centre of decorView.
        if (thirdMapPopup != null && !thirdMapPopup.isShowing()) {
            KeyboardUtil.hideSoftInput(this, decorView);
            setWindowAlpha(0.5f);
            thirdMapPopup.showAtLocation(decorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    protected void dismissThirdMapPopup() {
        // Does nothing when the popup is not showing, so onDestroy can call it without checking.
        if (thirdMapPopup != null && thirdMapPopup.isShowing()) {
            thirdMapPopup.dismiss();
        }
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // clear removes every overlay, including earlier results and the location marker. The
        // marker is added back at once, before either error branch returns.
        baiduMap.clear();
        addLocationMarker();
        // A null result and RESULT_NOT_FOUND both show the toast and leave only the location
        // marker.
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            showToast("未找到结果");
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            NearbyPoiOverlay overlay = new NearbyPoiOverlay(baiduMap);
            // Taps on the result markers are passed on to the overlay by the location marker's
            // listener. Error codes other than NOT_FOUND and NO_ERROR leave only the location
            // marker on the map.
            poiMarkerListener = overlay;
            // The result and the current poiType are handed over first, then the markers are drawn
            // and the camera zoomed to cover them.
            overlay.setPoiResult(result, poiType);
            overlay.addOverlays();
            overlay.zoomToFit();
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        // Reached after a result marker tap through NearbyPoiOverlay. A failure shows a fixed
        // toast, and a success shows the place name.
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            showToast("抱歉，未找到结果");
        } else {
            showToast(result.getName());
        }
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult result) {

    }

    /**
     * Like the other listener fields, built in an initializer with this activity passed in.
     * setListeners, createThirdMapPopup and showInfoWindow attach them.
     */
    private BaiduMap.OnMarkerClickListener markerClickListener = new BaiduPoiMarkerListener(this);

    private View.OnClickListener pathClickListener = new BaiduPoiPathClickListener(this);

    private BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduPoiMapStatusListener(this);

    private View.OnClickListener thirdMapClickListener = new BaiduPoiThirdMapClickListener(this);

    /**
     * Links each drawn result marker back to the PoiResult by index, so a tap can start a detail
     * search.
     */
    private class NearbyPoiOverlay extends PoiOverlayManager {

        private NearbyPoiOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onPoiClick(int index) {
            super.onPoiClick(index);
            // index is the tapped entry's position in getAllPoi, so the uid sent to
            // searchPoiDetail belongs to that exact result.
            PoiInfo poi = getPoiResult().getAllPoi().get(index);
            poiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUid(poi.uid));
            // Returning true reports the tap as handled.
            return true;
        }
    }

    /**
     * These three getters implement AccountContract.PoiView. initParams gives the presenter this
     * activity as its view.
     */
    @Override
    public BDLocation getLocation() {
        return currentLocation;
    }

    @Override
    public LatLng getLatLng() {
        return targetLatLng;
    }

    @Override
    public String getPoiName() {
        return placeName;
    }

    @Override
    public void showToast(String tip) {
        super.showToast(tip);
    }

    @Override
    public void onResume() {
        mapView.onResume();
        // onPause stops the location, so it starts here again until a fix has arrived.
        if (currentLocation == null) {
            locationPresenter.start();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        // Location updates stop each time the activity leaves the foreground.
        locationPresenter.stop();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the search object and the map view, closes the popup before the activity's
        // window goes away, and removes the receiver registered in loadData.
        poiSearch.destroy();
        mapView.onDestroy();
        dismissThirdMapPopup();
        unregisterReceiver(this.locationReceiver);
        super.onDestroy();
    }
}
