/*
 * Builds a dropdown filter bar and keeps its state. setupFourTabs or setupThreeTabs inflates one
 * page per tab and gives the titles and pages to DropDownMenu. Each single-choice page stores its
 * pick in an adapter. The click listener classes in this package reach those adapters and the menu
 * through package-private fields, set the tab text, close the menu and call confirmListener. The
 * area page is filled from a reply that reaches parseAreas either directly from requestAreas or
 * through AreaListSuccessListener. Callers then read the get...Id methods and buildFilterJson to
 * form their query.
 */
package com.teltedor.ijiajia.d.net;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.adapter.DropdownAdapter;
import com.teltedor.ijiajia.adapter.DropdownOptionAdapter;
import com.teltedor.ijiajia.adapter.MenuMoreAdapter;
import com.teltedor.ijiajia.model.ApiResponse;
import com.teltedor.ijiajia.model.City;
import com.teltedor.ijiajia.model.DropdownOption;
import com.teltedor.ijiajia.model.AppConfig.CityInfo;
import com.teltedor.ijiajia.presenter.BasePresenter;
import com.teltedor.ijiajia.util.HttpApi;
import com.teltedor.ijiajia.util.ResponseParser;
import com.teltedor.ijiajia.view.DropDownMenu;
import com.teltedor.ijiajia.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterMenuController extends BasePresenter implements DropDownMenu.OnMenuOpenListener {

    /**
     * Package-private so the listener classes can set tab text and close the menu; set once by the
     * public constructor.
     */
    DropDownMenu dropDownMenu;

    private FilterMenuController(Context context) {
        super(context);
    }

    public FilterMenuController(Context context, DropDownMenu dropDownMenu) {
        this(context);

        this.dropDownMenu = dropDownMenu;
        // Registering here makes DropDownMenu report opens to onItemSelected.
        this.dropDownMenu.setOnOpenListener(this);
    }

    /**
     * Called after any single-choice pick and after the More page's confirm button, but not after
     * its clear button.
     */
    public interface FilterConfirmListener {
        void onConfirm();
    }

    /**
     * Null until setConfirmListener; each listener checks for null before calling it.
     */
    FilterConfirmListener confirmListener;

    /**
     * 菜单数据 有区域、总价、户型和更多（更多有面积、开盘时间、装修、物业类型和楼层）
     */
    public void setupFourTabs() {
        // The area, price, layout and style listeners restore these same title strings when "不限"
        // is chosen, so a title changed here must change there too.
        List<String> tabTitleList = new ArrayList<>();
        tabTitleList.add("区域");
        tabTitleList.add("总价");
        tabTitleList.add("户型");
        tabTitleList.add("更多");
        //init dropMenuViewList
        List<View> viewList = new ArrayList<>();
        viewList.add(createAreaPage());
        viewList.add(createPricePage());
        viewList.add(createLayoutPage());
        viewList.add(createMorePage());
        //init dropMenuView
        dropDownMenu.setData(tabTitleList, viewList);
    }

    /**
     * Swaps the price and More pages for a style page; the More adapters stay null, so
     * resetMoreFilters and buildFilterJson need setupFourTabs.
     */
    public void setupThreeTabs() {
        List<String> tabTitleList = new ArrayList<>();
        tabTitleList.add("区域");
        tabTitleList.add("户型");
        tabTitleList.add("设计风格");
        //init dropMenuViewList
        List<View> viewList = new ArrayList<>();
        viewList.add(createAreaPage());
        viewList.add(createLayoutPage());
        viewList.add(createStylePage());
        //init dropMenuView
        dropDownMenu.setData(tabTitleList, viewList);
    }

    private ListView areaListView;
    /**
     * Null until the first accepted area reply; getAreaId and onItemSelected read null as no data.
     */
    DropdownAdapter areaAdapter;

    /**
     * 区域菜单页面
     */
    private View createAreaPage() {
        View pageView = LayoutInflater.from(context).inflate(R.layout.dropdown_listview, null);
        areaListView = (ListView) pageView.findViewById(R.id.dropdown_lv);
        areaListView.setOnItemClickListener(areaClickListener);

        // areaListView must be set before this call, because parseAreas may run inside it and
        // setAreaItems puts the adapter on that view.
        requestAreas();

        return pageView;
    }

    DropdownOptionAdapter priceAdapter;

    /**
     * 总价菜单页面
     */
    private View createPricePage() {
        View pageView = LayoutInflater.from(context).inflate(R.layout.dropdown_listview, null);
        ListView lv = (ListView) pageView.findViewById(R.id.dropdown_lv);

        List<DropdownOption> optionList = new ArrayList<>();

        // Position 0, "不限", carries id -1, so getPriceId reports -1 for no limit; the rest use ids
        // 1 to 8 in list order.
        optionList.add(new DropdownOption(-1, "不限"));
        optionList.add(new DropdownOption(1, "50万以下"));

        optionList.add(new DropdownOption(2, "50-70万"));
        optionList.add(new DropdownOption(3, "70-100万"));
        optionList.add(new DropdownOption(4, "100-150万"));
        optionList.add(new DropdownOption(5, "150-200万"));
        optionList.add(new DropdownOption(6, "200-300万"));
        optionList.add(new DropdownOption(7, "300-500万"));
        optionList.add(new DropdownOption(8, "500万以上"));
        priceAdapter = new DropdownOptionAdapter(context, optionList);
        lv.setAdapter(priceAdapter);

        lv.setOnItemClickListener(priceClickListener);

        return pageView;
    }

    DropdownOptionAdapter layoutAdapter;

    /**
     * 户型菜单页面
     */
    private View createLayoutPage() {
        View pageView = LayoutInflater.from(context).inflate(R.layout.dropdown_listview, null);
        ListView lv = (ListView) pageView.findViewById(R.id.dropdown_lv);

        List<DropdownOption> optionList = new ArrayList<>();

        // Same scheme as the price page: "不限" is id -1 and the other entries run 1 to 7.
        optionList.add(new DropdownOption(-1, "不限"));
        optionList.add(new DropdownOption(1, "一室"));

        optionList.add(new DropdownOption(2, "两室"));
        optionList.add(new DropdownOption(3, "三室"));
        optionList.add(new DropdownOption(4, "四室"));
        optionList.add(new DropdownOption(5, "五室"));
        optionList.add(new DropdownOption(6, "阁楼"));
        optionList.add(new DropdownOption(7, "复式"));

        layoutAdapter = new DropdownOptionAdapter(context, optionList);
        lv.setAdapter(layoutAdapter);

        lv.setOnItemClickListener(layoutClickListener);

        return pageView;
    }

    DropdownOptionAdapter styleAdapter;

    /**
     * 风格菜单页面
     */
    private View createStylePage() {
        View pageView = LayoutInflater.from(context).inflate(R.layout.dropdown_listview, null);
        ListView lv = (ListView) pageView.findViewById(R.id.dropdown_lv);

        List<DropdownOption> optionList = new ArrayList<>();

        optionList.add(new DropdownOption(-1, "不限"));
        optionList.add(new DropdownOption(1, "现代简约"));

        optionList.add(new DropdownOption(2, "田园风格"));
        optionList.add(new DropdownOption(3, "新中式"));
        optionList.add(new DropdownOption(4, "欧式古典"));
        optionList.add(new DropdownOption(5, "地中海"));
        optionList.add(new DropdownOption(6, "东南亚"));
        optionList.add(new DropdownOption(7, "美式乡村"));
        optionList.add(new DropdownOption(8, "日式"));
        optionList.add(new DropdownOption(9, "中式古典"));
        optionList.add(new DropdownOption(10, "混搭"));
        // Here id 0 goes to the last entry, so ids do not follow list positions.
        optionList.add(new DropdownOption(0, "其它"));

        styleAdapter = new DropdownOptionAdapter(context, optionList);
        lv.setAdapter(styleAdapter);

        lv.setOnItemClickListener(styleClickListener);

        return pageView;
    }

    /**
     * Built only by createMorePage; resetMoreFilters and buildFilterJson dereference all five.
     */
    private MenuMoreAdapter moreAreaAdapter;
    private MenuMoreAdapter moreOpenAdapter;
    private MenuMoreAdapter moreDecorateAdapter;
    private MenuMoreAdapter moreTypeAdapter;
    private MenuMoreAdapter moreFloorAdapter;

    /**
     * 更多菜单页面
     */
    private View createMorePage() {
        View moreView = LayoutInflater.from(context).inflate(R.layout.dropdown_more, null);
        // Area
        NoScrollGridView areaGv = (NoScrollGridView) moreView.findViewById(R.id.dropdown_more_area_gv);
        // The More groups have no "不限" entry; selecting nothing leaves an empty array for that key
        // in buildFilterJson.
        List<DropdownOption> areaList = new ArrayList<>();
        areaList.add(new DropdownOption(1, "50以下"));
        areaList.add(new DropdownOption(2, "50-70"));
        areaList.add(new DropdownOption(3, "70-90"));
        areaList.add(new DropdownOption(4, "90-120"));
        areaList.add(new DropdownOption(5, "120-150"));
        areaList.add(new DropdownOption(6, "150-200"));
        areaList.add(new DropdownOption(7, "200以上"));
        moreAreaAdapter = new MenuMoreAdapter(context, areaList, 1);
        areaGv.setAdapter(moreAreaAdapter);

        // Opening time
        NoScrollGridView openGv = (NoScrollGridView) moreView.findViewById(R.id.dropdown_more_open_gv);
        // Opening time, decoration and property type ids start at 0, while area and floor ids
        // start at 1.
        List<DropdownOption> openList = new ArrayList<>();
        openList.add(new DropdownOption(0, "本月"));
        openList.add(new DropdownOption(1, "下月"));
        openList.add(new DropdownOption(2, "半年内"));
        openList.add(new DropdownOption(3, "已开盘"));
        moreOpenAdapter = new MenuMoreAdapter(context, openList, 1);
        openGv.setAdapter(moreOpenAdapter);

        // Decorate
        NoScrollGridView decorateGv = (NoScrollGridView) moreView.findViewById(R.id.dropdown_more_decorate_gv);
        List<DropdownOption> decorateList = new ArrayList<>();
        decorateList.add(new DropdownOption(0, "毛坯"));
        decorateList.add(new DropdownOption(1, "精装修"));
        moreDecorateAdapter = new MenuMoreAdapter(context, decorateList, 1);
        decorateGv.setAdapter(moreDecorateAdapter);

        // Real estate type
        NoScrollGridView typeGv = (NoScrollGridView) moreView.findViewById(R.id.dropdown_more_type_gv);
        List<DropdownOption> typeList = new ArrayList<>();
        typeList.add(new DropdownOption(0, "普通住宅"));
        typeList.add(new DropdownOption(1, "商用型"));
        typeList.add(new DropdownOption(2, "商住两用"));
        moreTypeAdapter = new MenuMoreAdapter(context, typeList, 1);
        typeGv.setAdapter(moreTypeAdapter);

        // Floor
        NoScrollGridView floorGv = (NoScrollGridView) moreView.findViewById(R.id.dropdown_more_floor_gv);
        List<DropdownOption> floorList = new ArrayList<>();
        floorList.add(new DropdownOption(1, "1-3层"));
        floorList.add(new DropdownOption(2, "4-6层"));
        floorList.add(new DropdownOption(3, "7-11层"));
        floorList.add(new DropdownOption(4, "12层以上"));
        moreFloorAdapter = new MenuMoreAdapter(context, floorList, 2);
        floorGv.setAdapter(moreFloorAdapter);

        TextView tv = (TextView) moreView.findViewById(R.id.dropdown_more_clear_btn);
        // Clear and confirm share one listener, which tells them apart by view id.
        tv.setOnClickListener(moreClickListener);
        Button btn = (Button) moreView.findViewById(R.id.dropdown_more_confirm_btn);
        btn.setOnClickListener(moreClickListener);

        return moreView;
    }

    /**
     * Replaces the area rows after a reply: the first call creates areaAdapter and attaches it,
     * and later calls keep the same adapter and swap its items.
     */
    private void setAreaItems(List<City> items) {
        if (items == null) {
            // A null list becomes empty, so the page still shows the "不限" row.
            items = new ArrayList<City>();
        }

        // Inserts into the given list itself. The id-0 "不限" row takes position 0, so a reply with
        // 3 areas gives 4 rows, with the areas at positions 1 to 3.
        items.add(0, new City(0, "", "", "不限"));
        if (areaAdapter == null) {
            areaAdapter = new DropdownAdapter(context, items);
            areaListView.setAdapter(areaAdapter);
        } else {
            areaAdapter.setItems(items);
        }
    }

    /**
     * Clears all five More grids without closing the menu or notifying confirmListener.
     */
    final void resetMoreFilters() {
        moreAreaAdapter.clearSelection();
        moreOpenAdapter.clearSelection();
        moreDecorateAdapter.clearSelection();
        moreTypeAdapter.clearSelection();
        moreFloorAdapter.clearSelection();
    }

    /**
     * Field initializers run before the constructor body, so these exist before any page is built
     * and wires them.
     */
    private AdapterView.OnItemClickListener areaClickListener = new AreaItemClickListener(this);
    private AdapterView.OnItemClickListener priceClickListener = new PriceItemClickListener(this);
    private AdapterView.OnItemClickListener layoutClickListener = new LayoutItemClickListener(this);
    private AdapterView.OnItemClickListener styleClickListener = new StyleItemClickListener(this);
    private View.OnClickListener moreClickListener = new MoreClickListener(this);

    /**
     * public methods
     */
    public int getAreaId() {
        int areaId = -1;
        if (areaAdapter != null && areaAdapter.getSelectedPosition() != 0) {
            City city = (City) areaAdapter.getItem(areaAdapter.getSelectedPosition());
            if (city != null) areaId = city.getId();
        }
        return areaId;
    }

    /**
     * Returns the id at the selected position; the result is -1 both for "不限" and when no price
     * page exists, as after setupThreeTabs.
     */
    public int getPriceId() {
        int priceId = -1;
        if (priceAdapter != null) {
            DropdownOption option = (DropdownOption) priceAdapter.getItem(priceAdapter.getSelectedPosition());
            if (option != null) priceId = option.getId();
        }
        return priceId;
    }

    /**
     * Same pattern as getPriceId, for the layout page, which both setups build.
     */
    public int getLayoutId() {
        int layoutId = -1;
        if (layoutAdapter != null) {
            DropdownOption option = (DropdownOption) layoutAdapter.getItem(layoutAdapter.getSelectedPosition());
            if (option != null) layoutId = option.getId();
        }
        return layoutId;
    }

    /**
     * Same pattern; the result is -1 while no style page exists, as with setupFourTabs alone.
     */
    public int getStyleId() {
        int styleId = -1;
        if (styleAdapter != null) {
            DropdownOption option = (DropdownOption) styleAdapter.getItem(styleAdapter.getSelectedPosition());
            if (option != null) styleId = option.getId();
        }
        return styleId;
    }

    @Override
    public void onItemSelected(boolean isOpen, int menuPosition, String value) {
        // Only openings matter; closing events pass through with no action.
        if (isOpen) {
            if ("区域".equals(value)) {
                // Asked again only while no area list has come; a city change reloads it.
                if (areaAdapter == null || areaAdapter.getItems() == null) {
                    requestAreas();
                }
            }
        }
    }

    /**
     * Index i names the JSON key for the i-th More group in buildFilterJson, so this order must
     * match the adapters there.
     */
    private String[] filterKeys = new String[] {"area", "open_time", "decorate", "property", "height"};
    /**
     * Example: with area id 2 and floor id 4 selected, the result holds "area":[{"id":2}] and
     * "height":[{"id":4}], and the other three keys hold []. A JSONException leaves the result
     * null.
     */
    public String buildFilterJson() {
        String json = null;
        try {
            JSONObject paramObj = new JSONObject();

            paramObj.put(filterKeys[0], toJsonArray(moreAreaAdapter.getSelectedItems()));
            paramObj.put(filterKeys[1], toJsonArray(moreOpenAdapter.getSelectedItems()));
            paramObj.put(filterKeys[2], toJsonArray(moreDecorateAdapter.getSelectedItems()));
            paramObj.put(filterKeys[3], toJsonArray(moreTypeAdapter.getSelectedItems()));
            paramObj.put(filterKeys[4], toJsonArray(moreFloorAdapter.getSelectedItems()));

            json = paramObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Writes each option as {"id": n} and drops its name; a null list gives [].
     */
    private JSONArray toJsonArray(List<DropdownOption> items) throws JSONException {
        JSONArray array = new JSONArray();
        if (items != null) {
            for (DropdownOption item : items) {
                JSONObject idObj = new JSONObject();
                idObj.put("id", item.getId());
                array.put(idObj);
            }
        }
        return array;
    }

    /**
     * Replaces any earlier listener; null stops notifications.
     */
    public void setConfirmListener(FilterConfirmListener listener) {
        confirmListener = listener;
    }

    /**
     * 请求区域列表，若已有返回数据则立即解析
     */
    public void requestAreas() {
        // Reads CityInfo.cityId at call time, so a city change takes effect on the next request.
        Request request = HttpApi.createAreaListRequest(CityInfo.cityId, new AreaListSuccessListener(this), new AreaListErrorListener(this));
        // A non-empty string from executeRequest is parsed at once; AreaListSuccessListener,
        // passed with the request, also feeds parseAreas.
        String responseJson = executeRequest(request);
        if (!TextUtils.isEmpty(responseJson))
        parseAreas(responseJson);
    }

    void parseAreas(String json) {
        // Only code "10000" is accepted; any other code, or a null parse, leaves the current rows
        // unchanged.
        ApiResponse<List<City>> response = ResponseParser.parseCategories(json);
        if (response != null && "10000".equals(response.getCode())) {
            setAreaItems(response.getData());
        }
    }
}
