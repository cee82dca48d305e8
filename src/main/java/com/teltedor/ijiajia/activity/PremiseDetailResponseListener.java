/*
 * Parses the premise detail JSON into a new HouseInfo on the activity and then shows it. The
 * top-level code must be "10000". Otherwise the server's msg is shown as a toast and the view is
 * left as it was. From the data object it reads the basic fields and the collected flag, then the
 * comments array into Comment objects and the houselayout array into HouseTypeInfo objects, and
 * calls showDetails only after both lists are set. Any JSONException sends the activity to its
 * no-data view.
 */
package com.teltedor.ijiajia.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.teltedor.ijiajia.model.Comment;
import com.teltedor.ijiajia.model.HouseInfo;
import com.teltedor.ijiajia.model.HouseTypeInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PremiseDetailResponseListener implements Response.Listener<String> {

    final PremiseDeatilsActivity activity;

    PremiseDetailResponseListener(PremiseDeatilsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            String result = object.getString("code"); // 请求结果
            // The code is compared as a string, so a numeric 10000 in the JSON also matches once
            // getString converts it.
            if (result.equals("10000")) {
                JSONObject data = object.getJSONObject("data");
                // 楼盘信息
                String name = data.getString("name");
                String image = data.getString("preview_url");
                String price = data.getString("average_price");
                String detail = data.getString("detail");
                String address = data.getString("address");
                String openTime = data.getString("open_time");
                // is_collect becomes the enabled flag that PremiseDetailClickListener reads to
                // choose between adding and removing the favourite.
                boolean enabled = data.getBoolean("is_collect");

                // premiseData is replaced before the lists are parsed. If a later field throws,
                // the activity keeps this partly filled object while it shows the no-data view.
                activity.premiseData = new HouseInfo(name, price, image, address, openTime, detail);
                activity.premiseData.setEnabled(enabled);

                // 楼盘评论
                ArrayList<Comment> commentList = new ArrayList<>();
                JSONArray commentArray = data.getJSONArray("comments");
                for (int i = 0; i < commentArray.length(); i++) {
                    JSONObject commentJson = commentArray.getJSONObject(i);
                    String id = commentJson.getString("id");
                    String nickname = commentJson.getString("nick_name");
                    String avatarUrl = commentJson.getString("avatar_url");
                    // state, user_id, floor and like_count are read with strict getters, so each
                    // comment must contain them, or the whole response falls to the no-data view.
                    // Only id, nickname, avatar URL, time and content reach the Comment.
                    int state = commentJson.getInt("state");
                    String userId = commentJson.getString("user_id");
                    String floor = commentJson.getString("floor");

                    // 点赞数
                    int likeCount = commentJson.getInt("like_count");
                    String time = commentJson.getString("create_time");
                    String content = commentJson.getString("content");

                    Comment comment = new Comment(id, nickname, avatarUrl, time, content);
                    commentList.add(comment);
                }
                activity.premiseData.setComments(commentList);

                // 户型
                ArrayList<HouseTypeInfo> floorsList = new ArrayList<>();
                JSONArray layoutArray = data.getJSONArray("houselayout");
                for (int i = 0; i < layoutArray.length(); i++) {
                    JSONObject layoutJson = layoutArray.getJSONObject(i);
                    String houseType = layoutJson.getString("house_type");
                    String layoutPreviewUrl = layoutJson.getString("preview_url");
                    String area = layoutJson.getString("area");
                    String layoutId = layoutJson.getString("id");
                    String layoutName = layoutJson.getString("name");
                    // low_price is the only optional field. optString returns an empty string when
                    // it is missing, while every other layout field must be present.
                    String lowPrice = layoutJson.optString("low_price");
                    boolean isCollect = layoutJson.getBoolean("is_collect");
                    HouseTypeInfo houseTypeInfo = new HouseTypeInfo(layoutId, layoutName);
                    houseTypeInfo.setHouseType(houseType);
                    houseTypeInfo.setPreviewUrl(layoutPreviewUrl);
                    houseTypeInfo.setArea(area);
                    houseTypeInfo.setLowPrice(lowPrice);
                    houseTypeInfo.setCollected(isCollect);
                    floorsList.add(houseTypeInfo);
                }
                // The list order here is the order HouseTypeItemClickListener relies on when it
                // maps a tapped position back to a layout.
                activity.premiseData.setFloors(floorsList);
                // show data
                activity.showDetails();
            } else {
                String msg = object.getString("msg");
                Toast.makeText(activity.context, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showNoData();
        }
    }
}
