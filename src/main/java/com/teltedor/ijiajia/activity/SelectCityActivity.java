/*
 * A city picker showing all cities in a list, with a hot-city grid header, a letter index and a
 * search box that filters the list. findViews inflates the header, registers the text watcher and
 * fills the hot grid from a fixed table. initParams reads the is_order flag and starts
 * CityLoadTask, which loads allCities from CityRepository on a worker thread. It then filters by
 * whatever text is already in the box, so a query typed during loading still takes effect.
 * filterCities and showCities share cityAdapter, which is created on first display and updated
 * through setCities after that.
 */
package com.teltedor.ijiajia.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.adapter.ButtonAdapter;
import com.teltedor.ijiajia.adapter.CityAdapter;
import com.teltedor.ijiajia.adapter.CountAwareBaseAdapter;
import com.teltedor.ijiajia.model.City;
import com.teltedor.ijiajia.parser.CityRepository;
import com.teltedor.ijiajia.view.FoucusListview;
import com.teltedor.ijiajia.view.IndexView;
import com.teltedor.ijiajia.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class SelectCityActivity extends BaseActivity {

    //定义成员变量
    private ImageView backImage;
    private TextView titleView;
    FoucusListview cityListView;
    private IndexView indexView;
    private EditText searchEditText;
    Context context;

    /**
     * The true default only holds until initParams, which replaces it with the is_order extra and
     * uses false when the extra is absent.
     */
    boolean fromOrder = true; //标志是否从下单流程进入

    /**
     * allCities stays null until CityLoadTask finishes, and filterCities takes null to mean the
     * cities have not loaded yet. It is written on the worker thread and read on the main thread
     * after onPostExecute.
     */
    private List<City> allCities;
    /**
     * This one list is cleared and refilled on every non-empty query, and the same object is
     * handed to showCities each time.
     */
    private List<City> filteredCities;

    //header view相关变量
    NoScrollGridView hotGridView;
    TextView hotTipView;

    private TextWatcher textWatcher = new SelectCityTextWatcher(this);
    View.OnClickListener backClickListener = new SelectCityClickListener(this);

    private IndexView.OnLetterChangedListener letterListener = new SelectCityIndexListener(this);

    private AdapterView.OnItemClickListener cityItemListener = new SelectCityListItemClickListener(this);

    private AdapterView.OnItemClickListener hotItemListener = new SelectCityHotItemClickListener(this);

    //header view相关变量

    CityAdapter cityAdapter;

    ButtonAdapter hotCityAdapter;

    private CountAwareBaseAdapter.CountChangeListener adapterListener = new SelectCityCountListener(this);

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_select_city);
        context = this;
        backImage = (ImageView) findViewById(R.id.back_img);
        titleView = (TextView) findViewById(R.id.titletv);
        titleView.setText("选择城市");
        cityListView = (FoucusListview) findViewById(R.id.city_listview);
        indexView = (IndexView) findViewById(R.id.select_city_index);
        searchEditText = (EditText) findViewById(R.id.select_city__my_search_et);
        // The header is built here so hotGridView exists before setListeners attaches its click
        // listener.
        addHotCityHeader();
    }

    @Override
    protected void setListeners() {
        indexView.setOnLetterTouchChangeListener(letterListener);
        hotGridView.setOnItemClickListener(hotItemListener);
        cityListView.setOnItemClickListener(cityItemListener);
        backImage.setOnClickListener(backClickListener);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        fromOrder = getIntent().getBooleanExtra("is_order", false);
        // 获取所有城市并显示
        new CityLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void saveState(Bundle state) {

    }

    private void addHotCityHeader() {

        View headerView = getLayoutInflater().inflate(R.layout.header_select_city_one, null);
        hotGridView = (NoScrollGridView) headerView.findViewById(R.id.select_city_one_hot_gv);
        hotTipView = (TextView) headerView.findViewById(R.id.select_city_one_hot_tip_tv);

        // filterCities does nothing while allCities is null; CityLoadTask applies the query then.
        searchEditText.addTextChangedListener(textWatcher);

        // The hot grid is filled before the header is added to the list.
        setupHotCities();

        // 添加头部热门城市搜索
        cityListView.addHeaderView(headerView);
    }

    /*
        --在字符变化后，根据输入explorerKeywords 对筛选数据进行查询
         */
    public void filterCities(String explorerKeywords) {
        // Cities still loading: onCitiesLoaded filters by the typed text.
        if (allCities == null) {
            return;
        }
        // An empty query shows the full list.
        if (TextUtils.isEmpty(explorerKeywords)) {
            showCities(allCities);
        } else {
            if (filteredCities == null) {
                filteredCities = new ArrayList<City>();
            }
            filteredCities.clear();

            // Only the query is lowercased, while names and spellings are compared as stored. For
            // example, typing "BJ" searches for "bj".
            String lowerCaseKeywords = explorerKeywords.toLowerCase();
            for (City city : allCities) {

                String name = city.getName();
                String shortSpell = city.getSpell();
                // Underscores are removed from the full spelling before matching. For example,
                // "bei_jing" becomes "beijing", so "beij" matches it.
                String fullSpell = city.getFullSpell().replace("_", "");
                // 判断是否包含城市名、简拼、全拼
                if ((name != null && name.contains(lowerCaseKeywords))
                        || (shortSpell != null && shortSpell.contains(lowerCaseKeywords))
                        || (fullSpell != null && fullSpell.contains(lowerCaseKeywords))) {
                    filteredCities.add(city);
                }

                showCities(filteredCities);

            }
        }

    }

    private void showCities(List<City> cities){
        // The first display creates the adapter, and every later call swaps the list shown through
        // setCities.
        if (cityAdapter == null) {
            cityAdapter = new CityAdapter(context, cities);
            cityListView.setAdapter(cityAdapter);
        } else {
            cityAdapter.setCities(cities);
        }
    }
    /**
     * 展示热门城市
     */
    private void setupHotCities() {
        // The table is rebuilt on every call. The entry with id 3511 matches the default cityId
        // that StartActivity uses.
        List<City> hotCities = new ArrayList<>();
        hotCities.add(new City(1211, "北京", "北京"));

        hotCities.add(new City(3511, "上海", "上海"));
        hotCities.add(new City(1611, "广东", "广州"));
        hotCities.add(new City(1612, "广东", "深圳"));
        hotCities.add(new City(4311, "浙江", "杭州"));
        hotCities.add(new City(2511, "江苏", "南京"));
        hotCities.add(new City(3811, "天津", "天津"));
        hotCities.add(new City(2311, "湖北", "武汉"));
        hotCities.add(new City(1311, "重庆", "重庆"));
        hotCities.add(new City(2521, "江苏", "苏州"));
        hotCities.add(new City(3611, "四川", "成都"));
        hotCities.add(new City(3211, "陕西", "西安"));
        hotCities.add(new City(1412, "福建", "厦门"));
        hotCities.add(new City(3312, "山东", "青岛"));
        hotCities.add(new City(1411, "福建", "福州"));
        hotCities.add(new City(2812, "辽宁", "大连"));
        hotCities.add(new City(4312, "浙江", "宁波"));
        hotCities.add(new City(4313, "浙江", "温州"));
        hotCities.add(new City(1912, "海南", "三亚"));
        hotCities.add(new City(1011, "安徽", "合肥"));
        hotCities.add(new City(2811, "辽宁", "沈阳"));

        // On the first call, made from findViews, the adapter is still null, so the else branch
        // only serves repeat calls.
        if (hotCityAdapter == null) {
            hotCityAdapter = new ButtonAdapter(this, hotCities);
            // The count listener is registered before the adapter is attached to the grid.
            hotCityAdapter.setCountChangeListener(adapterListener);
            hotGridView.setAdapter(hotCityAdapter);
            hotCityAdapter.notifyDataSetChanged();

        } else {
            hotCityAdapter.setItems(hotCities);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    private class CityLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            return loadCities(params);
        }

        /**
         * Runs on the worker thread and fills allCities directly instead of returning the list.
         */
        protected Void loadCities(Void... params) {
            allCities = CityRepository.getCities(context);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            onCitiesLoaded(result);
        }

        /**
         * Runs on the main thread and applies the current text in the box. An empty box shows
         * every city, and a query typed during loading is applied now that the data exists.
         */
        protected void onCitiesLoaded(Void result) {
            super.onPostExecute(result);
            filterCities(searchEditText.getText().toString().trim());
        }
    }
}
