/*
 * Turns JSON response text into ApiResponse objects that carry the top-level code and msg plus a
 * typed payload. Every public method follows the same path. Null or empty text returns null.
 * Otherwise the text becomes a JSONObject, fillStatus copies code and msg, and the payload comes
 * from data: either a named array inside a data object, or data read directly as an array. Each
 * object element becomes one model instance through opt getters, so absent keys give defaults
 * rather than errors. A JSONException discards the partly built response, and the method returns
 * null.
 */
package com.teltedor.ijiajia.util;

import android.text.TextUtils;

import com.teltedor.ijiajia.model.ApiResponse;
import com.teltedor.ijiajia.model.City;
import com.teltedor.ijiajia.model.Reservation;
import com.teltedor.ijiajia.model.House;
import com.teltedor.ijiajia.model.HouseLayout;
import com.teltedor.ijiajia.model.Message;
import com.teltedor.ijiajia.model.Notice;
import com.teltedor.ijiajia.model.PanoItem;
import com.teltedor.ijiajia.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {
    /**
     * Copies code and msg as strings. optString turns an absent key into an empty string and a
     * number into its text, so a numeric code of 0 arrives as "0". If either argument is null,
     * nothing is set.
     */
    private static void fillStatus(JSONObject jo, ApiResponse<?> response) {
        if (jo != null && response != null) {
            response.setCode(jo.optString("code"));
            response.setMsg(jo.optString("msg"));
        }
    }

    /**
     * Only the status is read. setData is never called, so any payload in the response is ignored.
     */
    public static ApiResponse parseStatus(String resp) {
        ApiResponse<?> status = null;
        // TextUtils.isEmpty is true for both null and the empty string. Either one returns null
        // without parsing, the same outcome as malformed JSON.
        if (!TextUtils.isEmpty(resp)) {
            try {
                // The response is created before parsing so that fillStatus has a target. The
                // catch below then replaces it with null.
                status = new ApiResponse<Void>();
                fillStatus(new JSONObject(resp), status);
            } catch (JSONException e) {
                e.printStackTrace();
                // Nulling the response here means a malformed body never produces a half-filled
                // response; callers get only null.
                status = null;
            }
        }
        return status;
    }

    public static ApiResponse<UserInfo> parseUserInfo(String resp) {
        ApiResponse<UserInfo> status = null;
        if (!TextUtils.isEmpty(resp)) {
            try {
                status = new ApiResponse<UserInfo>();
                JSONObject jo = new JSONObject(resp);
                fillStatus(jo, status);
                // The payload must sit at data.record. If data or record is missing or is not an
                // object, the response keeps code and msg, but setData is never called.
                jo = jo.optJSONObject("data");
                if (jo != null) {
                    jo = jo.optJSONObject("record");
                    if (jo != null) {
                        // The record's city_id, avatar_url, nick_name and sex fill a UserInfo.
                        UserInfo userInfo = new UserInfo();
                        // Unlike the opt getters, getInt throws when city_id is absent or not
                        // numeric. A record without it therefore makes the whole method return
                        // null, not a response holding a partial UserInfo.
                        userInfo.setCityId(jo.getInt("city_id"));
                        userInfo.setAvatarUrl(jo.optString("avatar_url"));
                        userInfo.setNickName(jo.optString("nick_name"));
                        userInfo.setSex(jo.optString("sex"));
                        status.setData(userInfo);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                status = null;
            }
        }
        return status;
    }

    /**
     * Walks the same data.record path as parseUserInfo but keeps only avatar_url. A record without
     * that key gives an empty string rather than no data.
     */
    public static ApiResponse<String> parseAvatarUrl(String resp) {
        ApiResponse<String> status = null;
        if (!TextUtils.isEmpty(resp)) {
            try {
                status = new ApiResponse<String>();
                JSONObject jo = new JSONObject(resp);
                fillStatus(jo, status);
                jo = jo.optJSONObject("data");
                if (jo != null) {
                    jo = jo.optJSONObject("record");
                    if (jo != null) {
                        status.setData(jo.optString("avatar_url"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                status = null;
            }
        }
        return status;
    }

    /**
     * Reads the array at data.vr. Elements that are not objects are skipped, so the list can be
     * shorter than the array. Ids missing from an element become 0 through optLong.
     */
    public static ApiResponse<java.util.List<PanoItem>> parseVrTours(String resp) {
        ApiResponse<java.util.List<PanoItem>> status = null;
        if (!TextUtils.isEmpty(resp)) {
            try {
                status = new ApiResponse<java.util.List<PanoItem>>();
                JSONObject jo = new JSONObject(resp);
                fillStatus(jo, status);
                jo = jo.optJSONObject("data");
                if (jo != null) {
                    JSONArray ja = jo.optJSONArray("vr");
                    // A missing vr array leaves the payload unset, while an empty array sets an
                    // empty list, so callers can tell the two cases apart.
                    if (ja != null) {
                        List<PanoItem> items = new ArrayList<PanoItem>();
                        // A new PanoItem is created on each pass, so the list never holds the same
                        // instance twice even though the variable is reused.
                        PanoItem item = null;
                        int len = ja.length();
                        for (int i = 0; i < len; i++) {
                            // jo is reassigned to each element in turn; the data object is not
                            // needed again once ja has been taken from it.
                            jo = ja.optJSONObject(i);
                            if (jo != null) {
                                item = new PanoItem();
                                item.setId(jo.optLong("id"));
                                item.setStyle(jo.optString("style"));
                                item.setName(jo.optString("name"));
                                item.setHousesId(jo.optLong("houses_id"));
                                item.setHouseLayoutId(jo.optLong("houselayout_id"));
                                item.setHouseLayoutName(jo.optString("houselayout_name"));
                                item.setHousesName(jo.optString("houses_name"));
                                item.setPreviewUrl(jo.optString("preview_url"));
                                item.setVrLink(jo.optString("vr_link"));
                                items.add(item);
                            }
                        }
                        status.setData(items);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                status = null;
            }
        }
        return status;
    }

    public static ApiResponse<List<Message>> parseMessages(String resp) {
        ApiResponse<List<Message>> status = null;
        if (!TextUtils.isEmpty(resp)) {
            try {
                status = new ApiResponse<List<Message>>();
                JSONObject jo = new JSONObject(resp);
                fillStatus(jo, status);
                jo = jo.optJSONObject("data");
                if (jo != null) {
                    // Messages sit at data.message. Each object element yields id, title, content,
                    // preview_url, create_time and city, and elements that are not objects are
                    // dropped.
                    JSONArray ja = jo.optJSONArray("message");
                    if (ja != null) {
                        List<Message> messages = new ArrayList<Message>();
                        Message message = null;
                        int len = ja.length();
                        for (int i = 0; i < len; i++) {
                            jo = ja.optJSONObject(i);
                            if (jo != null) {
                                message = new Message();
                                message.setId(jo.optLong("id"));
                                message.setTitle(jo.optString("title"));
                                message.setContent(jo.optString("content"));
                                message.setPreviewUrl(jo.optString("preview_url"));
                                message.setCreateTime(jo.optString("create_time"));
                                message.setCity(jo.optString("city"));
                                messages.add(message);
                            }
                        }
                        status.setData(messages);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                status = null;
            }
        }
        return status;
    }

    /**
     * Unlike parseMessages, data here is the array itself, with no wrapping object. If data is an
     * object instead, optJSONArray returns null and the payload stays unset.
     */
    public static ApiResponse<List<Notice>> parseNotices(String resp) {
        ApiResponse<List<Notice>> status = null;
        if (!TextUtils.isEmpty(resp)) {
            try {
                status = new ApiResponse<List<Notice>>();
                JSONObject jo = new JSONObject(resp);
                fillStatus(jo, status);
                // optJSONArray returns null both when data is missing and when it is not an array.
                JSONArray ja = jo.optJSONArray("data");
                if (ja != null) {
                    List<Notice> notices = new ArrayList<Notice>();
                    Notice notice = null;
                    int len = ja.length();
                    for (int i = 0; i < len; i++) {
                        jo = ja.optJSONObject(i);
                        if (jo != null) {
                            notice = new Notice();
                            notice.setId(jo.optLong("id"));
                            notice.setContent(jo.optString("content"));
                            // optInt gives 0 for an absent type, which cannot be told apart from
                            // an explicit 0.
                            notice.setType(jo.optInt("type"));
                            notice.setCreateTime(jo.optString("create_time"));
                            notices.add(notice);
                        }
                    }
                    status.setData(notices);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                status = null;
            }
        }
        return status;
    }

    /**
     * Uses the same layout, a data object holding an array, here under the key reservation. Each
     * entry keeps only id, type and create_time.
     */
    public static ApiResponse<List<Reservation>> parseReservations(String resp) {
        ApiResponse<List<Reservation>> status = null;
        if (!TextUtils.isEmpty(resp)) {
            try {
                status = new ApiResponse<List<Reservation>>();
                JSONObject jo = new JSONObject(resp);
                fillStatus(jo, status);
                jo = jo.optJSONObject("data");
                if (jo != null) {
                    JSONArray ja = jo.optJSONArray("reservation");
                    if (ja != null) {
                        List<Reservation> reservations = new ArrayList<Reservation>();
                        Reservation reservation = null;
                        int len = ja.length();
                        for (int i = 0; i < len; i++) {
                            jo = ja.optJSONObject(i);
                            if (jo != null) {
                                reservation = new Reservation();
                                reservation.setId(jo.optLong("id"));
                                reservation.setType(jo.optInt("type"));
                                reservation.setCreateTime(jo.optString("create_time"));
                                reservations.add(reservation);
                            }
                        }
                        status.setData(reservations);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                status = null;
            }
        }
        return status;
    }

    public static ApiResponse<List<House>> parseHouses(String resp) {
        ApiResponse<List<House>> status = null;
        if (!TextUtils.isEmpty(resp)) {
            try {
                status = new ApiResponse<List<House>>();
                JSONObject jo = new JSONObject(resp);
                fillStatus(jo, status);
                jo = jo.optJSONObject("data");
                if (jo != null) {
                    JSONArray ja = jo.optJSONArray("houses");
                    if (ja != null) {
                        List<House> houses = new ArrayList<House>();
                        House house = null;
                        int len = ja.length();
                        for (int i = 0; i < len; i++) {
                            jo = ja.optJSONObject(i);
                            if (jo != null) {
                                house = new House();
                                house.setId(jo.optLong("id"));
                                house.setAddress(jo.optString("address"));
                                house.setName(jo.optString("name"));
                                house.setDetail(jo.optString("detail"));
                                // optDouble returns NaN for an absent or non-numeric
                                // average_price, and the float cast keeps it NaN, so callers may
                                // see Float.NaN rather than 0.
                                house.setAveragePrice((float) jo.optDouble("average_price"));
                                house.setPreviewUrl(jo.optString("preview_url"));
                                house.setOpenTime(jo.optString("open_time"));
                                // label holds a comma-separated list: "a,b,c" becomes three
                                // labels. String.split drops trailing empty pieces, so "a,b,"
                                // gives two, and it keeps spaces, so "a, b" gives "a" and " b". An
                                // empty or absent label leaves setLabels uncalled.
                                String label = jo.optString("label");
                                if (!TextUtils.isEmpty(label)) {
                                    String[] labels = label.split(",");
                                    ArrayList<String> list = new ArrayList<String>();
                                    // Collections.addAll copies the split pieces into a growable
                                    // ArrayList, unlike the fixed-size list that Arrays.asList
                                    // would return.
                                    Collections.addAll(list, labels);
                                    house.setLabels(list);
                                }
                                houses.add(house);
                            }
                        }
                        status.setData(houses);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                status = null;
            }
        }
        return status;
    }

    public static ApiResponse<List<HouseLayout>> parseHouseLayouts(String resp) {
        ApiResponse<List<HouseLayout>> status = null;
        if (!TextUtils.isEmpty(resp)) {
            try {
                status = new ApiResponse<List<HouseLayout>>();
                JSONObject jo = new JSONObject(resp);
                fillStatus(jo, status);
                jo = jo.optJSONObject("data");
                if (jo != null) {
                    // Layouts are read from data.houselayout. The same key names the nested layout
                    // arrays in parseHousesWithLayouts.
                    JSONArray ja = jo.optJSONArray("houselayout");
                    if (ja != null) {
                        List<HouseLayout> houseLayouts = new ArrayList<HouseLayout>();
                        HouseLayout houseLayout = null;
                        int len = ja.length();
                        for (int i = 0; i < len; i++) {
                            jo = ja.optJSONObject(i);
                            if (jo != null) {
                                houseLayout = new HouseLayout();
                                houseLayout.setId(jo.optLong("id"));
                                houseLayout.setName(jo.optString("name"));
                                // Area and total price go through optDouble, so missing values
                                // arrive as Float.NaN, not 0.
                                houseLayout.setArea((float) jo.optDouble("area"));
                                houseLayout.setTotalPrices((float) jo.optDouble("total_prices"));
                                houseLayout.setPreviewUrl(jo.optString("preview_url"));
                                houseLayout.setHouses(jo.optString("houses"));
                                houseLayout.setHouseType(jo.optString("house_type"));
                                houseLayout.setSalesStatus(jo.optString("sales_status"));
                                // The key here is labels, plural, whereas parseHouses reads label;
                                // the same comma splitting applies.
                                String label = jo.optString("labels");
                                if (!TextUtils.isEmpty(label)) {
                                    String[] labels = label.split(",");
                                    ArrayList<String> list = new ArrayList<String>();
                                    Collections.addAll(list, labels);
                                    houseLayout.setLabels(list);
                                }
                                houseLayouts.add(houseLayout);
                            }
                        }
                        status.setData(houseLayouts);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                status = null;
            }
        }
        return status;
    }

    /**
     * Maps each object in the top-level data array to a City with id, slug, name and head_slug.
     * The id is read with optInt, not optLong, so it is an int.
     */
    public static ApiResponse<List<City>> parseCategories(String resp) {
        ApiResponse<List<City>> status = null;
        if (!TextUtils.isEmpty(resp)) {
            try {
                status = new ApiResponse<List<City>>();
                JSONObject jo = new JSONObject(resp);
                fillStatus(jo, status);
                JSONArray ja = jo.optJSONArray("data");
                if (ja != null) {
                    List<City> cities = new ArrayList<City>();
                    City city = null;
                    int len = ja.length();
                    for (int i = 0; i < len; i++) {
                        jo = ja.optJSONObject(i);
                        if (jo != null) {
                            city = new City();
                            // optInt gives 0 for a missing id, so several such cities would all
                            // carry id 0.
                            city.setId(jo.optInt("id"));
                            city.setSlug(jo.optString("slug"));
                            city.setName(jo.optString("name"));
                            city.setHeadSlug(jo.optString("head_slug"));
                            cities.add(city);
                        }
                    }
                    status.setData(cities);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                status = null;
            }
        }
        return status;
    }

    /**
     * Reads houses from data as an array and attaches each house's nested layouts. The fields
     * differ from parseHouses: area_name, latitude and longitude are read, while address, detail
     * and open_time are not, and labels come from the key labels.
     */
    public static ApiResponse<List<House>> parseHousesWithLayouts(String resp) {
        ApiResponse<java.util.List<House>> status = null;
        if (!TextUtils.isEmpty(resp)) {
            try {
                status = new ApiResponse<java.util.List<House>>();
                JSONObject jo = new JSONObject(resp);
                fillStatus(jo, status);
                JSONArray ja = jo.optJSONArray("data");
                if (ja != null) {
                    List<House> houses = new ArrayList<House>();
                    House house = null;
                    int len = ja.length();
                    for (int i = 0; i < len; i++) {
                        jo = ja.optJSONObject(i);
                        if (jo != null) {
                            house = new House();
                            house.setId(jo.optLong("id"));
                            house.setName(jo.optString("name"));
                            house.setAveragePrice((float) jo.optDouble("average_price"));
                            house.setAreaName(jo.optString("area_name"));
                            // Coordinates stay as double; absent values become NaN through
                            // optDouble.
                            house.setLatitude(jo.optDouble("latitude"));
                            house.setLongitude(jo.optDouble("longitude"));
                            house.setPreviewUrl(jo.optString("preview_url"));
                            String label = jo.optString("labels");
                            if (!TextUtils.isEmpty(label)) {
                                String[] labels = label.split(",");
                                ArrayList<String> list = new ArrayList<String>();
                                Collections.addAll(list, labels);
                                house.setLabels(list);
                            }
                            // Layouts are read through layoutObject, so jo still points at the
                            // house. Only id, name, total_prices, area and house_type are read. A
                            // missing array leaves setHouseLayouts uncalled; an empty one sets an
                            // empty list.
                            JSONArray arr = jo.optJSONArray("houselayout");
                            if (arr != null) {
                                JSONObject layoutObject = null;
                                HouseLayout houseLayout = null;
                                List<HouseLayout> layouts = new ArrayList<HouseLayout>();
                                int layoutCount = arr.length();
                                for (int index = 0; index < layoutCount; index++) {
                                    layoutObject = arr.optJSONObject(index);
                                    if (layoutObject != null) {
                                        houseLayout = new HouseLayout();
                                        houseLayout.setId(layoutObject.optLong("id"));
                                        houseLayout.setName(layoutObject.optString("name"));
                                        houseLayout.setTotalPrices((float) layoutObject.optDouble("total_prices"));
                                        houseLayout.setArea((float) layoutObject.optDouble("area"));
                                        houseLayout.setHouseType(layoutObject.optString("house_type"));
                                        layouts.add(houseLayout);
                                    }
                                }
                                house.setHouseLayouts(layouts);
                            }
                            houses.add(house);
                        }
                    }
                    status.setData(houses);
                }
            } catch (JSONException je) {
                je.printStackTrace();
                status = null;
            }
        }

        return status;
    }}
