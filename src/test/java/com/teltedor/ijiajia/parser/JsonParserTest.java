/*
 * Unit tests of JsonParser that feed hand-written JSON into each parse method and check every
 * value against the getter that exposes it. The getter names often do not match the JSON keys, so
 * these assertions are what fix the mapping the screens rely on. Besides parsing, the tests check
 * that a premise survives Java serialization with its nested lists, that a City survives a Parcel
 * round trip, and which missing keys make parsing throw JSONException.
 */
package com.teltedor.ijiajia.parser;

import android.os.Parcel;

import com.teltedor.ijiajia.model.ApiResponse;
import com.teltedor.ijiajia.model.City;
import com.teltedor.ijiajia.model.Comment;
import com.teltedor.ijiajia.model.County;
import com.teltedor.ijiajia.model.HouseDetail;
import com.teltedor.ijiajia.model.HouseInfo;
import com.teltedor.ijiajia.model.HouseLayoutInfo;
import com.teltedor.ijiajia.model.HouseTypeInfo;
import com.teltedor.ijiajia.model.PriceDetail;
import com.teltedor.ijiajia.model.PriceQuote;
import com.teltedor.ijiajia.model.RoomLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Runs under Robolectric because the city test needs a working android.os.Parcel.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {

    /**
     * One comment record reused by the premise, house-type and comment tests. It has both
     * env_remark (1.0) and env_remarkt (1.5); the expected environment score of 1.0 shows that
     * env_remark is the key read.
     */
    private static final String COMMENT = "{\"id\":\"7\",\"nick_name\":\"小王\",\"avatar_url\":\"http://h/a.png\","
            + "\"state\":1,\"user_id\":\"42\",\"floor\":3,\"like_count\":2,\"create_time\":\"2016-05-01\","
            + "\"content\":\"不错\",\"average_score\":\"4.5\",\"price_remark\":\"4.0\",\"area_remark\":\"3.0\","
            + "\"mating_remark\":\"5.0\",\"traffic_remark\":\"2.0\",\"env_remark\":\"1.0\",\"env_remarkt\":\"1.5\"}";

    @Test
    public void premiseDetailAndEstates() throws Exception {
        JSONObject data = new JSONObject("{\"id\":\"11\",\"name\":\"绿城\",\"preview_url\":\"http://h/p.png\","
                + "\"average_price\":\"32000\",\"labels\":\"地铁,学区,公园,江景\",\"comments_count\":5,"
                + "\"houselayoutexts_count\":2,\"vr_link\":\"http://h/vr\",\"latitude\":31.2,\"longitude\":121.5,"
                + "\"kaipan_date\":\"2016-01\",\"ruzhu_date\":\"2018-06\",\"address\":\"浦东路1号\","
                + "\"sales_office\":\"浦东路2号\",\"sales_call\":\"021-123\",\"property_type\":1,\"age\":\"70\","
                + "\"description\":\"介绍\",\"plot_ratio\":\"2.5\",\"greening\":\"35%\",\"developer\":\"开发商\","
                + "\"presell_permit\":\"预售证\",\"pm_company\":\"物业公司\",\"property_fee\":\"3.5\","
                + "\"building_category\":\"高层\",\"is_collect\":true,\"decorate\":\"精装\",\"average_score\":\"4.2\","
                + "\"price_remark\":\"4.1\",\"area_remark\":\"4.3\",\"mating_remark\":\"4.4\",\"traffic_remark\":\"4.5\","
                + "\"env_remark\":\"4.6\",\"comments\":[" + COMMENT + "],"
                + "\"houselayout\":[{\"name\":\"A户型\",\"area\":\"89\",\"total_prices\":\"300\",\"preview_url\":\"http://h/l.png\","
                + "\"house_type\":\"三室\",\"id\":\"21\",\"is_collect\":true,\"labels\":\"南北通透\",\"sales_status\":\"在售\"}],"
                + "\"similarity\":[{\"name\":\"万科\",\"address\":\"徐汇路\",\"average_price\":\"28000\",\"preview_url\":\"http://h/s.png\",\"id\":\"12\"}],"
                + "\"community_imgs\":[{\"id\":\"1\",\"url\":\"http://h/c.png\"}]}");
        // The assertions below pin each key to its getter: for example, id comes back from getCity
        // and average_price from getCode.
        HouseInfo info = JsonParser.parseBuildingDetail(data);

        // Each value lands where the premise screen reads it.
        assertEquals("11", info.getCity());
        assertEquals("32000", info.getCode());
        // labels is split on commas; its first three entries are returned by getHotline,
        // getBrochure and getBrand in order, and the fourth is not checked.
        assertEquals("地铁", info.getHotline());
        assertEquals("学区", info.getBrochure());
        assertEquals("公园", info.getBrand());
        // address is returned by getRegion, while vr_link comes back from getAddress and
        // sales_office from getTypeName.
        assertEquals("浦东路1号", info.getRegion());
        assertEquals("http://h/vr", info.getAddress());
        assertEquals("浦东路2号", info.getTypeName());
        assertEquals("2016-01", info.getPostcode());
        assertEquals("2018-06", info.getStyle());
        // property_type 1 is turned into the label 商用型 rather than kept as a number.
        assertEquals("商用型", info.getIntro());
        assertEquals("高层", info.getAgent());
        assertEquals("精装", info.getPhone());
        assertEquals("2.5", info.getUnit());
        assertEquals("35%", info.getShop());
        assertEquals("70", info.getOwner());
        assertEquals("3.5", info.getPrice());
        assertEquals("物业公司", info.getArea());
        assertEquals("开发商", info.getDistrict());
        assertEquals("预售证", info.getDeveloper());
        assertEquals("021-123", info.getSalePhone());
        // comments_count is returned by getRoomCount and houselayoutexts_count by getFloorCount.
        assertEquals(5, info.getRoomCount());
        assertEquals(2, info.getFloorCount());
        // The five score keys and average_score come back, in order, through getCover, getSummary,
        // getTags, getWebsite, getOpenTime and getContact.
        assertEquals("4.2", info.getCover());
        assertEquals("4.1", info.getSummary());
        assertEquals("4.3", info.getTags());
        assertEquals("4.4", info.getWebsite());
        assertEquals("4.5", info.getOpenTime());
        assertEquals("4.6", info.getContact());
        assertTrue(info.isCollected());
        // The JSON above holds no key for this flag, so it must be true by default.
        assertTrue(info.isEnabled());
        // Nested comments go through the same comment parsing, so the env_remark value appears
        // here too.
        assertEquals("1.0", info.getComments().get(0).getEnvironmentScore());
        HouseTypeInfo type = info.getFloors().get(0);
        assertEquals("21", type.getId());
        assertEquals("300", type.getTotalPrice());
        assertEquals("南北通透", type.getLabel1());
        // A layout with one label leaves the second label null rather than empty.
        assertNull(type.getLabel2());
        assertEquals("在售", type.getSaleStatus());
        // Each similarity entry becomes a RoomLayout: id is returned by getTitle, name by getArea,
        // address by getImageUrl and average_price by getRemark.
        RoomLayout similar = info.getLayouts().get(0);
        assertEquals("12", similar.getTitle());
        assertEquals("万科", similar.getArea());
        assertEquals("徐汇路", similar.getImageUrl());
        assertEquals("28000", similar.getRemark());
        assertEquals("http://h/c.png", info.getPhotos().get(0).getImageUrl());

        // The premise travels to its fragment as a Serializable argument, lists included.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Writing the object throws NotSerializableException if HouseInfo or any element type in
        // its lists is not Serializable.
        new ObjectOutputStream(bytes).writeObject(info);
        HouseInfo copy = (HouseInfo) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // The similar premise's name is also returned by getName on the copy, and the nested
        // comment's content survives the round trip.
        assertEquals("万科", copy.getLayouts().get(0).getName());
        assertEquals("不错", copy.getComments().get(0).getContent());

        // Estate lists (home, search, premise lists).
        ArrayList<RoomLayout> estates = JsonParser.parseEstates(new JSONArray("[{\"id\":\"13\",\"name\":\"保利\","
                + "\"average_price\":\"25000\",\"labels\":\"地铁,学区\",\"area_name\":\"闵行\","
                + "\"preview_url\":\"http://h/e.png\",\"address\":\"闵行路\"}]"));
        // In estate lists preview_url is returned by getSubtitle, area_name by getImageUrl and
        // address by getHdUrl, while id and name keep their own getters.
        RoomLayout estate = estates.get(0);
        assertEquals("13", estate.getId());
        assertEquals("保利", estate.getName());
        assertEquals("http://h/e.png", estate.getSubtitle());
        assertEquals("25000", estate.getRemark());
        assertEquals("闵行", estate.getImageUrl());
        assertEquals("闵行路", estate.getHdUrl());
    }

    @Test
    public void houseTypeDetail() throws Exception {
        JSONObject data = new JSONObject("{\"id\":\"21\",\"preview_url\":\"http://h/l.png\",\"name\":\"A户型\","
                + "\"house_structure\":\"三室两厅\",\"total_price\":\"300\",\"furnish_state\":\"精装\",\"toward\":\"南\","
                + "\"house_rate\":\"80%\",\"is_sale\":1,\"sales_call\":\"021-456\",\"comments_count\":1,\"houses_id\":\"11\","
                + "\"is_favourite\":true,\"average_score\":\"3.5\",\"price_remark\":\"3.1\",\"area_remark\":\"3.2\","
                + "\"mating_remark\":\"3.3\",\"traffic_remark\":\"3.4\",\"env_remark\":\"3.6\",\"comments\":[" + COMMENT + "],"
                + "\"pano\":[{\"pano_url\":\"http://h/pano\",\"pano_thumb_url\":\"http://h/t.png\",\"pano_style\":\"客厅\"}]}");
        // A house type parses into a HouseDetail with its own key mapping, separate from the
        // premise detail.
        HouseDetail detail = JsonParser.parseHouseSaleInfo(data);

        assertEquals("21", detail.getId());
        assertEquals("A户型", detail.getName());
        assertEquals("http://h/l.png", detail.getImageUrl());
        assertEquals("300", detail.getTotalPrice());
        assertEquals("三室两厅", detail.getHouseType());
        assertEquals("南", detail.getDirection());
        assertEquals("精装", detail.getDecorate());
        assertEquals("80%", detail.getHaveHomeRadio());
        // is_sale 1 gives the sold-out label 售罄.
        assertEquals("售罄", detail.getSaleState());
        assertEquals("021-456", detail.getOrderPhone());
        assertEquals("11", detail.getHouseId());
        assertEquals(1, detail.getCommentCount());
        assertTrue(detail.isCollected());
        assertEquals("3.5", detail.getRating());
        // area_remark comes back from getDistrictScore and env_remark from getEnvironScore.
        assertEquals("3.2", detail.getDistrictScore());
        assertEquals("3.6", detail.getEnvironScore());
        assertEquals("1.0", detail.getComments().get(0).getEnvironmentScore());
        // Each pano entry is mapped as pano_style to the title, pano_thumb_url to the cover and
        // pano_url to the panorama link.
        HouseLayoutInfo pano = detail.getPanoramas().get(0);
        assertEquals("客厅", pano.getTitle());
        assertEquals("http://h/t.png", pano.getCoverUrl());
        assertEquals("http://h/pano", pano.getPanoUrl());

        // is_sale 0 (or missing) is on sale.
        data.put("is_sale", 0);
        assertEquals("在售", JsonParser.parseHouseSaleInfo(data).getSaleState());
    }

    @Test
    public void comments() throws Exception {
        // The parsed comment's score is taken from average_score, not from the separate remark
        // keys.
        Comment comment = JsonParser.parseComments(new JSONArray("[" + COMMENT + "]")).get(0);
        assertEquals("小王", comment.getUserName());
        assertEquals("http://h/a.png", comment.getAvatarUrl());
        assertEquals("2016-05-01", comment.getTime());
        assertEquals("不错", comment.getContent());
        assertEquals("4.5", comment.getScore());
        // floor is returned by getPage, so the record above yields 3.
        assertEquals(3, comment.getPage());
    }

    @Test
    public void vrTours() throws Exception {
        HouseLayoutInfo tour = JsonParser.parseVrTours(new JSONArray("[{\"vr_link\":\"http://h/vr1\","
                + "\"name\":\"样板间\",\"preview_url\":\"http://h/v.png\"}]")).get(0);
        assertEquals("样板间", tour.getTitle());
        assertEquals("http://h/v.png", tour.getImageUrl());
        assertEquals("http://h/vr1", tour.getLink());

        // vr_link is required.
        try {
            // The name and preview are present, so the exception can only come from the missing
            // vr_link; fail() is reached only if nothing is thrown.
            JsonParser.parseVrTours(new JSONArray("[{\"name\":\"样板间\",\"preview_url\":\"http://h/v.png\"}]"));
            fail();
        } catch (JSONException expected) {
        }
    }

    @Test
    public void citiesAndAreas() throws Exception {
        // parseCities takes the raw string and walks provinces, then cities; every city takes the
        // name of its enclosing province.
        List<City> cities = JsonParser.parseCities("{\"provinces\":[{\"provinceName\":\"北京\",\"provinceId\":1,"
                + "\"cities\":[{\"cityCode\":\"bj\",\"citySlug\":\"beijing\",\"cityName\":\"北京\",\"cityId\":1211},"
                + "{\"cityCode\":\"\",\"citySlug\":\"\",\"cityName\":\"无\",\"cityId\":1}]}]}");
        City city = cities.get(0);
        // The index letter is derived from the spelling fields: beijing/bj gives B.
        assertEquals("B", city.getLetter());
        assertEquals("北京", city.getName());
        assertEquals(1211, city.getId());
        // cityId fills both getId and getCode.
        assertEquals(1211, city.getCode());
        assertEquals("北京", city.getProvince());
        assertEquals("beijing", city.getFullSpell());
        assertEquals("bj", city.getSpell());
        // The second city, whose spelling fields are blank, gets no letter at all.
        assertNull(cities.get(1).getLetter());

        // The pickers hand the city back as a Parcelable extra.
        Parcel parcel = Parcel.obtain();
        city.writeToParcel(parcel, 0);
        // The read position is rewound to 0 before reading; without this the CREATOR would start
        // at the end of the written data.
        parcel.setDataPosition(0);
        City copy = City.CREATOR.createFromParcel(parcel);
        // The parcel is recycled only after the copy has been created from it.
        parcel.recycle();
        assertEquals(1211, copy.getCode());
        assertEquals("北京", copy.getName());
        assertEquals("B", copy.getLetter());

        // parseRegions expects the region array under data; every county starts unchecked.
        ArrayList<County> counties = JsonParser.parseRegions(new JSONObject("{\"data\":[{\"id\":351101,"
                + "\"slug\":\"pudong\",\"name\":\"浦东\",\"head_slug\":\"p\"}]}"));
        assertEquals(351101, counties.get(0).getId());
        assertEquals("浦东", counties.get(0).getName());
        assertFalse(counties.get(0).isChecked());
        try {
            // This entry lacks head_slug, and parsing must throw JSONException.
            JsonParser.parseRegions(new JSONObject("{\"data\":[{\"id\":1,\"slug\":\"a\",\"name\":\"a\"}]}"));
            fail();
        } catch (JSONException expected) {
        }
    }

    @Test
    public void priceDetails() {
        // parsePriceDetails and parseCount declare no checked exception, so this test needs no
        // throws clause. The response code and message are kept as strings.
        ApiResponse<PriceQuote> response = JsonParser.parsePriceDetails("{\"code\":\"10000\",\"msg\":\"ok\",\"data\":{"
                + "\"approximate_total_price\":90000,\"total_price\":88000.5,\"other_price\":1,\"kitchen_price\":2,"
                + "\"bedroom_price\":3,\"balcony_price\":4,\"rest_room_price\":5,\"parlour_dining_room_price\":6,"
                + "\"detail\":[{\"total_price\":300,\"name\":\"卧室\",\"detail\":[{\"name\":\"地面\",\"list\":[{"
                + "\"total_price\":120,\"total_amount\":4,\"des\":\"地板\",\"unit_price\":30,\"note\":\"实木\"}]}]}]}}");
        assertEquals("10000", response.getCode());
        assertEquals("ok", response.getMessage());
        PriceQuote quote = response.getData();
        // The quote total comes from total_price (88000.5), not from approximate_total_price
        // (90000); deltas of 0 demand exact float values.
        assertEquals(88000.5f, quote.getTotalPrice(), 0f);
        assertEquals(3f, quote.getBedroomPrice(), 0f);
        assertEquals(6f, quote.getParlourDiningRoomPrice(), 0f);
        assertEquals(2f, quote.getKitchenPrice(), 0f);
        assertEquals(5f, quote.getRestRoomPrice(), 0f);
        assertEquals(4f, quote.getBalconyPrice(), 0f);
        assertEquals(1f, quote.getOtherPrice(), 0f);
        PriceDetail room = quote.getDetails().get(0);
        assertEquals("卧室", room.getName());
        assertEquals(300f, room.getTotalPrice(), 0f);
        // Price details nest three levels: room, then group, then item; the item keeps total_price
        // 120, which is 4 units at 30.
        PriceDetail item = room.getChildren().get(0).getChildren().get(0);
        assertEquals(120f, item.getTotalPrice(), 0f);
        assertEquals(4, item.getTotalAmount());
        assertEquals("地板", item.getDescription());
        assertEquals(30f, item.getUnitPrice(), 0f);

        // A failed quote carries the server message and no data.
        ApiResponse<PriceQuote> failed = JsonParser.parsePriceDetails("{\"code\":\"20001\",\"msg\":\"面积有误\"}");
        assertEquals("面积有误", failed.getMessage());
        assertNull(failed.getData());
        // parseCount returns the count inside data as an Integer.
        assertEquals(Integer.valueOf(1280), JsonParser.parseCount("{\"code\":\"10000\",\"data\":{\"count\":1280}}").getData());
    }
}
