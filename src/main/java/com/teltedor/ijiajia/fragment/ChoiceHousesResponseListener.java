/*
 * Handles the Volley string reply to a HousePremiseListFragment page request. It parses the JSON,
 * passes any parsed estates with isRefresh to appendHouses, and then picks which state the
 * fragment shows: no-data, content, or just a finished refresh. hasMore on the fragment is written
 * here and handed to finishRefresh. isRefresh is fixed when the listener is built and decides how
 * an empty page is shown.
 */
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

class ChoiceHousesResponseListener implements Response.Listener<String> {
    /**
     * True means the reply replaces the list; only then does an empty page switch to the no-data
     * view.
     */
    final boolean isRefresh;
    final HousePremiseListFragment fragment;

    ChoiceHousesResponseListener(HousePremiseListFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        LogUtil.debug("hot", response + "");

        try {
            JSONObject object = new JSONObject(response);
            // Only the branch where "code" is "10000" reads "data". Any other code shows "msg" in
            // a toast and leaves hasMore as it was. A missing "code", "data" or "msg" key throws
            // JSONException and lands in the catch.
            if (object.getString("code").equals("10000")) {
                JSONArray objectArray = object.getJSONArray("data");
                ArrayList<RoomLayout> newHouses = JsonParser.parseEstates(objectArray);

                if (newHouses != null && newHouses.size() > 0) {
                    fragment.appendHouses(newHouses, isRefresh);
                    fragment.hasMore = true;
                } else {
                    fragment.hasMore = false;
                    // An empty refresh ends the refresh with false, shows the no-data view and
                    // returns, so the content check below is skipped. An empty load-more page
                    // falls through instead, so earlier rows stay visible.
                    if (isRefresh) {
                        fragment.finishRefresh(fragment.hasMore);
                        if (!TextUtils.isEmpty(fragment.search)) {
                            fragment.setNoDataText("未搜索到相关信息");
                        } else {
                            fragment.setNoDataText("暂无数据");
                        }
                        fragment.showNoData();
                        return;
                    }
                }
            } else { //服务端异常
                Toast.makeText(fragment.context, object.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The no-data text depends on whether search is set. The check below can still switch
            // to content when houses already has rows.
            if (!TextUtils.isEmpty(fragment.search)) {
                fragment.setNoDataText("未搜索到相关信息");
            } else {
                fragment.setNoDataText("暂无数据");
            }
            fragment.showNoData();
        }

        // houses must be non-null. When it is empty, whichever state view was set above stays.
        if (fragment.houses.size() > 0) {
            fragment.showContent();
        }
        // Reached on every path except the empty-refresh return.
        fragment.finishRefresh(fragment.hasMore);
    }
}
