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

/**
 * Parses the premise detail reply into premiseData and shows it, or falls back to the no-data
 * state.
 */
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
            JSONObject jobj = new JSONObject(response);
            String result = jobj.getString("code"); // 请求结果
            if (result.equals("10000")) {
                // Each getX below throws if its key is missing or of the wrong type, which drops
                // the whole page to showNoData.
                JSONObject job = jobj.getJSONObject("data");
                // 楼盘信息
                String name = job.getString("name");
                String image = job.getString("preview_url");
                String price = job.getString("average_price");
                String coverage = job.getString("detail");
                String address = job.getString("address");
                String tel = job.getString("open_time");
                boolean enabled = job.getBoolean("is_collect");

                // premiseData is replaced before comments and layouts are parsed, so a later
                // failure leaves it partly filled.
                activity.premiseData = new HouseInfo(name, price, image, address, tel, coverage);
                activity.premiseData.setEnabled(enabled);

                // 楼盘评论
                ArrayList<Comment> commentList = new ArrayList<>();
                JSONArray jar = job.getJSONArray("comments");
                for (int i = 0; i < jar.length(); i++) {
                    JSONObject jobb = jar.getJSONObject(i);
                    String id = jobb.getString("id");
                    String nickname = jobb.getString("nick_name");
                    String imageb = jobb.getString("avatar_url");
                    // state, user_id, floor and like_count must parse; Comment itself takes only
                    // id, nick name, avatar, time and content.
                    int sta = jobb.getInt("state");
                    String uid = jobb.getString("user_id");
                    String indexs = jobb.getString("floor");

                    // 点赞数
                    int likeCount = jobb.getInt("like_count");
                    String time = jobb.getString("create_time");
                    String cen = jobb.getString("content");

                    Comment comment = new Comment(id, nickname, imageb, time, cen);
                    commentList.add(comment);
                }
                activity.premiseData.setComments(commentList);

                // 户型
                ArrayList<HouseTypeInfo> floorsList = new ArrayList<>();
                JSONArray jarr = job.getJSONArray("houselayout");
                for (int i = 0; i < jarr.length(); i++) {
                    JSONObject jobt = jarr.getJSONObject(i);
                    String jtpay = jobt.getString("house_type");
                    String imagetwo = jobt.getString("preview_url");
                    String janmunt = jobt.getString("area");
                    String idt = jobt.getString("id");
                    String ddt = jobt.getString("name");
                    // optString, so a missing low_price gives an empty string instead of failing
                    // the page.
                    String lowPrice = jobt.optString("low_price");
                    boolean isCollect = jobt.getBoolean("is_collect");
                    HouseTypeInfo floors = new HouseTypeInfo(idt, ddt);
                    floors.setHouseType(jtpay);
                    floors.setPreviewUrl(imagetwo);
                    floors.setArea(janmunt);
                    floors.setLowPrice(lowPrice);
                    floors.setCollected(isCollect);
                    floorsList.add(floors);
                }
                // showDetails runs only after both comments and layouts have parsed.
                activity.premiseData.setFloors(floorsList);
                // show data
                activity.showDetails();
            } else {
                // A non-success code only shows the server msg; neither showDetails nor showNoData
                // runs.
                String msg = jobj.getString("msg");
                Toast.makeText(activity.context, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showNoData();
        }
    }
}
