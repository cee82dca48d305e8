package com.teltedor.ijiajia.presenter;

import com.android.volley.Response;
import com.teltedor.ijiajia.model.ApiResponse;
import com.teltedor.ijiajia.model.House;
import com.teltedor.ijiajia.util.ResponseParser;

import java.util.List;

/**
 * Parses a nearby-house reply for MapPresenter.
 */
class FloorListResponseListener implements Response.Listener {
    final MapPresenter presenter;

    FloorListResponseListener(MapPresenter mapPresenter) {
        this.presenter = mapPresenter;
    }

    @Override
    public void onResponse(Object obj) {
        handleResult((String) obj);
    }

    public void handleResult(String s) {
        ApiResponse<List<House>> parseHousesWithLayouts = ResponseParser.parseHousesWithLayouts(s);
        if (parseHousesWithLayouts != null) {
            if ("10000".equals(parseHousesWithLayouts.getCode())) {
                // floors is stored before display so that selectFloor indexes the same list the
                // view shows.
                presenter.floors = parseHousesWithLayouts.getData();
                presenter.view.showFloors(presenter.floors);
                return;
            }
            // A parsed reply with any code other than "10000" shows the server message, and floors
            // keeps its previous value.
            presenter.view.showToast(parseHousesWithLayouts.getMessage());
            return;
        }
        presenter.view.showToast("数据异常");
    }
}
