/*
 * Turns server JSON into the app's model objects, with each static method handling one response
 * shape. Methods that take a raw string return null for empty input or for malformed JSON, after
 * printing the stack trace. Methods that take already parsed objects or arrays either pass
 * JSONException to the caller or rely on opt* defaults. The two methods that return ApiResponse
 * first copy code and msg through applyStatus, then read the data part. Comma-separated labels are
 * split into at most three label fields by the same rule for estates, buildings and house layouts.
 */
package com.teltedor.ijiajia.parser;

import android.text.TextUtils;

import com.teltedor.ijiajia.model.AdItem;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
	
	/**
	 * Copies the top-level code and msg onto the response. optString gives an empty string for an
	 * absent key, so a body with no status still sets non-null strings. A null object or response
	 * makes this do nothing.
	 */
	private static void applyStatus(JSONObject jsonObject, ApiResponse apiResponse) {
		if (jsonObject == null || apiResponse == null) {
			return;
		}
		
		String code = jsonObject.optString("code");
		String msg = jsonObject.optString("msg");
		
		apiResponse.setCode(code);
		apiResponse.setMsg(msg);
	}

	/**
	 * 解析城市列表
	 */
	public static List<City> parseCities(String jsonString) {
		// Null or empty input, and also a body without a provinces array, give null rather than an
		// empty list.
		if (TextUtils.isEmpty(jsonString)) {
			return null;
		}
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			JSONArray jsonProvinces = jsonObject.optJSONArray("provinces");

			if (jsonProvinces == null) {
				return null;
			}

			// Flattens the provinces into one list, and each city carries its province name and
			// id. A province with three cities therefore adds three entries with the same province
			// fields.
			List<City> cityList = new ArrayList<City>();
			for (int i = 0, len = jsonProvinces.length(); i < len; i++) {
				JSONObject jsonProvince = jsonProvinces.optJSONObject(i);
				// Array slots that are not objects are skipped, both for provinces here and for
				// cities below.
				if (jsonProvince != null) {
					String strProvinceName = jsonProvince
							.optString("provinceName");
					int nProvinceId = jsonProvince.optInt("provinceId");
					JSONArray jsonArray = jsonProvince.optJSONArray("cities");

					if (jsonArray != null) {
						for (int j = 0, lenJ = jsonArray.length(); j < lenJ; j++) {
							JSONObject jsonCity = jsonArray.optJSONObject(j);
							if (jsonCity != null) {
								City city = new City();
								city.setProvinceName(strProvinceName);
								city.setProvinceId(nProvinceId);
								city.setCityCode(jsonCity.optString("cityCode"));
								String strSlug = jsonCity
										.optString("citySlug");
								// The initial is the first slug character in upper case, so slug
								// beijing gives B. An empty slug leaves the initial unset but is
								// still stored as the slug.
								if (strSlug != null && strSlug.length() > 0) {
									String strTitle = strSlug
											.substring(0, 1).toUpperCase();
									city.setInitial(strTitle);
								}
								city.setCitySlug(strSlug);
								city.setCityName(jsonCity.optString("cityName"));
								city.setCityId(jsonCity.optInt("cityId"));
								cityList.add(city);
							}
						}
					}
				}
			}
			return cityList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached only when parsing threw a JSONException.
		return null;

	}

	/**
	 * Uses strict getters, so a missing data array, a non-object entry, or an entry lacking
	 * head_slug, slug, name or id throws JSONException to the caller.
	 */
	public static ArrayList<County> parseRegions(JSONObject joResult)
			throws JSONException {
		ArrayList<County> arraylist = new ArrayList<County>();
		JSONArray list = joResult.getJSONArray("data");
		for (int i = 0; i < list.length(); i++) {
			JSONObject region = list.getJSONObject(i);
			// These two reads only enforce that head_slug and slug exist; their values are not
			// kept.
			region.getString("head_slug");
			region.getString("slug");
			String name = region.getString("name");
			int id = region.getInt("id");
			// Each county is built from the name, the literal false and the integer id.
			arraylist.add(new County(name, false, id));
		}
		return arraylist;
	}

	/**
	 * vr_link, name and preview_url are required, and get* throws if any is absent. houselayout,
	 * houses and style fall back to empty strings.
	 */
	public static ArrayList<HouseLayoutInfo> parseVrTours(JSONArray list)
			throws JSONException {
		ArrayList<HouseLayoutInfo> slist = new ArrayList<HouseLayoutInfo>();
		for (int i = 0; i < list.length(); i++) {
			JSONObject object = list.getJSONObject(i);
			String vrLink = object.getString("vr_link");
			String name = object.getString("name");
			String previewUrl = object.getString("preview_url");
			String houseLayout = object.optString("houselayout");
			String houses = object.optString("houses");
			String style = object.optString("style");
			HouseLayoutInfo vrTour = new HouseLayoutInfo();
			vrTour.setName(name);
			vrTour.setPreviewUrl(previewUrl);
			vrTour.setVrLink(vrLink);
			vrTour.setStyle(style);
			vrTour.setHouses(houses);
			vrTour.setHouseLayout(houseLayout);
			slist.add(vrTour);
		}
		return slist;
	}

	/**
	 * Reads only through opt* and declares no exception, so absent fields become empty strings.
	 */
	public static ArrayList<RoomLayout> parseEstates(JSONArray list) {
		ArrayList<RoomLayout> slist = new ArrayList<RoomLayout>();
		for (int i = 0; i < list.length(); i++) {
			JSONObject object = list.optJSONObject(i);
			String name = object.optString("name");
			String price = object.optString("average_price");
			String labels = object.optString("labels");
			String id = object.optString("id");
			String areaName = object.optString("area_name");
			String urlImage = object.optString("preview_url");
			String address = object.optString("address");
			RoomLayout estate = new RoomLayout(id, urlImage, name);
			estate.setAveragePrice(price);
			estate.setArea(areaName);
			estate.setAddress(address);
			// Splits labels on commas. "a" fills the first label and "a,b" fills the first two.
			// Three or more parts fill all three, so "a,b,c,d" drops d.
			if (!TextUtils.isEmpty(labels)) {
				String[] strLabels = labels.split(",");
				if (strLabels.length == 1)
					estate.setFirstLabel(strLabels[0]);
				else if (strLabels.length == 2) {
					estate.setFirstLabel(strLabels[0]);
					estate.setSecondLabel(strLabels[1]);
				} else {
					estate.setFirstLabel(strLabels[0]);
					estate.setSecondLabel(strLabels[1]);
					estate.setThirdLabel(strLabels[2]);
				}
			}
			slist.add(estate);
		}
		return slist;
	}

	/**
	 * Every element must be an object, because getJSONObject throws otherwise. Builds comments
	 * carrying the id, nickname, avatar, time, content, floor and average score.
	 */
	public static ArrayList<Comment> parseComments(JSONArray list)
			throws JSONException {
		ArrayList<Comment> slist = new ArrayList<Comment>();
		for (int i = 0; i < list.length(); i++) {
			JSONObject object = list.getJSONObject(i);
			String id = object.optString("id");
			String nickName = object.optString("nick_name");
			String urlHeader = object.optString("avatar_url");
			object.optInt("state");
			object.optString("user_id");
			int floor = object.optInt("floor");
			object.optInt("like_count");
			String date = object.optString("create_time");
			String content = object.optString("content");
			String totalScore = object.optString("average_score");
			Comment comment = new Comment(id, nickName, urlHeader, date, content);
			comment.setFloor(floor);
			comment.setAverageScore(totalScore);
			slist.add(comment);
		}
		return slist;
	}
	
	/**
	 * The returned response always has its status set. Its data stays unset when the body has no
	 * data object.
	 */
	public static ApiResponse<PriceQuote> parsePriceDetails (String jsonString) {
		if (TextUtils.isEmpty(jsonString)) {
			return null;
		}
		try {
			ApiResponse<PriceQuote> apiResponse = new ApiResponse<PriceQuote>();
			JSONObject jsonObject = new JSONObject(jsonString);
			applyStatus(jsonObject, apiResponse);
			
			JSONObject jsonData = jsonObject.optJSONObject("data");
			if (jsonData != null) {
				PriceQuote quote = new PriceQuote();
				// optDouble gives NaN for a missing key, so an absent price becomes Float.NaN
				// after the cast, not zero.
				quote.setApproximateTotalPrice((float)jsonData.optDouble("approximate_total_price"));
				quote.setTotalPrice((float)jsonData.optDouble("total_price"));
				quote.setOtherPrice((float)jsonData.optDouble("other_price"));
				quote.setKitchenPrice((float)jsonData.optDouble("kitchen_price"));
				quote.setBedroomPrice((float)jsonData.optDouble("bedroom_price"));
				quote.setBalconyPrice((float)jsonData.optDouble("balcony_price"));
				quote.setRestRoomPrice((float)jsonData.optDouble("rest_room_price"));
				quote.setParlourDiningRoomPrice((float)jsonData.optDouble("parlour_dining_room_price"));
				
				// The breakdown is three levels deep: detail entries with a name and total, their
				// own detail children with a name only, and list items with the full pricing
				// fields. Without a top-level detail array, setDetails is not called.
				JSONArray jsonArray = jsonData.optJSONArray("detail");
				if (jsonArray != null) {
					List<PriceDetail> nodes = new ArrayList<PriceDetail>();
	                int count = jsonArray.length();
	                for (int i = 0; i < count; i++) {
	                	JSONObject object = jsonArray.optJSONObject(i);
	                	if (object != null) {
	                		PriceDetail node = new PriceDetail();
	                		node.setTotalPrice((float)object.optDouble("total_price"));
	                		node.setName(object.optString("name"));
	                		
	                		// The second level reuses the key detail. Level nodes get only a name
	                		// and children, never a price.
	                		JSONArray levelArray = object.optJSONArray("detail");
	                		if (levelArray != null) {
	                			List<PriceDetail> levelNodes = new ArrayList<PriceDetail>();
		                		int levelCount = levelArray.length();
		                		for (int j = 0; j < levelCount; j++) {
		                			JSONObject levelObject = levelArray.optJSONObject(j);
		                			if (levelObject != null) {
		                				PriceDetail levelNode = new PriceDetail();
		                				levelNode.setName(levelObject.optString("name"));
		                				
		                				// Leaf items sit under list. A missing total_amount reads
		                				// as 0 through optInt, while the missing float fields read
		                				// as NaN.
		                				JSONArray subArray = levelObject.optJSONArray("list");
		                				if (subArray != null) {
		                					List<PriceDetail> subNodes = new ArrayList<PriceDetail>();
		                					int subCount = subArray.length();
		                					for (int u = 0; u < subCount; u++) {
		                						JSONObject subObject = subArray.optJSONObject(u);
		                						if (subObject != null) {
		                							PriceDetail subNode = new PriceDetail();
		                							subNode.setTotalPrice((float)subObject.optDouble("total_price"));
		                							subNode.setTotalAmount(subObject.optInt("total_amount"));
		                							subNode.setDescription(subObject.optString("des"));
		                							subNode.setUnitPrice((float)subObject.optDouble("unit_price"));
		                							subNode.setNote(subObject.optString("note"));
		                							
		                							subNodes.add(subNode);
		                						}
		                					}
		                					// Children are attached only when the list array
		                					// exists, and non-object items are skipped.
		                					levelNode.setChildren(subNodes);
		                				}
		                				
		                				levelNodes.add(levelNode);
		                			}
		                		}
		                		
		                		node.setChildren(levelNodes);
	                		}

	                		nodes.add(node);
	                	}
	                }
	                
	                // Set whenever the detail array exists, so an array of non-objects gives an
	                // empty list.
	                quote.setDetails(nodes);
				}
				
				apiResponse.setData(quote);
			}
			
			// Status is filled even when data was missing, so callers can check the code before
			// reading data.
			return apiResponse;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Follows the same status handling as the price parser. data.count becomes the payload, or 0
	 * when count is missing, and the payload stays unset when data is absent.
	 */
	public static ApiResponse<Integer> parseCount (String jsonString) {
		if (TextUtils.isEmpty(jsonString)) {
			return null;
		}
		try {
			ApiResponse<Integer> apiResponse = new ApiResponse<Integer>();
			JSONObject jsonObject = new JSONObject(jsonString);
			
			applyStatus(jsonObject, apiResponse);
			JSONObject jsonData = jsonObject.optJSONObject("data");
			if (jsonData != null) {
				apiResponse.setData(jsonData.optInt("count"));
			}
			return apiResponse;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Fills a HouseInfo from one building object. Scalar fields fall back to opt* defaults, but
	 * the comments, houselayout and community_imgs arrays must all be present, and similarity is
	 * optional.
	 */
	public static HouseInfo parseBuildingDetail(JSONObject jsonObject)
			throws JSONException {
		String strCategoryId = jsonObject.optString("id");// 楼盘ID
		String strCategoryName = jsonObject.optString("name");// 楼盘名称
		String strCategoryImageUrl = jsonObject.optString("preview_url");// 楼盘图片
		String strCategoryPrice = jsonObject.optString("average_price");// 楼盘价格

		int sourceCount = jsonObject.optInt("comments_count");
		int typesCount = jsonObject.optInt("houselayoutexts_count");// 楼盘户型数
		String vrLink = jsonObject.optString("vr_link");
		// Missing coordinates become NaN through optDouble.
		double latitude = jsonObject.optDouble("latitude");
		double longitude = jsonObject.optDouble("longitude");
		HouseInfo info = new HouseInfo();
		info.setId(strCategoryId);
		info.setName(strCategoryName);
		info.setPreviewUrl(strCategoryImageUrl);
		info.setAveragePrice(strCategoryPrice);
		String strLabels = jsonObject.optString("labels");

		info.setCommentsCount(sourceCount);
		info.setLayoutCount(typesCount);
		info.setVrLink(vrLink);
		info.setLongitude(longitude);
		info.setLatitude(latitude);
		// Uses the same comma rule as the estates parser, at most three labels.
		if (!TextUtils.isEmpty(strLabels)) {
			String[] labels = strLabels.split(",");
			if (labels.length == 1)
				info.setFirstLabel(labels[0]);
			else if (labels.length == 2) {
				info.setFirstLabel(labels[0]);
				info.setSecondLabel(labels[1]);
			} else {
				info.setFirstLabel(labels[0]);
				info.setSecondLabel(labels[1]);
				info.setThirdLabel(labels[2]);
			}
		}

		String strOpenTime = jsonObject.optString("kaipan_date");// 开盘日期
		String strRuZhuTime = jsonObject.optString("ruzhu_date");// 入住日期
		String strAddress = jsonObject.optString("address");// 楼盘地址
		String strSaleOffice = jsonObject.optString("sales_office");// 售楼处地址
		String strPhone = jsonObject.optString("sales_call");// 联系电话

		info.setOpeningDate(strOpenTime);
		info.setMoveInDate(strRuZhuTime);
		info.setAddress(strAddress);
		info.setSalesOffice(strSaleOffice);
		info.setSalesCall(strPhone);

		// A missing property_type reads as 0 and so gets the first label. Values 0, 1 and 2 map to
		// the three labels, and any other number leaves an empty string.
		int privacy = jsonObject.optInt("property_type");// 产权
		String strPrivacy = "";
		if (privacy == 0)
			strPrivacy = "普通住宅";
		else if (privacy == 1)
			strPrivacy = "商用型";
		else if (privacy == 2)
			strPrivacy = "商住两用";
		info.setPropertyType(strPrivacy);

		String strRentYear = jsonObject.optString("age");// 租赁年限
		String strDesc = jsonObject.optString("description");// 楼盘描述
		String strFloorRatio = jsonObject.optString("plot_ratio");// 容积率
		String strGreenRatio = jsonObject.optString("greening");// 绿化率
		String strDever = jsonObject.optString("developer");// 开发商
		String strPermit = jsonObject.optString("presell_permit");// 售楼许可证
		String strPropertyMan = jsonObject.optString("pm_company");// 物管公司
		String strPropery = jsonObject.optString("property_fee");// 物业费
		info.setAge(strRentYear);
		info.setDescription(strDesc);
		info.setPlotRatio(strFloorRatio);
		info.setGreening(strGreenRatio);
		info.setDeveloper(strDever);
		info.setPresellPermit(strPermit);
		info.setPmCompany(strPropertyMan);
		info.setPropertyFee(strPropery);

		jsonObject.optJSONArray("building_category");
		// optString turns a JSON array into its text, so a category array [1,2] is stored as the
		// string "[1,2]".
		String strTypes = jsonObject.optString("building_category");
		info.setBuildingCategory(strTypes);
		boolean isCollect = jsonObject.optBoolean("is_collect");
		info.setCollected(isCollect);
		String strRoom = jsonObject.optString("decorate");
		info.setDecorate(strRoom);
		String strTotalScore = jsonObject.optString("average_score");
		String strPriceScore = jsonObject.optString("price_remark");
		String strAreaScore = jsonObject.optString("area_remark");
		String strMatchScore = jsonObject.optString("mating_remark");
		String strTrafficScore = jsonObject.optString("traffic_remark");
		String strSeniorityScore = jsonObject.optString("env_remark");
		info.setAverageScore(strTotalScore);
		info.setAreaRemark(strAreaScore);
		info.setPriceRemark(strPriceScore);
		info.setMatingRemark(strMatchScore);
		info.setTrafficRemark(strTrafficScore);
		info.setEnvRemark(strSeniorityScore);
		// Coordinates and vr_link are read again from the same keys, so these calls store the same
		// values set earlier.
		double dLatitude = jsonObject.optDouble("latitude");
		double dLongitude = jsonObject.optDouble("longitude");
		info.setLatitude(dLatitude);
		info.setLongitude(dLongitude);
		info.setVrLink(jsonObject.optString("vr_link"));
		ArrayList<Comment> commentList = new ArrayList<Comment>();
		// Comments here keep the full field set: state, user id, floor, like count and the average
		// score with its five remarks.
		JSONArray commentArray = jsonObject.optJSONArray("comments");
		for (int i = 0; i < commentArray.length(); i++) {
			JSONObject object = commentArray.getJSONObject(i);
			String totalScore = object.optString("average_score");
			String priceScore = object.optString("price_remark");
			String areaScore = object.optString("area_remark");
			String matchScore = object.optString("mating_remark");
			String trafficScore = object.optString("traffic_remark");
			String seniorityScore = object.optString("env_remark");

			String id = object.optString("id");
			String content = object.optString("content");
			String nickName = object.optString("nick_name");
			int state = object.optInt("state");
			String userId = object.optString("user_id");
			int floor = object.optInt("floor");
			int likeCount = object.optInt("like_count");
			String imageUrl = object.optString("avatar_url");
			String date = object.optString("create_time");
			Comment comment = new Comment(id, nickName, imageUrl, date, content);
			comment.setState(state);
			comment.setUserId(userId);
			comment.setFloor(floor);
			comment.setLikeCount(likeCount);

			comment.setAverageScore(totalScore);
			comment.setPriceRemark(priceScore);
			comment.setAreaRemark(areaScore);
			comment.setMatingRemark(matchScore);
			comment.setTrafficRemark(trafficScore);
			comment.setEnvRemark(seniorityScore);
			commentList.add(comment);
		}
		info.setComments(commentList);

		JSONArray jaHouseTypes = jsonObject.optJSONArray("houselayout");
		ArrayList<HouseTypeInfo> typeList = new ArrayList<HouseTypeInfo>();
		for (int j = 0; j < jaHouseTypes.length(); j++) {
			JSONObject object = jaHouseTypes.optJSONObject(j);
			String strName = object.optString("name");
			String strFee = object.optString("area");
			String strPrice = object.optString("total_prices");
			String strImage = object.optString("preview_url");
			String strHouseType = object.optString("house_type");
			String strCategaryId = object.optString("id");
			boolean hasCollect = object.optBoolean("is_collect");
			// labels is read with getString, so a layout entry without it throws JSONException out
			// of the whole method.
			String strLables = object.getString("labels");
			HouseTypeInfo house = new HouseTypeInfo(strCategaryId, strName);
			house.setCollected(hasCollect);
			house.setArea(strFee);
			house.setTotalPrices(strPrice);
			house.setPreviewUrl(strImage);
			house.setHouseType(strHouseType);
			String status = object.optString("sales_status");
			house.setSalesStatus(status);
			if (!TextUtils.isEmpty(strLables)) {
				String[] labels = strLables.split(",");
				if (labels.length == 1)
					house.setFirstLabel(labels[0]);
				else if (labels.length == 2) {
					house.setFirstLabel(labels[0]);
					house.setSecondLabel(labels[1]);
				} else {
					house.setFirstLabel(labels[0]);
					house.setSecondLabel(labels[1]);
					house.setThirdLabel(labels[2]);
				}
			}
			typeList.add(house);
		}
		info.setHouseLayouts(typeList);

		ArrayList<RoomLayout> alike = new ArrayList<RoomLayout>();
		// Similar buildings are optional. Their address goes into the area field of each
		// RoomLayout.
		JSONArray jasimilar = jsonObject.optJSONArray("similarity");
		if (jasimilar != null) {
			for (int i = 0; i < jasimilar.length(); i++) {
				JSONObject o = jasimilar.optJSONObject(i);
				String name = o.optString("name");
				String area = o.optString("address");
				String price = o.optString("average_price");
				String urlHeader = o.optString("preview_url");
				String id = o.optString("id");
				RoomLayout iRoomLayout = new RoomLayout(id, urlHeader, name);
				iRoomLayout.setAveragePrice(price);
				iRoomLayout.setArea(area);
				alike.add(iRoomLayout);
			}
		}
		info.setSimilarities(alike);

		// Each community image becomes an AdItem holding its id and url.
		JSONArray jaImages = jsonObject.optJSONArray("community_imgs");
		ArrayList<AdItem> imgItems = new ArrayList<AdItem>();
		for (int n = 0; n < jaImages.length(); n++) {
			JSONObject object = jaImages.optJSONObject(n);
			String image = object.optString("id");
			String url = object.optString("url");
			AdItem o = new AdItem();
			o.setId(image);
			o.setUrl(url);

			imgItems.add(o);
		}
		info.setCommunityImages(imgItems);

		return info;
	}

	/**
	 * Builds a HouseDetail through opt* reads only, so it declares no exception. It still needs
	 * the comments and pano arrays to be present.
	 */
	public static HouseDetail parseHouseSaleInfo(JSONObject jsonObject) {
		String id = jsonObject.optString("id");
		String imgUrl = jsonObject.optString("preview_url");
		String category = jsonObject.optString("name");
		HouseDetail detail = new HouseDetail(id, category, imgUrl);
		String strPatten = jsonObject.optString("house_structure");
		String strAllPrice = jsonObject.optString("total_price");
		String strFitment = jsonObject.optString("furnish_state");
		String strTowerds = jsonObject.optString("toward");
		String strPercent = jsonObject.optString("house_rate");
		// A missing is_sale also reads as 0, which gives the first status label. Any other value
		// gives the second.
		int nState = jsonObject.optInt("is_sale");
		jsonObject.optString("description");
		// preview_url is read a second time, so the preview url matches the image url passed to
		// the constructor.
		String pano = jsonObject.optString("preview_url");
		String phone = jsonObject.optString("sales_call");
		detail.setHouseStructure(strPatten);
		detail.setTotalPrice(strAllPrice);
		detail.setFurnishState(strFitment);
		detail.setToward(strTowerds);
		detail.setHouseRate(strPercent);
		detail.setSaleStatus(nState == 0 ? "在售" : "售罄");
		detail.setPreviewUrl(pano);
		int comCount = jsonObject.optInt("comments_count");
		detail.setCommentsCount(comCount);
		detail.setSalesCall(phone);
		String buliding = jsonObject.optString("houses_id");
		detail.setHousesId(buliding);
		// Favourite state comes from is_favourite, while the building parser uses is_collect.
		boolean isCollect = jsonObject.optBoolean("is_favourite");
		detail.setFavourite(isCollect);
		String template = jsonObject.optString("average_score");
		String price = jsonObject.optString("price_remark");
		String area = jsonObject.optString("area_remark");
		String match = jsonObject.optString("mating_remark");
		String traffic = jsonObject.optString("traffic_remark");
		String seniority = jsonObject.optString("env_remark");
		detail.setAverageScore(template);
		detail.setPriceRemark(price);
		detail.setAreaRemark(area);
		detail.setMatingRemark(match);
		detail.setTrafficRemark(traffic);
		detail.setEnvRemark(seniority);
		ArrayList<Comment> commentsList = new ArrayList<Comment>();
		JSONArray commentsArray = jsonObject.optJSONArray("comments");
		// Comment parsing matches the building detail parser field for field.
		for (int i = 0; i < commentsArray.length(); i++) {
			JSONObject object = commentsArray.optJSONObject(i);
			String totalScore = object.optString("average_score");
			String priceScore = object.optString("price_remark");
			String areaScore = object.optString("area_remark");
			String matchScore = object.optString("mating_remark");
			String trafficScore = object.optString("traffic_remark");
			String seniorityScore = object.optString("env_remark");

			String no = object.optString("id");
			String content = object.optString("content");
			String nickName = object.optString("nick_name");
			int state = object.optInt("state");
			String userId = object.optString("user_id");
			int floor = object.optInt("floor");
			int likeCount = object.optInt("like_count");
			String imageUrl = object.optString("avatar_url");
			String date = object.optString("create_time");
			Comment comment = new Comment(no, nickName, imageUrl, date, content);
			comment.setState(state);
			comment.setUserId(userId);
			comment.setFloor(floor);
			comment.setLikeCount(likeCount);

			comment.setAverageScore(totalScore);
			comment.setPriceRemark(priceScore);
			comment.setAreaRemark(areaScore);
			comment.setMatingRemark(matchScore);
			comment.setTrafficRemark(trafficScore);
			comment.setEnvRemark(seniorityScore);
			commentsList.add(comment);
		}
		detail.setComments(commentsList);

		ArrayList<HouseLayoutInfo> panoList = new ArrayList<HouseLayoutInfo>();
		// Each panorama becomes a HouseLayoutInfo: the thumbnail as preview, pano_url as the VR
		// link and pano_style as the name.
		JSONArray panoArray = jsonObject.optJSONArray("pano");
		for (int i = 0; i < panoArray.length(); i++) {
			JSONObject object = panoArray.optJSONObject(i);
			String panoUrl = object.optString("pano_url");
			String panoImage = object.optString("pano_thumb_url");
			String panoStyle = object.optString("pano_style");
			HouseLayoutInfo info = new HouseLayoutInfo();
			info.setPreviewUrl(panoImage);
			info.setVrLink(panoUrl);
			info.setName(panoStyle);
			panoList.add(info);
		}
		detail.setPanoramas(panoList);
		return detail;
	}
}
