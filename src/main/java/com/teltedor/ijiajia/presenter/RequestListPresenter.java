package com.teltedor.ijiajia.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.teltedor.ijiajia.housetype.view.HouseTypeListView;
import com.teltedor.ijiajia.housetype.view.HouseListView;
import com.teltedor.ijiajia.model.ApiResponse;
import com.teltedor.ijiajia.model.House;
import com.teltedor.ijiajia.model.HouseLayout;
import com.teltedor.ijiajia.d.factory.FavoriteRequestFactory;
import com.teltedor.ijiajia.net.api.CollectRequestApi;
import com.teltedor.ijiajia.util.ResponseParser;

import java.util.List;

/**
 * The constructor used decides whether housesView or layoutsView is set, and the other field stays
 * null. Call only the refresh and load-more methods that match the view that was set.
 */
public class RequestListPresenter extends BasePresenter {

    private CollectRequestApi collectApi = new FavoriteRequestFactory();

    HouseTypeListView layoutsView;
    HouseListView housesView;


    public RequestListPresenter(Context context) {
        super(context);
    }

    public RequestListPresenter(Context context, HouseListView view) {
        this(context);
        this.housesView = view;
    }

    public RequestListPresenter(Context context, HouseTypeListView view) {
        this(context);
        this.layoutsView = view;
    }

    // queryType: 1 = refresh, 2 = load more
    private void requestHouses(int queryType, boolean authenticated) {
        // lastCount is the page offset. A refresh (1) starts at 0, and load more (2) continues
        // from the rows already shown: with 20 shown, the next page starts at 20.
        int lastCount = 0;
        if (queryType == 2) {
            lastCount = housesView.getItemCount();
        }
        Request<String> request = collectApi.requestCollectedHouses(getUserId(), lastCount, pageSize,
                new HousesResponseListener(this,queryType),
                new HousesErrorListener(this));
        // When authenticated is true, executeRequest queues the request online, and offline returns
        // the cached body, which is parsed here as a refresh or an append. Otherwise the request is
        // queued and HousesResponseListener parses it later.
        if (authenticated) {
            String response = executeRequest(request);
            if (!TextUtils.isEmpty(response)) {
                parseHouses(response,queryType);
            }
        } else {
            if (request != null) {
                requestQueue.add(request);
            }
        }
    }

    /**
     * Only code "10000" counts as success. Type 1 replaces the list and any other type appends.
     * Other codes show the server message, and a null parse shows "数据错误".
     */
    void parseHouses(String response,int type) {
        ApiResponse<List<House>> data = ResponseParser.parseHouses(response);
        if (data != null) {
            if ("10000".equals(data.getCode())) {
                housesView.showLoading();
                if (type == 1) {
                    housesView.showList(data.getData(),imageLoader);
                } else {
                    housesView.appendList(data.getData(),imageLoader);
                }
            } else {
                housesView.showError(data.getMessage());
            }
        } else {
            housesView.showError("数据错误");
        }
    }

    public void refreshHouses() {
        requestHouses(1,true);
    }

    public void loadMoreHouses() {
        requestHouses(2,true);
    }

    /**
     * Same offset and dispatch rules as requestHouses, but for the collected layouts request
     * shown in layoutsView.
     */
    private void requestLayouts(int queryType, boolean authenticated) {
        int lastCount = 0;
        if (queryType == 2) {
            lastCount = layoutsView.getItemCount();
        }
        Request<String> request = collectApi.requestCollectedLayouts(getUserId(), lastCount, pageSize,
                new LayoutsResponseListener(this,queryType),
                new LayoutsErrorListener(this));
        if (authenticated) {
            String response = executeRequest(request);
            if (!TextUtils.isEmpty(response)) {
                parseLayouts(response,queryType);
            }
        } else {
            if (request != null) {
                requestQueue.add(request);
            }
        }
    }

    /**
     * Same success and error rules as parseHouses, with the body parsed as house layouts.
     */
    void parseLayouts(String response,int type) {
        ApiResponse<List<HouseLayout>> data = ResponseParser.parseHouseLayouts(response);
        if (data != null) {
            if ("10000".equals(data.getCode())) {
                layoutsView.showLoading();
                if (type == 1) {
                    layoutsView.showList(data.getData(),imageLoader);
                } else {
                    layoutsView.appendList(data.getData(),imageLoader);
                }
            } else {
                layoutsView.showError(data.getMessage());
            }
        } else {
            layoutsView.showError("数据错误");
        }
    }

    public void refreshLayouts() {
        requestLayouts(1,true);
    }

    public void loadMoreLayouts() {
        requestLayouts(2,true);
    }
}
