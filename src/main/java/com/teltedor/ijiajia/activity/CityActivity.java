/*
 * Lists cities for the user to pick, for callers that launch it with startActivityForResult.
 * SelectCityPresenter is started in initParams and stopped in onDestroy; it supplies the list
 * through showCities and asks for redraws through refresh. Letter index touches, list taps and the
 * location broadcast go to separate listener objects built with this activity. The receiver is
 * registered in loadData and unregistered in onDestroy.
 */
package com.teltedor.ijiajia.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.adapter.CityAdapter;
import com.teltedor.ijiajia.model.City;
import com.teltedor.ijiajia.presenter.SelectCityPresenter;
import com.teltedor.ijiajia.view.IndexView;

import java.util.List;

/**
 * 选择城市
 */
public class CityActivity extends BaseActivity implements AccountContract.CityView {

    ListView cityListView;
    private IndexView indexView;
    CityAdapter cityAdapter;
    SelectCityPresenter cityPresenter;

    /**
     * 用于Activity
     */
    public static void start(Activity activity, int requestCode) {
        // The result comes back to the calling activity's onActivityResult with the given request
        // code.
        activity.startActivityForResult(new Intent(activity, CityActivity.class), requestCode);
    }

    /**
     * 用于Fragment
     */
    public static void start(Fragment fragment, int requestCode) {
        // Uses the fragment's own startActivityForResult, so the result goes to the fragment's
        // onActivityResult rather than its host activity's.
        fragment.startActivityForResult(new Intent(fragment.getContext(), CityActivity.class), requestCode);
    }

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_city);
        cityListView = (ListView) findViewById(R.id.city_content_lv);
        indexView = (IndexView) findViewById(R.id.city_index_iv);
    }

    @Override
    protected void setListeners() {
        indexView.setOnLetterTouchChangeListener(letterTouchListener);
        cityListView.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void loadData() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ijiajia.baidu.location");
        this.registerReceiver(this.locationReceiver, filter);
    }

    @Override
    protected void initParams(Bundle state) {
        setTitleText("选择城市");
        showCities(null); // an empty adapter, so the letter index works before the list loads
        cityPresenter = new SelectCityPresenter(this, this);
        cityPresenter.start();
    }

    @Override
    protected void saveState(Bundle state) {

    }

    @Override
    public void refresh() {
        if (cityAdapter != null) {
            cityAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showCities(List<City> cities) {
        // The adapter is built once and kept. Later lists replace its data through setCities.
        if (cityAdapter == null) {
            cityAdapter = new CityAdapter(this, cities);
            cityListView.setAdapter(cityAdapter);
        } else {
            cityAdapter.setCities(cities);
        }
    }

    @Override
    public void showToast(String tip) {
        // Every toast sent through this view also calls applyCity with id -1, an empty string and
        // a fixed message. showMessage gives the plain toast without that side effect.
        showMessage(tip);
        cityPresenter.applyCity(-1, "", "定位失败");
    }

    public void showMessage(String tip) {
        super.showToast(tip);
    }

    private IndexView.OnLetterChangedListener letterTouchListener = new CityIndexListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new CityItemClickListener(this);

    private BroadcastReceiver locationReceiver = new CityLocationReceiver(this);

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

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException if loadData did not register the
        // receiver.
        cityPresenter.stop();
        unregisterReceiver(this.locationReceiver);
        super.onDestroy();
    }

}
