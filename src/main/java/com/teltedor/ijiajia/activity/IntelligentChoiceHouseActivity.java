/*
 * Lets the user pick house-search filters from eight option grids and turns the choices into a
 * JSON filter for the premise list screen. findViews binds the views and stores the context, then
 * initParams builds a list of County options per group and wraps each list in an OptionAdapter
 * tagged with its group constant. The site list is the current city followed by its counties,
 * taken from the cached preference JSON or requested over HTTP. Chosen ids live in the selected*
 * fields, which buildSearchJson reads when openPremiseList starts HotPremiseActivity. resetFilters
 * clears those fields and hands every adapter unchecked options.
 */
package com.teltedor.ijiajia.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.model.County;
import com.teltedor.ijiajia.model.AppConfig.CityInfo;
import com.teltedor.ijiajia.util.HttpApi;
import com.teltedor.ijiajia.parser.CityPreferences;
import com.teltedor.ijiajia.parser.JsonParser;
import com.teltedor.ijiajia.parser.LogUtil;
import com.teltedor.ijiajia.view.NoScrollGridView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntelligentChoiceHouseActivity extends BaseActivity {
    private ImageView backImg;
    private TextView titleText;
    /**
     * Package-private, and buildSearchJson sends its raw text unchanged as the "price" value.
     */
    TextView budgetText;
    private NoScrollGridView idealHouseGrid;
    private OptionAdapter houseTypeAdapter;
    private NoScrollGridView areaGrid;
    private OptionAdapter areaAdapter;
    private NoScrollGridView floorGrid;
    private OptionAdapter floorAdapter;
    private NoScrollGridView siteGrid;
    private OptionAdapter siteAdapter;
    private NoScrollGridView propertyGrid;
    private OptionAdapter propertyAdapter;
    private NoScrollGridView featureGrid;
    private OptionAdapter featureAdapter;
    private NoScrollGridView decorateGrid;
    private OptionAdapter decorateAdapter;
    private NoScrollGridView openTimeGrid;
    private OptionAdapter openTimeAdapter;
    private SeekBar idealHouseSeekBar;
    private Button cancelBtn;
    private Button sureBtn;
    /**
     * Assigned in findViews and read by buildCountyOptions and by every OptionAdapter constructor,
     * so initParams depends on findViews having run first.
     */
    Context context;

    /**
     * Group tags passed to each OptionAdapter as its type; each value from 0 to 7 is used once, so
     * a type names exactly one filter group.
     */
    private final int TAG_HOUSE_TYPE = 5;
    private final int TAG_AREA = 0;
    private final int TAG_OPEN_TIME = 1;
    private final int TAG_DECORATE = 2;
    private final int TAG_PROPERTY = 3;
    private final int TAG_FLOOR = 4;
    private final int TAG_SITE = 6;
    private final int TAG_FEATURE = 7;

    /**
     * Display labels for the fixed groups; an option's id comes from its position here, starting
     * at 0 or 1 depending on the flag that initParams passes to buildOptions.
     */
    private String[] houseTypeNames = new String[]{"其他", "一室", "两室", "三室", "四室", "五室", "LOFT", "复式"};
    private String[] areaNames = new String[]{"50以下", "50-70", "70-90", "90-120", "120-150", "150-200", "200以上"};
    private String[] openTimeNames = new String[]{"本月开盘", "下月开盘", "半年内", "已开盘"};
    private String[] decorateNames = new String[]{"毛坯", "精装修"};
    private String[] propertyNames = new String[]{"普通住宅", "商住两用", "商用型"};
    private String[] floorNames = new String[]{"洋房", "多层", "小高层", "高层"};
    private String[] featureNames = new String[]{"教育地产", "地铁房", "高绿化", "低密度", "投资优先", "刚需房", "车位足"};

    private ArrayList<County> houseTypeOptions;
    private ArrayList<County> areaOptions;
    private ArrayList<County> openTimeOptions;
    private ArrayList<County> decorateOptions;
    private ArrayList<County> propertyOptions;
    private ArrayList<County> floorOptions;
    private ArrayList<County> siteOptions;
    private ArrayList<County> featureOptions;

    /**
     * Chosen ids for the multi-choice groups, with grid positions kept alongside; they are
     * package-private, so other classes in this package can reach them, and buildSearchJson emits
     * one {"id": n} object per entry.
     */
    ArrayList<Integer> selectedHouseTypes = new ArrayList();
    ArrayList<Integer> selectedHouseTypePos = new ArrayList();
    ArrayList<Integer> selectedAreas = new ArrayList();
    ArrayList<Integer> selectedAreaPos = new ArrayList();
    ArrayList<Integer> selectedFloors = new ArrayList();
    ArrayList<Integer> selectedFloorPos = new ArrayList();
    /**
     * Single-choice groups keep one id and one position each, with -1 meaning nothing chosen;
     * buildSearchJson and resetFilters both test for id >= 0.
     */
    int selectedSiteId = -1;
    int selectedSitePos = -1;
    int selectedPropertyId = -1;
    int selectedPropertyPos = -1;
    ArrayList<Integer> selectedFeatures = new ArrayList();
    ArrayList<Integer> selectedFeaturePos = new ArrayList();
    int selectedDecorateId = -1;
    int selectedDecoratePos = -1;
    int selectedOpenTimeId = -1;
    int selectedOpenTimePos = -1;

    /**
     * Set from CityInfo.cityId in buildCountyOptions, used for the county request, and passed on
     * to HotPremiseActivity.
     */
    private int cityId = 0;

    /**
     * Built with this activity at field initialisation and shared by the back image and both
     * buttons in setListeners.
     */
    View.OnClickListener clickListener = new IntelligentChoiceClickListener(this);

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_intelligent_choice_house);
        context = this;
        backImg = (ImageView) findViewById(R.id.back_img);
        titleText = (TextView) findViewById(R.id.titletv);
        titleText.setText("智能选房");
        budgetText = (TextView) findViewById(R.id.intelligent_choice_house_budget);
        idealHouseGrid = (NoScrollGridView) findViewById(R.id.intelligent_choice_house_ideal_house_gridview);
        areaGrid = (NoScrollGridView) findViewById(R.id.intelligent_choice_house_area_gridview);
        floorGrid = (NoScrollGridView) findViewById(R.id.intelligent_choice_house_floor_gridview);
        siteGrid = (NoScrollGridView) findViewById(R.id.intelligent_choice_house_ideal_site_gridview);
        propertyGrid = (NoScrollGridView) findViewById(R.id.intelligent_choice_house_property_type_gridview);
        featureGrid = (NoScrollGridView) findViewById(R.id.intelligent_choice_house_feature_gridview);
        decorateGrid = (NoScrollGridView) findViewById(R.id.intelligent_choice_house_decorate_state_gridview);
        openTimeGrid = (NoScrollGridView) findViewById(R.id.intelligent_choice_house_opentime_gridview);
        idealHouseSeekBar = (SeekBar) findViewById(R.id.intelligent_choice_house_ideal_house_seekbar);
        cancelBtn = (Button) findViewById(R.id.intelligent_choice_house_cancle_btn);
        sureBtn = (Button) findViewById(R.id.intelligent_choice_house_sure_btn);
    }

    @Override
    protected void setListeners() {
        backImg.setOnClickListener(clickListener);
        cancelBtn.setOnClickListener(clickListener);
        sureBtn.setOnClickListener(clickListener);
        // resetFilters later moves this bar back to 0.
        idealHouseSeekBar.setOnSeekBarChangeListener(new IntelligentChoiceSeekBarListener(this));
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        // The flag fixes each group's id scheme: area and floor ids run from 1 (area "50以下" gets
        // 1, "200以上" gets 7), and every other fixed group runs from 0. For property, decorate and
        // open time an id therefore equals the option's position, which resetFilters relies on.
        houseTypeOptions = buildOptions(houseTypeNames, true);
        areaOptions = buildOptions(areaNames, false);
        floorOptions = buildOptions(floorNames, false);
        // Site options carry real city and county ids rather than positions.
        siteOptions = buildCountyOptions();
        propertyOptions = buildOptions(propertyNames, true);
        featureOptions = buildOptions(featureNames, true);
        decorateOptions = buildOptions(decorateNames, true);
        openTimeOptions = buildOptions(openTimeNames, true);

        // Each adapter wraps its group's list directly, so checked flags set on those County
        // objects show once the adapter redraws.
        houseTypeAdapter = new OptionAdapter(houseTypeOptions, TAG_HOUSE_TYPE);
        idealHouseGrid.setAdapter(houseTypeAdapter);
        areaAdapter = new OptionAdapter(areaOptions, TAG_AREA);
        areaGrid.setAdapter(areaAdapter);
        floorAdapter = new OptionAdapter(floorOptions, TAG_FLOOR);
        floorGrid.setAdapter(floorAdapter);
        siteAdapter = new OptionAdapter(siteOptions, TAG_SITE);
        siteGrid.setAdapter(siteAdapter);
        propertyAdapter = new OptionAdapter(propertyOptions, TAG_PROPERTY);
        propertyGrid.setAdapter(propertyAdapter);
        featureAdapter = new OptionAdapter(featureOptions, TAG_FEATURE);
        featureGrid.setAdapter(featureAdapter);
        decorateAdapter = new OptionAdapter(decorateOptions, TAG_DECORATE);
        decorateGrid.setAdapter(decorateAdapter);
        openTimeAdapter = new OptionAdapter(openTimeOptions, TAG_OPEN_TIME);
        openTimeGrid.setAdapter(openTimeAdapter);
    }

    /**
     * Makes one unchecked County per name, in array order, with id offset or offset + 1. It
     * returns null rather than an empty list when names is null or empty; every caller here passes
     * a non-empty array.
     */
    private ArrayList<County> buildOptions(String[] names, boolean startIndexFromZero) {
        ArrayList options = null;
        if (null != names && names.length > 0) {
            options = new ArrayList();

            for (int offset = 0; offset < names.length; ++offset) {
                String name = names[offset];
                int index = startIndexFromZero ? offset : offset + 1;
                options.add(new County(name, false, index));
            }
        }

        return options;
    }

    /**
     * Position 0 always holds the current city with its own id, and the counties from
     * JsonParser.parseRegions follow it.
     */
    private ArrayList<County> buildCountyOptions() {
        ArrayList result = new ArrayList();
        this.cityId = CityInfo.cityId;
        String cityName = CityInfo.cityName;
        result.add(new County(cityName, false, this.cityId));
        String allCounty = CityPreferences.getInstance(this.context).getAllCounties();
        LogUtil.warn("city before", allCounty);

        // With no cached counties the method returns a list holding only the city entry, and the
        // same list object is handed to the response listener. Cached JSON whose code is not
        // "10000", or that fails to parse, likewise leaves only the city.
        if (TextUtils.isEmpty(allCounty)) {
            // cityId + "" turns the int into the string the request takes.
            HttpApi.requestAreaList(this.cityId + "", new IntelligentChoiceCountyResponseListener(this, result), new IntelligentChoiceCountyErrorListener(this));
        } else {
            try {
                JSONObject object = new JSONObject(allCounty);
                if (object.getString("code").equals("10000")) {
                    ArrayList counties = JsonParser.parseRegions(object);
                    result.addAll(counties);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    @Override
    protected void saveState(Bundle outState) {

    }

    /**
     * Checks the option at index and unchecks every other one, which gives radio-button behaviour.
     * For example, index 1 in a list of three yields false, true, false. An index outside
     * 0..size-1 leaves all options unchecked, and the same list is returned after being changed in
     * place.
     */
    ArrayList<County> selectOnly(ArrayList<County> options, int index) {
        for (int i = 0; i < options.size(); ++i) {
            County county = options.get(i);
            if (i == index) {
                county.setChecked(true);
            } else {
                county.setChecked(false);
            }
        }

        return options;
    }

    /**
     * Multi-choice counterpart of selectOnly: only the option at targetIndex changes and the rest
     * keep their state. A targetIndex out of range changes nothing.
     */
    final ArrayList<County> setOptionChecked(ArrayList<County> options, int targetIndex, boolean checked) {
        for (int i = 0; i < options.size(); ++i) {
            County county = options.get(i);
            if (i == targetIndex) {
                county.setChecked(checked);
                break;
            }
        }

        return options;
    }

    /**
     * Every key is always present with an array, empty when nothing is chosen, so the receiver
     * sees the same shape each time. Multi-choice groups give one object per selected id, so
     * selectedAreas [2, 3] becomes "area":[{"id":2},{"id":3}]; single-choice groups give at most
     * one. Floors go under "height" and the site under "area_id".
     */
    private String buildSearchJson() throws JSONException {
        JSONObject result = new JSONObject();
        JSONArray houseTypeArray = new JSONArray();
        int id;
        if (this.selectedHouseTypes != null && this.selectedHouseTypes.size() > 0) {
            for (int i = 0; i < this.selectedHouseTypes.size(); ++i) {
                JSONObject houseTypeJson = new JSONObject();
                id = this.selectedHouseTypes.get(i);
                houseTypeJson.put("id", id);
                houseTypeArray.put(houseTypeJson);
            }
        }
        result.put("house_type", houseTypeArray);


        JSONArray areaArray = new JSONArray();
        if (this.selectedAreas != null && this.selectedAreas.size() > 0) {
            for (int i = 0; i < this.selectedAreas.size(); ++i) {
                JSONObject areaJson = new JSONObject();
                id = this.selectedAreas.get(i);
                areaJson.put("id", id);
                areaArray.put(areaJson);
            }
        }
        result.put("area", areaArray);


        JSONArray heightArray = new JSONArray();
        if (this.selectedFloors != null && this.selectedFloors.size() > 0) {
            for (int i = 0; i < this.selectedFloors.size(); ++i) {
                JSONObject heightJson = new JSONObject();
                id = this.selectedFloors.get(i);
                heightJson.put("id", id);
                heightArray.put(heightJson);
            }
        }
        result.put("height", heightArray);
        JSONArray featureArray = new JSONArray();
        if (this.selectedFeatures != null && this.selectedFeatures.size() > 0) {
            for (int i = 0; i < this.selectedFeatures.size(); ++i) {
                JSONObject featureJson = new JSONObject();
                id = this.selectedFeatures.get(i);
                featureJson.put("id", id);
                featureArray.put(featureJson);
            }
        }
        result.put("feature", featureArray);
        JSONArray openTimeArray = new JSONArray();
        JSONObject openTimeJson = new JSONObject();
        // A negative id means no choice, which leaves open_time as an empty array; the JSONObject
        // above is built even when it goes unused.
        if (this.selectedOpenTimeId >= 0) {
            id = this.selectedOpenTimeId;
            openTimeJson.put("id", id);
            openTimeArray.put(openTimeJson);
        }
        result.put("open_time", openTimeArray);


        // Sent as the budget text exactly as shown, a string rather than a number.
        String price = this.budgetText.getText().toString();
        result.put("price",price);
            
        JSONArray siteArray = new JSONArray();
        JSONObject siteJson = new JSONObject();
        if (this.selectedSiteId >= 0) {
            id = this.selectedSiteId;
            siteJson.put("id", id);
            siteArray.put(siteJson);
        }
        // The site id goes under "area_id", apart from the "area" size ranges above.
        result.put("area_id", siteArray);



        JSONArray decorateArray = new JSONArray();
        JSONObject decorateJson = new JSONObject();
        if (this.selectedDecorateId >= 0) {
            id = this.selectedDecorateId;
            decorateJson.put("id", id);
            decorateArray.put(decorateJson);
        }
        result.put("decorate", decorateArray);


        JSONArray propertyArray = new JSONArray();
        JSONObject propertyJson = new JSONObject();
        if (this.selectedPropertyId >= 0) {
            id = this.selectedPropertyId;
            propertyJson.put("id", id);
            propertyArray.put(propertyJson);
        }
        result.put("property", propertyArray);

        return result.toString();
    }

    /**
     * If building the JSON throws, filter stays null and the list screen still opens with that
     * null filter; the other createIntent arguments are fixed values.
     */
    final void openPremiseList() {
        String filter = null;

        try {
            // buildSearchJson already returns a String, so toString returns it as is.
            filter = this.buildSearchJson().toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }


        startActivity(HotPremiseActivity.createIntent(this.context, 0, "", 1, this.cityId, filter));
    }

    /**
     * Multi-choice groups get fresh unchecked lists rebuilt from the name arrays. Single-choice
     * groups uncheck the one chosen option in their existing list and then clear its id and
     * position.
     */
    final void resetFilters() {
        this.idealHouseSeekBar.setProgress(0);
        int i;

        this.selectedHouseTypes.clear();
        this.selectedHouseTypePos.clear();
        this.houseTypeAdapter.setItems(this.buildOptions(this.houseTypeNames, true));
        this.selectedAreas.clear();
        this.selectedAreaPos.clear();
        this.areaAdapter.setItems(this.buildOptions(this.areaNames, false));
        this.selectedFloors.clear();
        this.selectedFloorPos.clear();
        this.floorAdapter.setItems(this.buildOptions(this.floorNames, false));
        // Site ids are city or county ids rather than positions, so the checked option is found by
        // matching its id; the loop stops at the first match.
        for (i = 0; i < this.siteOptions.size(); ++i) {
            if (this.siteOptions.get(i).getId() == this.selectedSiteId) {
                this.siteOptions.get(i).setChecked(false);
                break;
            }
        }

        this.siteAdapter.setItems(this.siteOptions);
        this.selectedSiteId = -1;
        this.selectedSitePos = -1;
        // The id is used as a list index, which holds because these groups are built with ids from
        // 0, so id and position agree; the block runs only when something is chosen.
        if (this.selectedPropertyId >= 0) {
            this.propertyOptions.get(this.selectedPropertyId).setChecked(false);
            this.propertyAdapter.setItems(this.propertyOptions);
            this.selectedPropertyId = -1;
            this.selectedPropertyPos = -1;
        }

        this.selectedFeatures.clear();
        this.selectedFeaturePos.clear();
        this.featureAdapter.setItems(this.buildOptions(this.featureNames, true));
        if (this.selectedDecorateId >= 0) {
            this.decorateOptions.get(this.selectedDecorateId).setChecked(false);
            this.decorateAdapter.setItems(this.decorateOptions);
            this.selectedDecorateId = -1;
            this.selectedDecoratePos = -1;
        }

        if (this.selectedOpenTimeId >= 0) {
            this.openTimeOptions.get(this.selectedOpenTimeId).setChecked(false);
            this.openTimeAdapter.setItems(this.openTimeOptions);
            this.selectedOpenTimeId = -1;
            this.selectedOpenTimePos = -1;
        }

    }

    /**
     * Backs one filter grid; type holds the group tag that initParams passes in, and setItems can
     * replace the whole option list.
     */
    class OptionAdapter extends BaseAdapter {
        final IntelligentChoiceHouseActivity activity = IntelligentChoiceHouseActivity.this;
        ArrayList<County> items;
        private LayoutInflater inflater;
        int type;

        public OptionAdapter(ArrayList<County> items, int type) {
            this.items = items;
            this.type = type;
            this.inflater = LayoutInflater.from(IntelligentChoiceHouseActivity.this.context);
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int i) {
            return this.items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Item id is simply the position.
            return i;
        }

        @Override
        public View getView(final int i, View rootView, ViewGroup container) {
            ViewHolder holder;
            if (rootView == null) {
                holder = new ViewHolder();
                rootView = this.inflater.inflate(R.layout.item_pop_premise_tab_more, null);
                holder.label = (TextView) rootView.findViewById(R.id.item_pop_premise_more_tv);
                rootView.setTag(holder);
            } else {
                holder = (ViewHolder) rootView.getTag();
            }

            final County county = this.items.get(i);
            final boolean checked = county.isChecked();
            holder.label.setText(county.getName());
            // The label's selected state is set from the County's checked flag on every bind, so a
            // recycled view never keeps a previous option's look.
            if (checked) {
                holder.label.setSelected(true);
            } else {
                holder.label.setSelected(false);
            }

            // A new listener is attached on every bind with this adapter, the position, the County
            // and the checked value read at bind time.
            holder.label.setOnClickListener(new IntelligentChoiceOptionClickListener(this, checked, i, county));
            return rootView;
        }

        /**
         * notifyDataSetChanged makes the grid redraw from the new list; the activity's own option
         * field for the group is left as it was.
         */
        public void setItems(ArrayList<County> items) {
            this.items = items;
            this.notifyDataSetChanged();
        }

        /**
         * Caches the label so getView skips findViewById on recycled views.
         */
        class ViewHolder {
            TextView label;

            ViewHolder() {
            }
        }


    }
}
