/*
 * Shows a map on which housing projects appear as markers that can be opened into a detail panel.
 * loadData starts MapPresenter and the my-location layer. Location broadcasts update the location
 * dot and recentre the map on the first fix, and again after each tap on the locate button. When
 * the first camera move finishes, the centre of the visible bounds is stored and the presenter
 * loads projects, which come back through showFloors as markers whose zIndex is their list index.
 * A marker tap uses that index either to zoom in or to ask the presenter for the project. The
 * presenter answers through selectHouse, which fills and shows the panel.
 */
package com.teltedor.ijiajia.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.activity.HouseTypeDetailsTwoActivity;
import com.teltedor.ijiajia.activity.PremiseDetailsTwoActivity;
import com.teltedor.ijiajia.adapter.BaseListAdapter;
import com.teltedor.ijiajia.adapter.HouseTypeAdapter;
import com.teltedor.ijiajia.housetype.view.DropDownFilterView;
import com.teltedor.ijiajia.model.House;
import com.teltedor.ijiajia.model.HouseLayout;
import com.teltedor.ijiajia.presenter.MapPresenter;
import com.teltedor.ijiajia.d.net.DividerItemDecoration;
import com.teltedor.ijiajia.util.DensityUtils;
import com.teltedor.ijiajia.view.DropDownMenu;
import com.teltedor.ijiajia.view.HouseMarkerView;
import com.teltedor.ijiajia.view.TagView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MapFragment extends BaseFragment implements View.OnClickListener, DropDownFilterView {

    private TextureMapView mapView;
    private ImageView locateButton;
    private DropDownMenu dropDownMenu;
    private LinearLayout housesLayout;
    private RelativeLayout housesRelativeLayout;
    private TextView housesTitle;
    private TextView housesAddress;
    private TextView housesPrice;
    private TagView tagView;
    private RecyclerView housesRecycler;
    BaiduMap baiduMap;
    MapPresenter presenter;
    /**
     * Entry i belongs to the marker whose zIndex is i. See showFloors.
     */
    List<HouseMarkerView> overlayViews;
    private List<MarkerOptions> markerOptions;
    private House selectedHouse;
    /**
     * Centre of the visible map after the last finished camera move, read back through getLatitude
     * and getLongitude; 0 until the first move finishes.
     */
    double latitude;
    double longitude;
    /**
     * Last location received by broadcast; null until the first one arrives, and moveToLocation
     * ignores null.
     */
    BDLocation location;
    /**
     * Zoom level after the last finished camera move, used as the base when a type-1 marker zooms
     * in.
     */
    float zoom;
    private HouseTypeAdapter adapter;
    /**
     * Set true in loadData and cleared on the first finished camera move, so loadFloors is called
     * from that listener only once.
     */
    boolean firstLocate;
    /**
     * While true, the next accepted location fix recentres the map. It is cleared after that one
     * recentre and set again by the locate button.
     */
    boolean followLocation = true;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        mapView = (TextureMapView) view.findViewById(R.id.map_mv);
        locateButton = (ImageView) view.findViewById(R.id.map_location_iv);
        dropDownMenu = (DropDownMenu) view.findViewById(R.id.map_dropdown);
        housesLayout = (LinearLayout) view.findViewById(R.id.map_houses_layout);
        housesRelativeLayout = (RelativeLayout) view.findViewById(R.id.map_houses_rl);
        housesTitle = (TextView) view.findViewById(R.id.map_houses_title_tv);
        housesAddress = (TextView) view.findViewById(R.id.map_houses_address_tv);
        housesPrice = (TextView) view.findViewById(R.id.map_houses_price_tv);
        tagView = (TagView) view.findViewById(R.id.houses_item_tag_tv);
        housesRecycler = (RecyclerView) view.findViewById(R.id.map_houses_rv);

        // The map object is taken from the view once here; initViews and loadData both use it, so
        // createContentView must run first.
        baiduMap = mapView.getMap();
        return view;
    }

    @Override
    protected void initViews() {
        // 设置点击事件
        locateButton.setOnClickListener(this);
        baiduMap.setOnMapStatusChangeListener(statusListener);
        baiduMap.setOnMarkerClickListener(markerListener);
        housesLayout.setOnClickListener(this);
        housesRelativeLayout.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        setTitle("地图找房");
        registerReceiver();

        // Hides the scale bar on the map view.
        mapView.showScaleControl(false);
        presenter = new MapPresenter(getContext(), this);
        presenter.start();

        // Enables the my-location layer that the receiver later fills through setMyLocationData.
        baiduMap.setMyLocationEnabled(true);

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        housesRecycler.setLayoutManager(manager);
        housesRecycler.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, DensityUtils.dpToPx(1.0F), R.color.colorDivider));
        // The detail panel stays hidden until selectHouse fills it.
        housesLayout.setVisibility(View.GONE);
        firstLocate = true;
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ijiajia.baidu.location");
        filter.addAction("ijiajia.city.change");
        getContext().registerReceiver(receiver, filter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void saveState(Bundle outState) {

    }

    /**
     * Animates to the fix at a fixed zoom of 12; a null location leaves the map where it is.
     */
    private void moveToLocation(BDLocation location) {
        if (location == null) return;
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        Log.i("MapFragment", "坐标:" + latLng.latitude + " " + latLng.longitude);
        MapStatus.Builder mapStatus = new MapStatus.Builder();
        mapStatus.target(latLng).zoom(12);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus.build()));
    }

    private BaiduMap.OnMapStatusChangeListener statusListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            zoom = mapStatus.zoom;
            LatLngBounds bounds = mapStatus.bound;
            // The centre is the midpoint of the visible bounds; for example, northeast latitude
            // 31.0 and southwest 30.0 give 30.5.
            latitude = (bounds.northeast.latitude + bounds.southwest.latitude) / 2;
            longitude = (bounds.northeast.longitude + bounds.southwest.longitude) / 2;
            Log.i("MapFragment", "lat=" + latitude + ",lon=" + longitude);
            // Projects are loaded only after the map has a real visible area, so the presenter
            // reads a centre derived from actual bounds.
            if (firstLocate) {
                firstLocate = false;
                presenter.loadFloors();
            }
        }
    };

    private BaiduMap.OnMarkerClickListener markerListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            if (marker == null) {
                Log.i("MapFragment", "点击无效");
                return false;
            }
            // The zIndex set in showFloors is the marker's position in that list, so it indexes
            // overlayViews directly and is the same index passed to selectFloor.
            int index = marker.getZIndex();
            HouseMarkerView markerView = overlayViews.get(index);
            if (markerView != null) {
                // A type-1 marker zooms in two levels around itself; for example, zoom 12 becomes
                // 14. Any other type asks the presenter to select the project, and returning true
                // marks the tap as handled.
                if (markerView.getType() == 1) { // 到小区标识
                    MapStatus.Builder mapStatus = new MapStatus.Builder();
                    mapStatus.zoom(zoom + 2).target(marker.getPosition());
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus.build()));
                } else { // 到楼盘标识
                    presenter.selectFloor(index);
                }
                return true;
            } else {
                return false;
            }
        }
    };

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public void selectHouse(House house) {
        selectedHouse = house;
        housesTitle.setText(house.getName());
        housesAddress.setText(house.getAddress());
        // "%1.0f" rounds the price to a whole number; for example, 12345.6 is shown as 12346元/m².
        housesPrice.setText(String.format(Locale.getDefault(), "%1.0f元/m²", house.getPrice()));
        tagView.setTagList(house.getTags());
        // The layout adapter and its click listener are created on the first selection; later
        // selections only replace the items.
        if (adapter == null) {
            adapter = new HouseTypeAdapter(house.getHouseTypes());
            adapter.setOnItemClickListener(houseItemClickListener);
            housesRecycler.setAdapter(adapter);
        } else {
            adapter.setItems(house.getHouseTypes());
        }
        housesLayout.setVisibility(View.VISIBLE);
    }

    private BaseListAdapter.ItemClickListener<HouseLayout> houseItemClickListener = new BaseListAdapter.ItemClickListener<HouseLayout>() {
        @Override
        public void onItemClick(View view, HouseLayout item) {
            // The layout id is passed to the detail screen as a string.
            Intent intent = HouseTypeDetailsTwoActivity.createIntent(getContext(), String.valueOf(item.getId()));
            startActivity(intent);
        }
    };


    @Override
    public void showFloors(List<House> houses) {
        // Both lists are created lazily on the first call and reused afterwards.
        if (markerOptions == null) {
            markerOptions = new ArrayList<>();
        }
        if (overlayViews == null) {
            overlayViews = new ArrayList<>();
        }
        // Removes every overlay on the map and empties both lists before the null or empty check,
        // so an empty result also wipes the previous markers.
        baiduMap.clear();
        overlayViews.clear();
        markerOptions.clear();
        if (houses == null || houses.isEmpty()) {
            showToast("未发现楼盘");
            return;
        }
        int len = houses.size();
        // Each house becomes a marker at its coordinates, with an icon rendered from a type-2
        // HouseMarkerView and zIndex i. markerOptions and overlayViews grow in step, so index i
        // refers to the same house in both.
        for (int i = 0; i < len; i++) {
            House house = houses.get(i);
            LatLng point = new LatLng(house.getLatitude(), house.getLongitude());
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(point);
            markerOption.title(house.getName());
            String price = String.format(Locale.getDefault(), "%1.0f元/m²", house.getPrice());
            HouseMarkerView houseMarkerView = new HouseMarkerView(getContext(),
                    house.getName(), price, 2);
            markerOption.icon(BitmapDescriptorFactory.fromView(houseMarkerView));
            markerOption.zIndex(i);
            markerOptions.add(markerOption);
            overlayViews.add(houseMarkerView);
            // 在地图上添加Marker，并显示
            baiduMap.addOverlay(markerOption);
        }
    }

    @Override
    public DropDownMenu getDropDownMenu() {
        return dropDownMenu;
    }

    /**
     * Location fixes arrive under the "location" extra; a missing bundle or fix is ignored. A city
     * change makes the presenter release its resources.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle bundle = intent.getExtras();
            if ("ijiajia.baidu.location".equals(action)) {
                if (bundle != null) {
                    Log.i("MapFragment", "收到定位");
                    BDLocation newLocation = bundle.getParcelable("location");
                    if (newLocation != null) {
                        location = newLocation;
                        Log.i("MapFragment", "city=" + newLocation.getCity());
                        // The accuracy circle uses the fix radius, and the direction is always
                        // 100.
                        MyLocationData locData = new MyLocationData.Builder()
                                .accuracy(newLocation.getRadius()) // 定位精度
                                .direction(100)
                                .latitude(newLocation.getLatitude())
                                .longitude(newLocation.getLongitude())
                                .build();
                        baiduMap.setMyLocationData(locData); // 设置定位数据
                        // Called on every accepted fix; the locate button calls presenter.start
                        // again.
                        presenter.stop();
                        if (followLocation) {
                            followLocation = false;
                            moveToLocation(newLocation);
                        }
                    }
                }
            } else if ("ijiajia.city.change".equals(action)) {
                presenter.release();
            }
        }
    };

    @Override
    public void showToast(String msg) {
        // Delegates unchanged to the base class; showFloors uses it to report an empty result.
        super.showToast(msg);
    }

    @Override
    public void onResume() {
        // Map view lifecycle calls are forwarded before the fragment's own.
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Stops the presenter, turns off the location layer, destroys the map view and removes the
        // receiver registered in loadData, in that order.
        presenter.stop();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        getContext().unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.map_location_iv:
                // Recentres on the last known fix, if there is one, and sets followLocation again
                // so the next fix recentres too. It then restarts the presenter, which the
                // receiver stopped.
                moveToLocation(location);
                followLocation = true;
                presenter.start();
                break;
            case R.id.map_houses_layout: // 隐藏楼盘简介
                // Tapping the panel's outer layout hides it until the next selectHouse.
                housesLayout.setVisibility(View.GONE);
                break;
            case R.id.map_houses_rl:
                // selectedHouse is the house last passed to selectHouse.
                startActivity(PremiseDetailsTwoActivity.createIntent(getContext(), String.valueOf(selectedHouse.getId()), selectedHouse.getName()));
                break;
            default:
                break;
        }
    }
}
