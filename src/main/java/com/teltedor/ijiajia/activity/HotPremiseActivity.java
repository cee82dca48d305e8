/*
 * Shows a filterable list of housing premises. initParams reads the launch extras written by
 * createIntent, builds option lists for the city, price, room and advanced filters, and turns the
 * initial advanced filter into JSON. It then hands these values to a HousePremiseListFragment
 * added into the layout. A top PopupWindow starts on the city options through PopupListAdapter,
 * and a second "more" PopupWindow shows five grids through FilterGridAdapter; taps go to separate
 * listener classes that receive this activity or an adapter. The selected ids and positions in the
 * fields are the state those listeners, resetFilters and buildFilterJson share, and findViews must
 * run before initParams because initParams uses context and searchEdit.
 */
package com.teltedor.ijiajia.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.fragment.HousePremiseListFragment;
import com.teltedor.ijiajia.model.AppConfig;
import com.teltedor.ijiajia.model.County;
import com.teltedor.ijiajia.util.HttpApi;
import com.teltedor.ijiajia.parser.CityPreferences;
import com.teltedor.ijiajia.parser.JsonParser;
import com.teltedor.ijiajia.view.ClearEditText;
import com.teltedor.ijiajia.view.NoScrollGridView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热点楼盘查看界面
 */
public class HotPremiseActivity extends BaseActivity {

    /* UI View declare */
    ImageView zoneImage, houseTypeImage, totalPriceImage, moreImage;
    private ImageView backImage, mapImage;
    View lineView;
    TextView zoneText, houseTypeText, totalPriceText, moreText;
    ClearEditText searchEdit;
    private View zoneView, houseTypeView, totalPriceView, moreView,typeView;

    Context context;

    /**************top popup menu components**********/
    ArrayList<County> cityOptions;// 城市选择列表
    // popup window for the top filter options
    PopupWindow topPopup;
    private ListView topPopupList;
    PopupListAdapter topPopupAdapter;
    // 约束条件
    ArrayList<County> roomOptions, priceOptions, sizeOptions, openTimeOptions, decorateOptions, propertyOptions, floorOptions;

    /**
     * buildOptions turns each label array into County items whose ids come from the array
     * positions; the labels themselves are shown as they are.
     */
    private String[] roomLabels = {"\u4e0d\u9650", "\u4e00\u5ba4", "\u4e24\u5ba4", "\u4e09\u5ba4", "\u56db\u5ba4",
            "\u4e94\u5ba4", "LOFT", "\u590d\u5f0f"};// 户型列表

    private String[] priceLabels = {"\u4e0d\u9650", "50\u4e07\u4ee5\u4e0b", "50-70\u4e07", "70-100\u4e07", "100-150\u4e07",
            "150-200\u4e07", "200-300\u4e07", "300-500\u4e07", "500\u4e07\u4ee5\u4e0a"};// 总价列表

    /**
     * Built with usePosAsId false, so the size ids run from 1 to 7 rather than 0 to 6.
     */
    private String[] sizeLabels = {"50\u4ee5\u4e0b", "50-70", "70-90", "90-120", "120-150", "150-200", "200\u4ee5\u4e0a"};// 面积列表

    private String[] openTimeLabels = {"\u672c\u6708", "\u4e0b\u6708", "\u534a\u5e74\u5185", "\u5df2\u5f00\u76d8"};// 开盘时间

    private String[] decorateLabels = {"\u6bdb\u576f", "\u7cbe\u88c5\u4fee"};// 装修

    private String[] propertyLabels = {"\u666e\u901a\u4f4f\u5b85", "\u5546\u4f4f\u4e24\u7528", "\u5546\u7528\u578b"};// 房屋类型

    /**
     * Also built 1-based, so the floor ids are 1 to 4.
     */
    private String[] floorLabels = {"\u6d0b\u623f", "\u591a\u5c42", "\u5c0f\u9ad8\u5c42", "\u9ad8\u5c42"};// 楼层

    int page = 0; // 当前页
    int selectedCityId = 0;// 城市id
    /**
     * Passed unchanged to HousePremiseListFragment.newInstance together with the other query
     * values.
     */
    int limit = 99;
    String searchText = "";// 分词查询字段
    int selectedPriceId = 0;
    private int pageOffset = 0;
    private int pageCount = 0;


    // 选中的更多id
    ArrayList<Integer> selectedAreaIds = new ArrayList<Integer>();
    ArrayList<Integer> selectedSizeIds = new ArrayList<Integer>();
    /**
     * For each single-choice group, -1 means nothing is chosen; the Pos fields index into the
     * matching option list and are the values buildFilterJson sends.
     */
    int selectedOpenTimePos = -1;
    int selectedOpenTimeId = -1;
    int selectedDecoratePos = -1;
    int selectedDecorateId = -1;
    int selectedPropertyPos = -1;
    int selectedPropertyId = -1;
    ArrayList<Integer> selectedHeightIds = new ArrayList<Integer>();
    ArrayList<Integer> selectedFloorIds = new ArrayList<Integer>();
    /**
     * Set in initParams to the id of the first city option, which is the current city.
     */
    int selectedTopId = -1;
    /**************top popup menu components**********/

    /**************more popup menu components**********/
    private final int tabAreaIndex =0;
    private final int tabOpenTimeIndex=1;
    private final int tabDecorateIndex=2;
    private final int tabTypeIndex=3;
    private final int tabFloorIndex=4;
    /**
     * Tracks whether the more popup is open; onTouchEvent clears it whenever it dismisses that
     * popup.
     */
    boolean isMoreShowing = false;

    PopupWindow morePopup;
    private NoScrollGridView areaGrid, openTimeGrid, decorateGrid, typeGrid, floorGrid;
    /**
     * Each adapter carries one of the tab index constants above as its type, from 0 for the area
     * grid to 4 for the floor grid.
     */
    private FilterGridAdapter areaAdapter, openTimeAdapter, decorateAdapter, typeAdapter, floorAdapter;
    private TextView cleanButton;
    private View sureButton;
    /**************more popup menu components**********/

    // fragment
    HousePremiseListFragment listFragment;

    int hotFlag;// 热点楼盘
    private int importType;// 确认导入
    private int intellCityId;// 更多精选city
    private String morePara;
    private boolean isFirstResume = true;
    String filterJson;

    /**
     * Both listeners are built during construction with a reference to this activity and are
     * attached to views only in setListeners.
     */
    private TextView.OnEditorActionListener editorActionListener = new HotPremiseEditorActionListener(this);
    View.OnClickListener onClickListener = new HotPremiseTabClickListener(this);


    /**
     * The bundle keys written here must match the ones read in initParams; a null or empty search
     * there becomes an empty string.
     */
    public static Intent createIntent(Context ctx, int hotFlag, String search,
                                      int importType, int intellCity, String morePara) {
        Intent intent = new Intent(ctx, HotPremiseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("isHot", hotFlag);
        bundle.putString("search", search);
        bundle.putInt("importType", importType);
        bundle.putInt("intellCityid", intellCity);
        bundle.putString("intellMorePara", morePara);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_hot_premise);
        // buildCountyOptions and both adapters use context, so it has to be set before initParams
        // runs.
        context = this;
        backImage = (ImageView) findViewById(R.id.hot_pre_backimg);
        searchEdit = (ClearEditText) findViewById(R.id.hot_preme_search_edt);
        typeView = findViewById(R.id.hot_premise_type_view);
        zoneView = findViewById(R.id.zone_view);
        zoneText = (TextView) findViewById(R.id.zonetv);
        zoneImage = (ImageView) findViewById(R.id.zoneimg);

        houseTypeView = findViewById(R.id.house_type_view);
        houseTypeText = (TextView) findViewById(R.id.house_type_tv);
        houseTypeImage = (ImageView) findViewById(R.id.house_type_img);

        totalPriceView = findViewById(R.id.total_price_view);
        totalPriceText = (TextView) findViewById(R.id.total_price_tv);
        totalPriceImage = (ImageView) findViewById(R.id.total_price_img);

        moreView = findViewById(R.id.more_view);
        moreText = (TextView) findViewById(R.id.more_tv);
        moreImage = (ImageView) findViewById(R.id.more_img);

        mapImage = (ImageView) findViewById(R.id.hot_preme_map_img);
        lineView = findViewById(R.id.lineView);

    }

    @Override
    protected void setListeners() {
        // The tab views and both images share the single listener object created with this
        // activity.
        backImage.setOnClickListener(onClickListener);
        zoneView.setOnClickListener(onClickListener);
        totalPriceView.setOnClickListener(onClickListener);
        houseTypeView.setOnClickListener(onClickListener);
        mapImage.setOnClickListener(onClickListener);
        searchEdit.setOnEditorActionListener(editorActionListener);
        moreView.setOnClickListener(onClickListener);

        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        // Without extras, hotFlag, importType and intellCityId stay 0 and searchText keeps its
        // empty default.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            hotFlag = bundle.getInt("isHot");
            searchText = bundle.getString("search");
            importType = bundle.getInt("importType");
            intellCityId = bundle.getInt("intellCityid");
            morePara = bundle.getString("intellMorePara");
            // Normalising to an empty string keeps a null search out of the fragment arguments; a
            // non-empty search is echoed into the search box, which needs searchEdit already
            // found.
            if (TextUtils.isEmpty(searchText)) {
                searchText = "";
            } else {
                searchEdit.setText(searchText);
            }
        }
        // buildCountyOptions reads and assigns this same global city id again itself.
        selectedCityId = AppConfig.CityInfo.cityId;
        cityOptions = buildCountyOptions();
        // Index 0 always exists because buildCountyOptions adds the current city first, even when
        // the cache is empty or fails to parse.
        cityOptions.get(0).setChecked(true);
        selectedTopId = cityOptions.get(0).getId();
        // 構建popwindow
        priceOptions = buildOptions(priceLabels, true, true);
        selectedPriceId = priceOptions.get(0).getId();
        roomOptions = buildOptions(roomLabels, true, true);
        sizeOptions = buildOptions(sizeLabels, false, false);
        openTimeOptions = buildOptions(openTimeLabels, true, false);
        decorateOptions = buildOptions(decorateLabels, true, false);
        propertyOptions = buildOptions(propertyLabels, true, false);
        floorOptions = buildOptions(floorLabels, false, false);
        // All selections are empty here, so the result is
        // {"area":[],"height":[],"open_time":[],"decorate":[],"property":[]}; if it throws,
        // filterJson stays null and that null goes to the fragment.
        try {
            filterJson = buildFilterJson();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both popups need the option lists built above, because their adapters keep references to
        // those lists.
        initTopPopup();
        initMorePopup();
        android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The fragment receives the current values as arguments; changing these fields later does
        // not alter what was passed here.
        listFragment = HousePremiseListFragment.newInstance(selectedCityId,
                selectedPriceId, limit, searchText, selectedTopId, hotFlag,
                importType, intellCityId, filterJson, morePara);
        ft.add(R.id.hot_preme_fragment_view,
                listFragment).show(listFragment).commit();
    }

    @Override
    protected void saveState(Bundle bundle) {

    }

    /**
     * 设置首个item为当前城市
     */
    private ArrayList<County> buildCountyOptions() {
        // The current city is added first, so the returned list is never empty and index 0 is
        // always the current city.
        ArrayList<County> countyList = new ArrayList<County>();
        selectedCityId = AppConfig.CityInfo.cityId;
        String cityTitle = AppConfig.CityInfo.cityName;
        countyList.add(new County(cityTitle, false, selectedCityId));
        CityPreferences cityPreferences = CityPreferences.getInstance(context);
        String json = cityPreferences.getAllCounties();
        // With no cached JSON, an area-list request is started and this same list object goes to
        // its response listener; the method still returns at once with only the current city.
        if (TextUtils.isEmpty(json)) {
            HttpApi.requestAreaList(selectedCityId + "",
                    new HotPremiseCountyResponseListener(HotPremiseActivity.this,countyList),
                    new HotPremiseCountyErrorListener(HotPremiseActivity.this));
        } else {
            try {
                JSONObject jo = new JSONObject(json);
                // Cached counties are appended only for code "10000"; a missing key or malformed
                // JSON throws into the catch and leaves only the current city.
                if (jo.getString("code").equals("10000")) {
                    countyList.addAll(JsonParser.parseRegions(jo));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return countyList;
    }



    /**
     * 根据文字列表构建选项
     */
    private ArrayList<County> buildOptions(String[] labels, boolean usePosAsId, boolean selectFirst) {
        // Returns null for a null or empty label array, otherwise one County per label. Ids are
        // 0-based when usePosAsId is set and 1-based otherwise: roomLabels gives ids 0 to 7,
        // sizeLabels gives 1 to 7. Only index 0 can start checked, and only when selectFirst is
        // set.
        ArrayList<County> countyList = null;
        if (labels != null && labels.length > 0) {
            countyList = new ArrayList<County>();
            for (int i = 0; i < labels.length; i++) {
                String label = labels[i];
                int id = usePosAsId ? i : i + 1;
                boolean selected = selectFirst && (i == 0);
                countyList.add(new County(label, selected, id));
            }
        }
        return countyList;

    }

    /**
     * 初始化弹出 操作列表
     */
    private void initTopPopup() {
        // Inflated with a null parent, so the root's layout params are ignored and the PopupWindow
        // sizes it to full width and wrapped height; the true argument makes it focusable.
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.popwind_hot_pre, null);
        topPopup = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置PopupWindow可触摸
        topPopup.setTouchable(true);
        topPopup.setOutsideTouchable(false);
        // A non-null background lets PopupWindow handle outside touches and the back key on older
        // platform versions, and the null bitmap keeps it transparent.
        topPopup.setBackgroundDrawable(new BitmapDrawable(getResources(),
                (Bitmap) null));
        topPopupList = (ListView) contentView
                .findViewById(R.id.hot_preme_popw_listview);
        // A transparent selector hides the list's default press highlight; the adapter shows the
        // checked item through setSelected instead.
        topPopupList.setSelector(new ColorDrawable(0));
        // The adapter holds cityOptions itself rather than a copy, so checks made on cityOptions
        // show up once the adapter is notified.
        topPopupAdapter = new PopupListAdapter(cityOptions);
        topPopupList.setAdapter(topPopupAdapter);

        topPopup.setOnDismissListener(new HotPremiseSelectionResetListener(this));
    }

    /**
     * 更多的pop
     */
    private void initMorePopup() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_premise_more, null);
        morePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        morePopup.setTouchable(true);
        // Overrides the focusable flag set by the constructor; a non-focusable popup lets touches
        // outside it reach the activity, where onTouchEvent closes it.
        morePopup.setFocusable(false);
        morePopup.setOutsideTouchable(false);
        morePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        areaGrid = (NoScrollGridView) contentView.findViewById(R.id.hot_premise_tab_more_area_gridview);
        openTimeGrid = (NoScrollGridView) contentView.findViewById(R.id.hot_premise_tab_more_opentime_gridview);
        decorateGrid = (NoScrollGridView) contentView.findViewById(R.id.hot_premise_tab_more_decorate_gridview);
        typeGrid = (NoScrollGridView) contentView.findViewById(R.id.hot_premise_tab_more_type_gridview);
        floorGrid = (NoScrollGridView) contentView.findViewById(R.id.hot_premise_tab_more_floor_gridview);
        cleanButton = (TextView) contentView.findViewById(R.id.hot_premise_tab_more_clean_btn);
        sureButton = contentView.findViewById(R.id.hot_premise_tab_more_decorate_sure);

        // The area grid is backed by sizeOptions, so its item ids run from 1 to 7.
        areaAdapter = new FilterGridAdapter(sizeOptions, tabAreaIndex);
        areaGrid.setAdapter(areaAdapter);
        openTimeAdapter = new FilterGridAdapter(openTimeOptions, tabOpenTimeIndex);
        openTimeGrid.setAdapter(openTimeAdapter);
        decorateAdapter = new FilterGridAdapter(decorateOptions, tabDecorateIndex);
        decorateGrid.setAdapter(decorateAdapter);
        typeAdapter = new FilterGridAdapter(propertyOptions, tabTypeIndex);
        typeGrid.setAdapter(typeAdapter);
        floorAdapter = new FilterGridAdapter(floorOptions, tabFloorIndex);
        floorGrid.setAdapter(floorAdapter);

        cleanButton.setOnClickListener(new HotPremiseRefreshListener(this));
        sureButton.setOnClickListener(new HotPremiseConfirmClickListener(this));
        morePopup.setOnDismissListener(new HotPremiseFilterDismissListener(this));

    }



    /**
     * 重置其他项为非选中state
     *
     * @param items
     * @param position
     * @return
     */
    ArrayList<County> selectSingle(ArrayList<County> items,
                                           int position) {
        // Checks the item at position and unchecks all the others, changing the list in place; a
        // position outside the list, such as -1, leaves every item unchecked. The same list is
        // returned.
        for (int i = 0; i < items.size(); i++) {
            County county = items.get(i);
            if (i == position) {
                county.setChecked(true);
            } else {
                county.setChecked(false);
            }
        }
        return items;
    }

    /**
     * 设置item为是否选中
     *
     * @param items
     * @param position
     * @param checked
     * @return
     */
    ArrayList<County> setItemChecked(ArrayList<County> items,
                                             int position, boolean checked) {
        // Only the item at position changes and the others keep their state; a position outside
        // the list changes nothing.
        for (int i = 0; i < items.size(); i++) {
            County county = items.get(i);
            if (i == position) {
                county.setChecked(checked);
                break;
            }
        }
        return items;
    }

    /**
     * 标记选中的item
     *
     * @param items
     * @param selectedIds
     * @return
     */
    ArrayList<County> markSelected(ArrayList<County> items,
                                           ArrayList<Integer> selectedIds) {
        // For each item, the inner loop unchecks it on every id that differs until one matches,
        // then checks it and stops. With ids [2, 5], item 5 is unchecked at j=0 and checked at
        // j=1, while item 3 ends unchecked. With an empty id list the inner loop never runs, so
        // every item keeps its previous state.
        for (int i = 0; i < items.size(); i++) {
            County county = items.get(i);
            for (int j = 0; j < selectedIds.size(); j++) {
                if (county.getId() == (selectedIds.get(j))) {
                    county.setChecked(true);
                    break;
                } else {
                    county.setChecked(false);
                }
            }
        }
        return items;
    }

    /**
     * 高级搜索面积 装修选项数据重置
     */
    final void resetFilters() {
        // The multi-choice groups are reset by building fresh option lists, which also replace the
        // fields, so the grids then show new County objects.
        selectedAreaIds.clear();
        selectedSizeIds.clear();
        areaAdapter.updateItems(sizeOptions = buildOptions(sizeLabels, false, false));
        selectedHeightIds.clear();
        selectedFloorIds.clear();
        floorAdapter.updateItems(floorOptions = buildOptions(floorLabels, false, false));
        // The single-choice groups uncheck only the remembered position, which assumes it is the
        // only checked item, and then set both Pos and Id back to -1.
        if (selectedPropertyPos >= 0) {
            propertyOptions.get(selectedPropertyPos).setChecked(false);
            typeAdapter.updateItems(propertyOptions);
            selectedPropertyPos = -1;
            selectedPropertyId = -1;
        }

        if (selectedOpenTimePos >= 0) {
            openTimeOptions.get(selectedOpenTimePos).setChecked(false);
            openTimeAdapter.updateItems(openTimeOptions);
            selectedOpenTimePos = -1;
            selectedOpenTimeId = -1;
        }

        if (selectedDecoratePos >= 0) {
            decorateOptions.get(selectedDecoratePos).setChecked(false);
            decorateAdapter.updateItems(decorateOptions);
            selectedDecoratePos = -1;
            selectedDecorateId = -1;
        }

    }

    /**
     * 提交筛选条件
     *
     * @return
     * @throws JSONException
     */
    final String buildFilterJson() throws JSONException {
        // Every key is always written; a group with no selection gets an empty array.
        JSONObject result = new JSONObject();
        JSONArray areaArray = new JSONArray();
        // Each selected id becomes its own object, so ids [1, 3] give [{"id":1},{"id":3}], and a
        // null or empty list gives [].
        if (selectedAreaIds != null && selectedAreaIds.size() > 0) {
            for (int i = 0; i < selectedAreaIds.size(); i++) {
                JSONObject areaJson = new JSONObject();
                areaJson.put("id", selectedAreaIds.get(i));
                areaArray.put(areaJson);
            }
        }
        result.put("area", areaArray);

        JSONArray heightArray = new JSONArray();
        if (selectedHeightIds != null && selectedHeightIds.size() > 0) {
            for (int i = 0; i < selectedHeightIds.size(); i++) {
                JSONObject heightJson = new JSONObject();
                heightJson.put("id", selectedHeightIds.get(i));
                heightArray.put(heightJson);
            }
        }
        result.put("height", heightArray);

        // 开盘时间
        JSONArray openTimeArray = new JSONArray();
        JSONObject openTime = new JSONObject();
        if (selectedOpenTimePos >= 0) {
            openTime.put("id", selectedOpenTimePos);
            openTimeArray.put(openTime);
        }
        result.put("open_time", openTimeArray);
        // 装修选项
        JSONArray decorateArray = new JSONArray();
        JSONObject decorateObject = new JSONObject();

        if (selectedDecoratePos >= 0) {
            decorateObject.put("id", selectedDecoratePos);
            decorateArray.put(decorateObject);
        }
        result.put("decorate", decorateArray);
        // 房屋类型
        JSONArray typeArray = new JSONArray();
        JSONObject type = new JSONObject();
        if (selectedPropertyPos >= 0) {
            type.put("id", selectedPropertyPos);
            typeArray.put(type);
        }

        result.put("property", typeArray);

        return result.toString();
    }

    /*
    * 触摸屏幕时关闭更多筛选弹窗
    */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent receives only touches that no view consumed. Clearing the flag
        // together with the dismissal keeps the two in step, and the event then falls through to
        // the default handling.
        if (morePopup.isShowing()) {
            isMoreShowing = false;
            morePopup.dismiss();
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Baidu Mobile Statistics times each page visit from paired onResume and onPause calls, so
        // both overrides must stay.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    /**
     * 更多筛选中各网格的适配器
     */
    class FilterGridAdapter extends BaseAdapter {
        /**
         * Gives code that holds this adapter, such as the item click listener it creates, access
         * to the enclosing activity.
         */
        final HotPremiseActivity activity = HotPremiseActivity.this;
        ArrayList<County> items;
        /**
         * One of the tab index constants, fixed at construction.
         */
        int type;

        private LayoutInflater inflater;

        public FilterGridAdapter(ArrayList<County> list, int type) {
            this.items = list;
            this.type = type;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int location) {
            return items.get(location);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int location, View v, ViewGroup parent) {
            ItemHolder holder = null;
            if (v == null) {
                holder = new ItemHolder();
                v = inflater.inflate(
                        R.layout.item_pop_premise_tab_more, null);
                holder.textView = (TextView) v.findViewById(R.id.item_pop_premise_more_tv);
                v.setTag(holder);
            } else {
                holder = (ItemHolder) v.getTag();
            }
            County county = items.get(location);
            boolean checked = county.isChecked();
            holder.textView.setText(county.getName());
            // Both branches are needed because a recycled view keeps the selected state of the
            // item it showed before.
            if (checked)
                holder.textView.setSelected(true);
            else
                holder.textView.setSelected(false);

            holder.textView.setOnClickListener(new HotPremiseGridItemClickListener(this, checked, location, county));
            return v;
        }

        /**
         * Replaces the backing list reference instead of copying it and then asks the grid to
         * redraw.
         */
        public void updateItems(ArrayList<County> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        class ItemHolder {
            TextView textView;
        }

    }

    /**
     * 显示顶部选择PopupWindow的适配器
     */
    class PopupListAdapter extends BaseAdapter {
        final HotPremiseActivity activity = HotPremiseActivity.this;
        ArrayList<County> items;
        private LayoutInflater inflater;

        /**
         * Starts with the cityOptions list passed in by initTopPopup; setItems can later put
         * another list on the same popup.
         */
        public PopupListAdapter(ArrayList<County> list) {
            this.items = list;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int location) {
            return items.get(location);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int location, View v, ViewGroup parent) {
            PopupHolder holder = null;
            if (v == null) {
                holder = new PopupHolder();
                v = inflater.inflate(
                        R.layout.item_popw_hotpre, null);
                holder.textView = (TextView) v
                        .findViewById(R.id.hot_prem_pop_tv);
                v.setTag(holder);
            } else {
                holder = (PopupHolder) v.getTag();
            }
            County county = items.get(location);
            boolean checked = county.isChecked();
            holder.textView.setText(county.getName());
            if (checked)
                holder.textView.setSelected(true);
            else
                holder.textView.setSelected(false);
            holder.textView.setOnClickListener(new HotPremisePopupItemClickListener(this, location, county));
            return v;
        }

        /**
         * Swapping the list and notifying rebinds every visible row, which gives each a fresh
         * click listener for its new item.
         */
        public void setItems(ArrayList<County> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        class PopupHolder {
            TextView textView;
        }

    }

}
