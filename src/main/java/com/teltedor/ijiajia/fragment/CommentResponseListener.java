/*
 * Parses a JSON comment-list response and pushes the result into a CommentListFragment. It updates
 * the rating summary views, the paging offset, the hasMore flag and whether content or the no-data
 * state shows. One instance serves one request, and isRefresh says whether the page replaces the
 * list or extends it. Summary scores are read only on a refresh or while the fragment has no
 * summary yet. Every path except the empty-refresh return ends in finishRefresh with the current
 * hasMore, including error codes and parse failures.
 */
package com.teltedor.ijiajia.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.teltedor.ijiajia.model.Comment;
import com.teltedor.ijiajia.parser.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点评列表加载接口回调
 */
class CommentResponseListener implements Response.Listener<String> {
    private final CommentListFragment fragment;
    /**
     * True when the response should replace the list and re-read the summary, false when it
     * appends a further page.
     */
    private final boolean isRefresh;

    CommentResponseListener(CommentListFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onResponse(String response) {
        parseResponse(response);
    }

    public void parseResponse(String responseText) {
        try {
            JSONObject response = new JSONObject(responseText);
            // getString throws JSONException if "code" is absent, which lands in the catch below
            // and shows the no-data state.
            String code = response.getString("code");

            // Only code "10000" takes the data path; any other code shows the response's msg field
            // as a short toast and leaves the list as it was.
            if (code.equals("10000")) {
                JSONObject info = response.getJSONObject("data");
                if (isRefresh || fragment.summary == null) {//刷新，更新统计数据
                    String totalRemark = info.optString("total_remark");//总体评分
                    String remarkPrice = info.optString("price_remark");//价格评分
                    String remarkAreaComfort = info.optString("area_remark");//区域舒适评分
                    String remarkMateComfort = info.optString("mating_remark");//配套舒适评分
                    String remarkTraffic = info.optString("traffic_remark");//交通舒适评分
                    String remarkEnv = info.optString("env_remark");//环境舒适评分
                    // An empty total score becomes "0" so Float.parseFloat gets a number for the
                    // rating bar. The other scores, when empty, leave their views' previous text
                    // in place.
                    if (TextUtils.isEmpty(totalRemark))
                        totalRemark = "0";
                    fragment.ratingBar.setRating(Float.parseFloat(totalRemark));
                    fragment.totalView.setText(totalRemark);
                    if (!TextUtils.isEmpty(remarkPrice))
                        fragment.priceView.setText(remarkPrice);
                    if (!TextUtils.isEmpty(remarkAreaComfort))
                        fragment.districtView.setText(remarkAreaComfort);
                    if (!TextUtils.isEmpty(remarkMateComfort))
                        fragment.matingView.setText(remarkMateComfort);
                    if (!TextUtils.isEmpty(remarkEnv))
                        fragment.environView.setText(remarkEnv);
                    if (!TextUtils.isEmpty(remarkTraffic))
                        fragment.trafficView.setText(remarkTraffic);

                    // The summary keeps the raw strings, empty ones included. Once it is non-null,
                    // later load-more pages skip this block.
                    fragment.summary = new Comment();
                    fragment.summary.setTotalRemark(totalRemark);
                    fragment.summary.setPriceRemark(remarkPrice);
                    fragment.summary.setAreaRemark(remarkAreaComfort);
                    fragment.summary.setMatingRemark(remarkMateComfort);
                    fragment.summary.setTrafficRemark(remarkTraffic);
                    fragment.summary.setEnvRemark(remarkEnv);
                }

                JSONArray array = info.getJSONArray("comments");
                ArrayList<Comment> list = JsonParser.parseComments(array);
                // A non-empty page advances the offset by its size, e.g. offset 20 plus 10
                // comments becomes 30, and keeps hasMore true.
                if (list != null && list.size() > 0) {
                    fragment.offset += list.size();
                    fragment.showComments(list, isRefresh);
                    fragment.hasMore = true;
                } else {
                    fragment.hasMore = false;
                    // An empty refresh means there are no comments at all. It finishes the refresh
                    // and shows no-data, then returns before showContent. An empty load-more only
                    // clears hasMore.
                    if (isRefresh) {
                        fragment.finishRefresh(fragment.hasMore);
                        fragment.showNoData();
                        return;
                    }
                }
            } else {
                Toast.makeText(fragment.context, response.getString("msg"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            fragment.showNoData();
        }
        // Content shows whenever the fragment already holds comments, even after an error code or
        // a parse failure.
        if (fragment.comments.size() > 0) {
            fragment.showContent();
        }
        fragment.finishRefresh(fragment.hasMore);
    }
}
