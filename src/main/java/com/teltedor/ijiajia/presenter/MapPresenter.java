package com.teltedor.ijiajia.presenter;

import android.content.Context;

import com.android.volley.Request;
import com.teltedor.ijiajia.model.House;
import com.teltedor.ijiajia.d.net.FilterMenuController;
import com.teltedor.ijiajia.d.net.BaiduLocationManager;
import com.teltedor.ijiajia.d.factory.LocationRequestFactory;
import com.teltedor.ijiajia.net.api.NearbyRequestApi;
import com.teltedor.ijiajia.housetype.view.DropDownFilterView;
import com.teltedor.ijiajia.util.DebugLog;

import java.util.List;

/**
 * Loads nearby houses for the map view and reloads them whenever the filter menu is confirmed.
 */
public class MapPresenter extends BasePresenter implements FilterMenuController.FilterConfirmListener {
    DropDownFilterView view;
    private NearbyRequestApi repository;
    List<House> floors;
    private int areaId;
    private int priceId;
    private int layoutId;
    private String moreOptions;
    private FilterMenuController selector;

    private BaiduLocationManager locator;

    private MapPresenter(Context context) {
        super(context);
        initDependencies();
    }

    /**
     * The view must be non-null: its drop-down menu holds the four-tab filter, and this presenter
     * becomes the confirm listener.
     */
    public MapPresenter(Context context, DropDownFilterView filterView) {
        this(context);
        view = filterView;
        selector = new FilterMenuController(this.context, view.getDropDownMenu());
        selector.setupFourTabs();
        selector.setConfirmListener(this);
    }

    private void initDependencies() {
        repository = new LocationRequestFactory();
        locator = BaiduLocationManager.getInstance(context);
    }

    /**
     * 根据筛选条件加载楼盘
     */
    public void loadFloors() {
        // Filter values are read fresh on every load. requestNearby gets them in the order areaId,
        // layoutId, priceId, so position in the call decides their role.
        areaId = selector.getAreaId();
        priceId = selector.getPriceId();
        layoutId = selector.getLayoutId();
        moreOptions = selector.buildFilterJson();
        // Always requests page argument 0 with size 10 around the view's current coordinates.
        Request request = repository.requestNearby(view.getLatitude(), view.getLongitude(), areaId, layoutId, priceId, moreOptions, "", 0, 10, new FloorListResponseListener(this), new MapErrorListener(this));
        if (request != null) {
            requestQueue.add(request);
        }
    }

    /**
     * 选择楼盘
     */
    public void selectFloor(int floorIndex) {
        // Before the first successful load floors is null, so any selection shows the error toast.
        if (floors != null && floors.size() > floorIndex) {
            view.selectHouse(floors.get(floorIndex));
        } else {
            view.showToast("楼盘数据错误");
        }
    }

    public void release() {
        selector.requestAreas();
    }

    /**
     * Overrides replace BasePresenter's start and stop, so only the location manager is started or
     * stopped here, not the request queue.
     */
    @Override
    public void start() {
        locator.start();
    }

    @Override
    public void stop() {
        DebugLog.print("MapPresenter", "stop");
        locator.stop();
    }

    @Override
    public void onConfirm() {
        loadFloors();
    }

}
