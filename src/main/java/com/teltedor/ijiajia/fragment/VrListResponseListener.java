/*
 * Applies one VR list reply to VrListFragment. The array under data.vr is parsed by
 * JsonParser.parseVrTours and handed to onDataLoaded. hasMore records whether the page had rows,
 * and the fragment's views and refresh indicator are updated last.
 */
package com.teltedor.ijiajia.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.teltedor.ijiajia.model.HouseLayoutInfo;
import com.teltedor.ijiajia.parser.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles one page of the VR tour list for VrListFragment; refresh carries loadData's refresh
 * flag, so it is true for a first load or reload and false for the next page.
 */
class VrListResponseListener implements Response.Listener<String> {
    final VrListFragment owner;
    final boolean refresh;

    VrListResponseListener(VrListFragment owner, boolean refresh) {
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // Only code "10000" counts as success; a missing "code" or "msg" throws JSONException
            // and ends in the catch below.
            if (json.getString("code").equals("10000")) {
                // A success reply must hold an object "data" with an array "vr"; if either is
                // missing, JSONException is thrown and the catch handles it.
                JSONObject data = json.getJSONObject("data");
                JSONArray jsonArray = data.getJSONArray("vr");
                ArrayList<HouseLayoutInfo> newItems = JsonParser.parseVrTours(jsonArray);
                // Data is handed over before hasMore is set, and finishRefresh at the end reads
                // the flag set here.
                if (newItems != null && newItems.size() > 0) {
                    // Example: a next-page reply with 10 rows arrives with refresh false, so
                    // onDataLoaded appends them to the rows already shown.
                    owner.onDataLoaded(newItems, refresh);
                    owner.hasMore = true;
                } else {
                    // 没有返回数据,说明已经没有更多数据
                    owner.hasMore = false;
                    // 此时显示空页面
                    if (refresh) {
                        // Returns before the content check below, so the empty page stays shown.
                        owner.finishRefresh(owner.hasMore);
                        owner.showNoData();
                        return;
                    }
                }
            } else {
                // A failed code leaves hasMore as it was and still goes on to the content check
                // and finishRefresh below.
                String errorMsg = json.getString("msg");
                Toast.makeText(owner.context, errorMsg, Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // On a later page this no-data view can be replaced at once, because showContent runs
            // below when rows already exist.
            owner.showNoData();
        }
        // 列表中已有数据时显示列表
        if (owner.houseLayoutList.size() > 0) {
            owner.showContent();
        }
        // Runs on every path except the empty-refresh return, which has already called it.
        owner.finishRefresh(owner.hasMore);
    }
}
