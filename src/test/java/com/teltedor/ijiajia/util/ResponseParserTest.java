/*
 * Feeds hand-written JSON answers to ResponseParser and checks which key ends in which model
 * getter, since several keys land under other names, such as address in getCity, houses_id in a VR
 * tour's getId and content in a notice's getTitle. It also fixes where each parser expects its
 * list: some under a named key in the data object, others as data itself.
 */
package com.teltedor.ijiajia.util;

import android.os.Parcel;

import com.teltedor.ijiajia.model.ApiResponse;
import com.teltedor.ijiajia.model.City;
import com.teltedor.ijiajia.model.House;
import com.teltedor.ijiajia.model.HouseLayout;
import com.teltedor.ijiajia.model.Message;
import com.teltedor.ijiajia.model.Notice;
import com.teltedor.ijiajia.model.PanoItem;
import com.teltedor.ijiajia.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ResponseParserTest {

    @Test
    public void housesOfFavouritesAndMap() {
        // The list sits under data.houses; "average_price" becomes a float unit price and the
        // comma-separated "label" the tag list.
        House house = ResponseParser.parseHouses("{\"code\":\"10000\",\"msg\":\"\",\"data\":{\"houses\":[{\"id\":11,"
                + "\"address\":\"浦东路1号\",\"name\":\"绿城\",\"detail\":\"\",\"average_price\":32000.4,"
                + "\"preview_url\":\"http://h/p.png\",\"open_time\":\"2016\",\"label\":\"地铁,学区\"}]}}").getData().get(0);
        assertEquals(11, house.getId());
        assertEquals("绿城", house.getName());
        assertEquals("浦东路1号", house.getCity());
        assertEquals("http://h/p.png", house.getImageUrl());
        assertEquals(32000.4f, house.getUnitPrice(), 0f);
        assertEquals(Arrays.asList("地铁", "学区"), house.getTags());

        // For the map the list is data itself: "area_name" feeds getAddress, "average_price"
        // getPrice, and each premise's "houselayout" array becomes its house types, with
        // "house_type" read by getType and "total_prices" by getPrice.
        ApiResponse<List<House>> map = ResponseParser.parseHousesWithLayouts("{\"code\":\"10000\",\"data\":[{\"id\":12,"
                + "\"name\":\"万科\",\"average_price\":28000,\"area_name\":\"徐汇\",\"latitude\":31.1,\"longitude\":121.4,"
                + "\"preview_url\":\"http://h/s.png\",\"labels\":\"江景\",\"houselayout\":[{\"id\":21,\"name\":\"A户型\","
                + "\"total_prices\":300.4,\"area\":89.6,\"house_type\":\"三室\"}]}]}");
        House premise = map.getData().get(0);
        assertEquals("徐汇", premise.getAddress());
        assertEquals(28000f, premise.getPrice(), 0f);
        assertEquals(31.1, premise.getLatitude(), 0.0);
        assertEquals(121.4, premise.getLongitude(), 0.0);
        HouseLayout layout = premise.getHouseTypes().get(0);
        assertEquals(21, layout.getId());
        assertEquals("三室", layout.getType());
        assertEquals(89.6f, layout.getArea(), 0f);
        assertEquals(300.4f, layout.getPrice(), 0f);
    }

    @Test
    public void houseLayoutsOfFavourites() {
        // Favourite layouts are read from data.houselayout; "houses" gives the premise name,
        // "sales_status" ends in getHousesDetail, "total_prices" in getStartPrice and "labels" is
        // split on commas.
        HouseLayout layout = ResponseParser.parseHouseLayouts("{\"code\":\"10000\",\"data\":{\"houselayout\":[{\"id\":21,"
                + "\"name\":\"A户型\",\"area\":89,\"total_prices\":300,\"preview_url\":\"http://h/l.png\",\"houses\":\"绿城\","
                + "\"house_type\":\"三室\",\"sales_status\":\"在售\",\"labels\":\"南北通透,低总价\"}]}}").getData().get(0);
        assertEquals("http://h/l.png", layout.getImageUrl());
        assertEquals("三室", layout.getHouseType());
        assertEquals("绿城", layout.getHousesName());
        assertEquals("在售", layout.getHousesDetail());
        assertEquals(300f, layout.getStartPrice(), 0f);
        assertEquals(Arrays.asList("南北通透", "低总价"), layout.getTags());
    }

    @Test
    public void vrTours() {
        ApiResponse<List<PanoItem>> response = ResponseParser.parseVrTours("{\"code\":\"10000\",\"data\":{\"vr\":[{\"id\":5,"
                + "\"style\":\"1\",\"name\":\"现代简约\",\"houses_id\":11,\"houselayout_id\":21,\"houselayout_name\":\"三室两厅\","
                + "\"houses_name\":\"绿城\",\"preview_url\":\"http://h/v.png\",\"vr_link\":\"http://h/vr\"}]}}");
        PanoItem item = response.getData().get(0);
        // houselayout_name feeds getHouseType and vr_link getUrl; getId returns houses_id, 11, not
        // the tour's own id 5.
        assertEquals("现代简约", item.getName());
        assertEquals("三室两厅", item.getHouseType());
        assertEquals("http://h/v.png", item.getImageUrl());
        assertEquals("http://h/vr", item.getUrl());
        // The premise link opens the tour's premise.
        assertEquals(11, item.getId());
        assertEquals("绿城", item.getTitle());

        // data must hold the array under "vr".
        assertNull(ResponseParser.parseVrTours("{\"code\":\"10000\",\"data\":[]}").getData());
    }

    @Test
    public void messagesAndNotices() {
        Message message = ResponseParser.parseMessages("{\"code\":\"10000\",\"data\":{\"message\":[{\"id\":8,"
                + "\"title\":\"新盘\",\"content\":\"<p>内容</p>\",\"preview_url\":\"http://h/m.png\","
                + "\"create_time\":\"2016-05-01\",\"city\":\"上海\"}]}}").getData().get(0);
        assertEquals("新盘", message.getTitle());
        // "create_time" is read by getDate.
        assertEquals("2016-05-01", message.getDate());
        assertEquals("http://h/m.png", message.getImageUrl());

        // The detail screen gets the message as a Parcelable extra.
        Parcel parcel = Parcel.obtain();
        // The data position is rewound to 0 before reading, or createFromParcel would start after
        // the written fields; the parcel is recycled once the copy exists.
        message.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Message copy = Message.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(8, copy.getId());
        assertEquals("<p>内容</p>", copy.getContent());
        assertEquals("2016-05-01", copy.getDate());

        // Notices come as data itself, and the notice's "id" is given back by getPremiseId.
        Notice notice = ResponseParser.parseNotices("{\"code\":\"10000\",\"data\":[{\"id\":11,\"content\":\"降价了\","
                + "\"type\":4,\"create_time\":\"2016-05-02\"}]}").getData().get(0);
        assertEquals("降价了", notice.getTitle());
        assertEquals("2016-05-02", notice.getDate());
        assertEquals(11, notice.getPremiseId());
    }

    @Test
    public void areasOfCity() {
        // Areas are read into City objects; only id and name are checked here.
        City area = ResponseParser.parseCategories("{\"code\":\"10000\",\"data\":[{\"id\":351101,\"slug\":\"pudong\","
                + "\"name\":\"浦东\",\"head_slug\":\"p\"}]}").getData().get(0);
        assertEquals(351101, area.getId());
        assertEquals("浦东", area.getName());
    }

    @Test
    public void userInfoAndStatus() {
        // The profile sits under data.record; a record without city_id makes parseUserInfo return
        // null altogether rather than a response with null data.
        ApiResponse<UserInfo> response = ResponseParser.parseUserInfo("{\"code\":\"10000\",\"msg\":\"\",\"data\":{\"record\":"
                + "{\"city_id\":3511,\"avatar_url\":\"http://h/a.png\",\"nick_name\":\"小王\",\"sex\":\"F\"}}}");
        UserInfo user = response.getData();
        assertEquals(3511, user.getCityId());
        assertEquals("http://h/a.png", user.getAvatarUrl());
        assertEquals("小王", user.getNickName());
        assertEquals("F", user.getSex());
        // city_id is required.
        assertNull(ResponseParser.parseUserInfo("{\"code\":\"10000\",\"data\":{\"record\":{\"nick_name\":\"小王\"}}}"));

        // parseAvatarUrl returns data.record.avatar_url as the response's data.
        assertEquals("http://h/b.png", ResponseParser.parseAvatarUrl("{\"code\":\"10000\",\"data\":{\"record\":"
                + "{\"avatar_url\":\"http://h/b.png\"}}}").getData());
        // parseStatus needs no data field and keeps code and msg, here a non-success code with its
        // message.
        ApiResponse status = ResponseParser.parseStatus("{\"code\":\"11004\",\"msg\":\"请重新登录\"}");
        assertEquals("11004", status.getCode());
        assertEquals("请重新登录", status.getMessage());
    }
}
