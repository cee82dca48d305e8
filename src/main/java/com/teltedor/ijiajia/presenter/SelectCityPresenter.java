/*
 * Builds the city picker list and fills its first row from location. The constructor obtains the
 * BaiduLocationManager and loads the list on a background task; start and stop drive the locator,
 * and onLocated matches a located name against the loaded cities. The first row is the City object
 * held in locatingCity, so applyCity edits it in place and asks the view to refresh instead of
 * rebuilding the list. A location that arrives before the list has loaded shows the failure toast,
 * because cities is still null.
 */
package com.teltedor.ijiajia.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.teltedor.ijiajia.activity.AccountContract.CityView;
import com.teltedor.ijiajia.model.City;
import com.teltedor.ijiajia.d.net.BaiduLocationManager;
import com.teltedor.ijiajia.parser.CityRepository;
import com.teltedor.ijiajia.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 切换城市功能逻辑
 */

public class SelectCityPresenter extends BasePresenter {

    private CityView view;

    /**
     * The same object as element 0 of cities, so changing its fields changes the first row the
     * view was given.
     */
    private City locatingCity;
    private List<City> cities;
    private BaiduLocationManager locator;

    public SelectCityPresenter(Context context, CityView view) {
        super(context);
        this.view = view;
        initLocator();
    }

    private void initLocator() {
        locator = BaiduLocationManager.getInstance(context);
        loadCities();
    }

    /**
     * Each call creates a fresh locating row and replaces cities when the task finishes.
     */
    public void loadCities() {
        new LoadCitiesTask()
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private City createLocatingCity() {
        // Row with id -1 that stays at the head of the list until applyCity overwrites it.
        return new City(-1, "定位城市", "", "正在定位");
    }

    /**
     * Fixed rows placed right after the locating row and before the repository list.
     */
    private List<City> createHotCities() {
        List<City> hots = new ArrayList<>();
        hots.add(new City(1211, "热门城市", "北京", "北京"));
        hots.add(new City(3511, "热门城市", "上海", "上海"));
        hots.add(new City(3811, "热门城市", "天津", "天津"));
        return hots;
    }

    public void onLocated(String cityName) {
        if (cities != null && !TextUtils.isEmpty(cityName)) {
            boolean matched = false;
            // The first city in list order whose name is contained in the located text wins. For
            // example, a located "Beijing City" matches a city named "Beijing". Hot cities precede
            // the repository list, so they are tried first.
            for (City city : cities) {
                if (cityName.contains(city.getName())) {
                    matched = true;
                    applyCity(city.getId(),city.getPinyin(), city.getName());
                    break;
                }
            }
            if (!matched) {
                // With no match, the row keeps the raw located name, with id -2 and empty pinyin.
                applyCity(-2,"",cityName);
            }
        } else {
            view.showToast("定位失败");
        }
    }

    /**
     * Does nothing until the list task has created locatingCity.
     */
    public void applyCity(int cityId,String pinyin, String cityName) {
        if (locatingCity != null) {
            locatingCity.setId(cityId);
            locatingCity.setPinyin(pinyin);
            locatingCity.setName(cityName);
            view.refresh();
        }
    }

    @Override
    public void start() {
        locator.start();
    }

    @Override
    public void stop() {
        DebugLog.print("SelectCityPresenter","stop");
        locator.stop();
    }

    private class LoadCitiesTask
            extends AsyncTask<Void, Void, List<City>> {
        @Override
        protected List<City> doInBackground(Void... params) {
            // Order is the locating row at index 0, then the hot cities, then the CityRepository
            // list. A null list is skipped. The list is filled here and handed to cities and the
            // view only in onPostExecute.
            List<City> cities = new ArrayList<>();
            locatingCity = createLocatingCity();
            cities.add(0, locatingCity);
            List<City> hots = createHotCities();
            if (hots != null) {
                cities.addAll(hots);
            }
            List<City> realCities = CityRepository.getCities(context);
            if (realCities != null) {
                cities.addAll(realCities);
            }
            return cities;
        }

        @Override
        protected void onPostExecute(List<City> result) {
            super.onPostExecute(result);
            // cities is replaced only here, on the main thread, so onLocated sees either null or a
            // complete list.
            cities = result;
            view.showCities(cities);
        }
    }
}
