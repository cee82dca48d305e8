package com.teltedor.ijiajia.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.teltedor.ijiajia.model.RoomLayout;
import com.teltedor.ijiajia.parser.JsonParser;
import com.teltedor.ijiajia.parser.LogUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RefreshResponseListener implements Response.Listener {
    final boolean isRefresh;
    final HousePremiseListFragment presenter;

    RefreshResponseListener(HousePremiseListFragment presenter, boolean isRefresh) {
        this.presenter = presenter;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onResponse(Object o) {
        handleResponse((String) o);
    }

    public void handleResponse(String response) {
        LogUtil.debug("hot", response + "");

        try {
            JSONObject object = new JSONObject(response);
            if (object.getString("code").equals("10000")) {
                JSONArray objectArray = object.getJSONArray("data");
                ArrayList<RoomLayout> houses2 = JsonParser.parseEstates(objectArray);

                if (houses2 != null && houses2.size() > 0) {
                    presenter.appendHouses(houses2, isRefresh);
                    presenter.autoLoad = true;
                } else {
                    presenter.autoLoad = false;
                    if (isRefresh) {
                        presenter.finishRefresh(presenter.autoLoad);
                        if (!TextUtils.isEmpty(presenter.search)) {
                            presenter.setNoDataText("未搜索到相关信息");
                        } else {
                            presenter.setNoDataText("暂无数据");
                        }
                        presenter.showNoData();
                        return;
                    }
                }
            } else { //服务端异常
                Toast.makeText(presenter.context, object.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (!TextUtils.isEmpty(presenter.search)) {
                presenter.setNoDataText("未搜索到相关信息");
            } else {
                presenter.setNoDataText("暂无数据");
            }
            presenter.showNoData();
        }

        if (presenter.houses.size() > 0) {
            presenter.showContent();
        }
        presenter.finishRefresh(presenter.autoLoad);
    }
}
