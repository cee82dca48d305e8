package com.teltedor.ijiajia.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.teltedor.ijiajia.housetype.view.HouseTypeListView;
import com.teltedor.ijiajia.housetype.view.ModelListView;
import com.teltedor.ijiajia.model.ApiResponse;
import com.teltedor.ijiajia.model.House;
import com.teltedor.ijiajia.model.HouseLayout;
import com.teltedor.ijiajia.d.factory.ItemRequestFactory;
import com.teltedor.ijiajia.net.api.CollectRequestApi;
import com.teltedor.ijiajia.util.ResponseParser;

import java.util.List;

/**
 * The constructor used decides whether firstView or secondView is set, and the other field stays
 * null. Call only the refresh and load-more methods that match the view that was set.
 */
public class RequestListPresenter extends BasePresenter {

    private CollectRequestApi requestApi = new ItemRequestFactory();

    HouseTypeListView secondView;
    ModelListView firstView;


    public RequestListPresenter(Context context) {
        super(context);
    }

    public RequestListPresenter(Context context, ModelListView view) {
        this(context);
        this.firstView = view;
    }

    public RequestListPresenter(Context context, HouseTypeListView view) {
        this(context);
        this.secondView = view;
    }

    // queryType: 1 = refresh, 2 = load more
    private void requestFirstList(int queryType, boolean authenticated) {
        // lastCount is the page offset. A refresh (1) starts at 0, and load more (2) continues
        // from the rows already shown: with 20 shown, the next page starts at 20.
        int lastCount = 0;
        if (queryType == 2) {
            lastCount = firstView.getItemCount();
        }
        Request<String> request = requestApi.requestCollectedHouses(getUserId(), lastCount, pageSize,
                new FirstResponseListener(this,queryType),
                new FirstErrorListener(this));
        // When authenticated is true, executeRequest queues the request online, and offline returns
        // the cached body, which is parsed here as a refresh or an append. Otherwise the request is
        // queued and FirstResponseListener parses it later.
        if (authenticated) {
            String response = executeRequest(request);
            if (!TextUtils.isEmpty(response)) {
                parseFirstList(response,queryType);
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
    void parseFirstList(String response,int type) {
        ApiResponse<List<House>> data = ResponseParser.parseHouses(response);
        if (data != null) {
            if ("10000".equals(data.getCode())) {
                firstView.showLoading();
                if (type == 1) {
                    firstView.showList(data.getData(),imageLoader);
                } else {
                    firstView.appendList(data.getData(),imageLoader);
                }
            } else {
                firstView.showError(data.getMessage());
            }
        } else {
            firstView.showError("数据错误");
        }
    }

    public void refreshFirst() {
        requestFirstList(1,true);
    }

    public void loadMoreFirst() {
        requestFirstList(2,true);
    }

    /**
     * Same offset and dispatch rules as requestFirstList, but for the collected layouts request
     * shown in secondView.
     */
    private void requestSecondList(int queryType, boolean authenticated) {
        int lastCount = 0;
        if (queryType == 2) {
            lastCount = secondView.getItemCount();
        }
        Request<String> request = requestApi.requestCollectedLayouts(getUserId(), lastCount, pageSize,
                new SecondResponseListener(this,queryType),
                new SecondErrorListener(this));
        if (authenticated) {
            String response = executeRequest(request);
            if (!TextUtils.isEmpty(response)) {
                parseSecondList(response,queryType);
            }
        } else {
            if (request != null) {
                requestQueue.add(request);
            }
        }
    }

    /**
     * Same success and error rules as parseFirstList, with the body parsed as house layouts.
     */
    void parseSecondList(String response,int type) {
        ApiResponse<List<HouseLayout>> data = ResponseParser.parseHouseLayouts(response);
        if (data != null) {
            if ("10000".equals(data.getCode())) {
                secondView.showLoading();
                if (type == 1) {
                    secondView.showList(data.getData(),imageLoader);
                } else {
                    secondView.appendList(data.getData(),imageLoader);
                }
            } else {
                secondView.showError(data.getMessage());
            }
        } else {
            secondView.showError("数据错误");
        }
    }

    public void refreshSecond() {
        requestSecondList(1,true);
    }

    public void loadMoreSecond() {
        requestSecondList(2,true);
    }
}
