/*
 * Parses the nearby-house reply for the map screen, stores the list on the presenter and shows it;
 * failures only show a toast.
 */
package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.teltedor.ijiajia.model.ApiResponse;
import com.teltedor.ijiajia.model.House;
import com.teltedor.ijiajia.util.ResponseParser;

import java.util.List;

class FloorListResponseListener implements Response.Listener<String> {
    final MapPresenter presenter;

    FloorListResponseListener(MapPresenter mapPresenter) {
        this.presenter = mapPresenter;
    }

    @Override
    public void onResponse(String response) {
        handleResult(response);
    }

    public void handleResult(String response) {
        ApiResponse<List<House>> houses = ResponseParser.parseHousesWithLayouts(response);
        if (houses != null) {
            if ("10000".equals(houses.getCode())) {
                // selectFloor reads this list by index, so on any failure the previous list stays
                // in place.
                presenter.floors = houses.getData();
                presenter.view.showFloors(presenter.floors);
                return;
            }
            presenter.view.showToast(houses.getMessage());
            return;
        }
        presenter.view.showToast("数据异常");
    }
}
