/*
 * Builds and drives the home screen. createContentView inflates the outer layout with the
 * pull-to-refresh scroll view and the state views, and puts the inner content into the scroll
 * view. It starts on the loading view. initViews then wires the views it found, mostly to the
 * single shared clickListener. loadData copies the current city from CityInfo, fills the price
 * chart and calls loadHomeData; updateViews later renders vrs, newestHouses and hotHouses. Picking
 * a city in onActivityResult saves it, broadcasts the change and reloads. onScrollChanged moves
 * headerContent between the scrolling headerOne and the fixed headerTwo.
 */
package com.teltedor.ijiajia.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.adapter.HomeVrAdapter;
import com.teltedor.ijiajia.adapter.HotPremiseAdapter;
import com.teltedor.ijiajia.adapter.NewSellAdapter;
import com.teltedor.ijiajia.model.City;
import com.teltedor.ijiajia.model.HouseLayoutInfo;
import com.teltedor.ijiajia.model.RoomLayout;
import com.teltedor.ijiajia.model.AppConfig.CityInfo;
import com.teltedor.ijiajia.util.AppPrefs;
import com.teltedor.ijiajia.util.DebugLog;
import com.teltedor.ijiajia.util.HttpApi;
import com.teltedor.ijiajia.pullrefresh.PullToRefreshScrollView;
import com.teltedor.ijiajia.parser.DialogUtil;
import com.teltedor.ijiajia.parser.LogUtil;
import com.teltedor.ijiajia.parser.NetworkUtil;
import com.teltedor.ijiajia.view.AdView;
import com.teltedor.ijiajia.view.LineChartView;
import com.teltedor.ijiajia.view.MyHorizontalScrollView;
import com.teltedor.ijiajia.view.NoScrollGridView;
import com.teltedor.ijiajia.view.ObservableScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页Fragment
 */

public class HomeFragment extends BaseFragment implements ObservableScrollView.OnScrollListener {

    /**
     * Outer container; its refreshable view is the ObservableScrollView kept in scrollContent.
     */
    private PullToRefreshScrollView pullRefreshScrollView;
    /**
     * Header row that is re-parented on scroll. Its current parent, headerOne or headerTwo, is the
     * state onScrollChanged checks.
     */
    private View headerContent;
    private Drawable headerBackground;

    private ImageView stickyImage;

    /**
     * Section entry views from the inner content. All of them share clickListener, so a click is
     * told apart only by its view id.
     */
    private View vrView, freeHomeView, intelligentChoiceView, offerView, measureDesignView;

    /**
     * Horizontal VR strip. updateViews hides it when vrs is empty and gives it a fresh
     * HomeVrAdapter otherwise.
     */
    private MyHorizontalScrollView vrListView;

    private HomeVrAdapter vrAdapter;

    /**
     * "More" links and the newest-sale header slot. The header gets its own
     * NewestHouseClickListener for the first newest item instead of the shared listener.
     */
    private View vrMoreView, priceTrendMoreView, hotPremiseMoreView, newsellFirstView, newsellMoreView;

    private ImageView newsellImage;

    private TextView newsellTitle, intelligentChoiceButton;

    /**
     * newsellGrid lists newestHouses from the second item on; premiseGrid lists hotHouses.
     */
    private NoScrollGridView newsellGrid, premiseGrid;

    /**
     * Null until the first non-empty newestHouses list; after that it is reused and only refilled.
     */
    private NewSellAdapter newsellAdapter;

    /**
     * Created on the first non-empty hotHouses list and reused after that.
     */
    private HotPremiseAdapter premiseAdapter;

    //顶部浮动布局
    private LinearLayout headerOne, headerTwo;


    /**
     * Shows CityInfo.cityName as set in refreshCity; clicks go to the shared listener.
     */
    private TextView cityView;

    private View searchView;

    /**
     * Price trend chart, filled once per loadData with seven x labels, five y labels and one value
     * per x index.
     */
    private LineChartView chartView;

    /**
     * Wraps the scrolling content. showContent makes it visible and showLoading hides it.
     */
    private View mainContentView;

    /**
     * refreshButton sits in the outer layout's state views and uses the shared clickListener.
     */
    protected Button refreshButton, suggestButton;
    //正在加载
    protected View loadingView;
    //无网络
    protected View noNetView;
    //无数据
    protected View noDataView;

    /**
     * Image of the loading view; createContentView casts its drawable to AnimationDrawable.
     */
    protected ImageView loadingImage;
    protected AnimationDrawable loadingAnimation;
    //上下文内容
    Context context;
    /* 当前城市id */
    private int cityId;

    /**
     * Ad banner at the top of the content. loadData reads its bottom edge into topLayoutHeight and
     * adds an AdLayoutListener to its view tree observer.
     */
    AdView adView;

    // 滑动坐标改变通知
    ObservableScrollView scrollContent;
    //主内容
    private View innerContentView;

    /**
     * Hot premise section entry, handled by the shared clickListener like the other sections.
     */
    private View hotPremiseView;

    //高
    private int topLayoutHeight;
    //vr
    ArrayList<HouseLayoutInfo> vrs = new ArrayList<>();

    int pageNumber = 0;
    // 热门楼盘房型
    ArrayList<RoomLayout> hotHouses;
    // 最新上市楼盘房型
    ArrayList<RoomLayout> newestHouses;

    /**
     * One shared listener for every clickable home view; HomeClickListener dispatches on the view
     * id.
     */
    private View.OnClickListener clickListener = new HomeClickListener(this);


    /**
     * Inflates fragment_home_two without a parent, so the caller attaches the returned view. The
     * order inside matters: context first, then the pull view and scrollContent, then
     * initContentView, then the state views. showLoading comes last because it needs
     * mainContentView and all three state views already found.
     */
    @Override
    protected View createContentView(LayoutInflater pInflater, ViewGroup pContainer) {
        // initContentView inflates with this context, so it must be set before that call.
        context = getActivity();
        View view = pInflater.inflate(R.layout.fragment_home_two, null);

        pullRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.fragment_hometwo_pullscrview);
        mainContentView = view.findViewById(R.id.fragment_home_two_content_view);
        //下拉浮动图片
        stickyImage = (ImageView) view.findViewById(R.id.fragment_home_content_two_stickiimg);

        // Only pull-down refresh is used. Load-more stays off, so HomeRefreshListener.onPullUpToRefresh
        // has nothing to do.
        pullRefreshScrollView.setPullLoadEnabled(false);
        pullRefreshScrollView.setPullRefreshEnabled(true);
        // scrollContent must be set before initContentView runs, because that method adds the
        // inflated content into it.
        scrollContent = (ObservableScrollView) pullRefreshScrollView.getRefreshableView();

        initContentView();

        // headerTwo belongs to the outer fragment layout, not to the scrolling content, so it
        // stays in place while the page scrolls.
        headerTwo = (LinearLayout) view.findViewById(R.id.fragment_home_content_two_headertwo);
        // 头部背景图片
        headerBackground = headerTwo.getBackground();

        // The loading, no-network and no-data views live in the outer layout, so they are toggled
        // separately from the scrolling content.
        loadingView = view.findViewById(R.id.view_loading);
        noNetView = view.findViewById(R.id.view_nonet);
        noDataView = view.findViewById(R.id.view_no_data_load);

        refreshButton = (Button) view.findViewById(R.id.nodata_reflush);
        suggestButton = (Button) view.findViewById(R.id.btn_go_suggest);
        loadingImage = (ImageView)view.findViewById(R.id.loading_view);
        // The drawable of loading_view must be an AnimationDrawable or this cast throws. The
        // animation runs from creation on.
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        loadingAnimation.start();
        //显示加载
        showLoading();
        return view;
    }



    /**
     * 初始化主内容
     */
    private void initContentView() {


        // Inflated without a parent; it joins the hierarchy only when it is added to scrollContent
        // at the end of this method.
        innerContentView = View.inflate(context, R.layout.fragment_hometwo_content, null);
        //切换城市
        cityView = (TextView) innerContentView.findViewById(R.id.fragment_hometwo_city);
        //搜索view
        searchView = innerContentView.findViewById(R.id.fragment_hometwo_search_view);
        //广告view
        adView = (AdView) innerContentView.findViewById(R.id.fragment_home_content_adview);

        hotPremiseView = innerContentView.findViewById(R.id.fragment_home_content_two_hot_premise);
        vrView = innerContentView.findViewById(R.id.fragment_home_content_two_vr);
        freeHomeView = innerContentView.findViewById(R.id.fragment_home_content_two_free_home);
        intelligentChoiceView = innerContentView.findViewById(R.id.fragment_home_content_two_intelligent_choice_home);
        offerView = innerContentView.findViewById(R.id.fragment_home_content_two_offer);
        measureDesignView = innerContentView.findViewById(R.id.fragment_home_content_two_measure_design);
        vrListView = (MyHorizontalScrollView) innerContentView.findViewById(R.id.fragment_home_content_two_vr_list);
        vrMoreView = innerContentView.findViewById(R.id.fragment_home_content_two_vr_more_view);
        newsellFirstView = innerContentView.findViewById(R.id.fragment_home_content_two_newsell_first_view);
        newsellImage = (ImageView) innerContentView.findViewById(R.id.fragment_home_content_two_newsell_oneimg);
        newsellTitle = (TextView) innerContentView.findViewById(R.id.fragment_home_content_two_newsell_onetitle);
        newsellGrid = (NoScrollGridView) innerContentView.findViewById(R.id.fragment_home_content_two_newsell_gridview);
        newsellMoreView = innerContentView.findViewById(R.id.fragment_home_content_two_newsell_more_view);
        premiseGrid = (NoScrollGridView) innerContentView.findViewById(R.id.fragment_home_content_two_premise_list);
        intelligentChoiceButton = (TextView) innerContentView.findViewById(R.id.fragment_home_content_two_intelligent_choice_button);
        //房价走势linechar
        chartView = (LineChartView) innerContentView.findViewById(R.id.fragment_home_content_two_linechar);


        //头部图片
        headerOne = (LinearLayout) innerContentView.findViewById(R.id.fragment_home_content_two_headerone);
        // Found inside the inner content, so it starts in the scrolling part; onScrollChanged
        // later moves it between headerOne and headerTwo.
        headerContent = innerContentView.findViewById(R.id.fragment_home_content_two_header_content);
        priceTrendMoreView = innerContentView.findViewById(R.id.fragment_home_content_two_house_price_trend_more_view);
        hotPremiseMoreView = innerContentView.findViewById(R.id.fragment_home_content_two_hot_premise_more_view);

        // Header, ads and all sections are added to the scroll view, so they scroll together.
        scrollContent.addView(innerContentView);
        //加载广告
        adView.loadDefaultAds();

    }

    /**
     * Attaches listeners to the views found in createContentView and initContentView, which must
     * have run first or these calls throw NullPointerException. Most views share clickListener.
     * The grids, the VR strip and the refresh view each get their own listener object holding this
     * fragment.
     */
    @Override
    protected void initViews() {
        //切换城市
        cityView.setOnClickListener(clickListener);
        //搜索
        searchView.setOnClickListener(clickListener);
        //vr
        vrView.setOnClickListener(clickListener);
        //去看房
        hotPremiseView.setOnClickListener(clickListener);
        freeHomeView.setOnClickListener(clickListener);
        intelligentChoiceView.setOnClickListener(clickListener);
        offerView.setOnClickListener(clickListener);
        measureDesignView.setOnClickListener(clickListener);
        // Scroll position changes come back to onScrollChanged in this class.
        scrollContent.setOnScrollListener(this);
        newsellMoreView.setOnClickListener(clickListener);
        intelligentChoiceButton.setOnClickListener(clickListener);
        priceTrendMoreView.setOnClickListener(clickListener);
        // itemClickListener is a field initializer, so it already exists here. It opens the detail
        // screen for a tapped hot premise.
        premiseGrid.setOnItemClickListener(itemClickListener);
        //最上面图片
        stickyImage.setOnClickListener(clickListener);
        hotPremiseMoreView.setOnClickListener(clickListener);
        refreshButton.setOnClickListener(clickListener);
        //vr more
        vrMoreView.setOnClickListener(clickListener);
        //vr item click
        vrListView.setOnItemClickListener(new PanoItemClickListener(this));

        // 下拉刷新监听器
        pullRefreshScrollView.setOnRefreshListener(new HomeRefreshListener(this));
        //new sell div
        newsellGrid.setOnItemClickListener(new NewsellItemClickListener(this));
    }

    /**
     * Reads the ad position, sets the city, fills the chart and starts the home page request.
     * cityView, adView and chartView must already be found.
     */
    @Override
    protected void loadData() {
        LogUtil.warn("adview", adView.getVisibility() == View.VISIBLE ? "visible" : "gone");
        //获取广告高
        topLayoutHeight = adView.getBottom();

        // If adView has not been laid out yet, getBottom above returned 0. The global layout
        // listener added here is called after later layout passes.
        ViewTreeObserver vto = adView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new AdLayoutListener(this));
        LogUtil.warn("adview", "topLayoutHeight==>" + topLayoutHeight);

        // Must run before loadHomeData, because it copies CityInfo.cityId into cityId, which the
        // request sends.
        refreshCity();
        //房价走势数据
        String[] xItems = new String[]{"1", "2", "3", "4", "5", "6", "7"};
        String[] yItems = new String[]{"10k", "20k", "30k", "40k", "50k"};
        chartView.setXItem(xItems);
        chartView.setYItem(yItems);

        // Gives each x index 0..6 a random int from 0 to yItems.length - 1, because Math.random()
        // is below 1. For example, 0.63 * 5 = 3.15, which truncates to 3.
        HashMap<Integer, Integer> data = new HashMap<>();
        for (int i = 0; i < xItems.length; i++) {
            data.put(i, (int) (Math.random() * yItems.length));
        }
        chartView.setData(data);

        loadHomeData();
    }

    @Override
    protected void initData(Bundle pSavedInstanceState) {

    }

    @Override
    protected void saveState(Bundle pOutState) {

    }

    /**
     * Sends cityId as a string. The success and error listeners both end in updateViews.
     */
    final void loadHomeData() {
        // For example, a cityId of 12 is sent as "12". Each request gets a new listener pair bound
        // to this fragment.
        HttpApi.requestHomePage(cityId + "", new HomeDataListener(this), new HomeDataErrorListener(this));
    }

    /**
     * Called after every request outcome with the lists as they stand. It always ends in
     * showContent, which also stops the pull-refresh spinner.
     */
    final void updateViews() {

        // A null or empty vrs hides the whole strip; any previous adapter stays set but unseen.
        if (vrs != null && vrs.size() > 0) {
            //vr view
            vrListView.setVisibility(View.VISIBLE);
            // A new adapter is built for the VR list on every update.
            vrAdapter = new HomeVrAdapter(context, vrs);
            vrListView.setAdapter(vrAdapter);
        } else {
            vrListView.setVisibility(View.GONE);
        }
        //新上市第一条
        if (newestHouses != null && newestHouses.size() > 0) {

            newsellFirstView.setVisibility(View.VISIBLE);
            // The first newest item fills the header slot, with its name as the title and its
            // subtitle as the image URI passed to ImageLoader.
            final RoomLayout roomLayout = newestHouses.get(0);
            newsellTitle.setText(roomLayout.getName());
            //图片显示
            ImageLoader.getInstance().displayImage(roomLayout.getSubtitle(), newsellImage, DialogUtil.buildDisplayOptions());
            // The first item goes to the large header slot, so the grid shows only the items after
            // it. The list itself is kept whole, as a failed reload shows it again.
            newsellFirstView.setOnClickListener(new NewestHouseClickListener(this, roomLayout));
            //第一条之后的数据
            setNewSellAdapter();
        } else {
            // With no newest items the header is hidden and an existing grid is emptied. A grid
            // that was never set up stays without an adapter.
            newsellFirstView.setVisibility(View.GONE);
            if (newsellAdapter != null) {
                newsellAdapter.setItems(new ArrayList<RoomLayout>());
            }
        }

        // An empty or null hotHouses leaves the grid visible and empties an existing adapter
        // instead.
        if (hotHouses != null && hotHouses.size() > 0) {
            // The grid adapter is created once and then refilled with each new list.
            if (premiseAdapter == null) {
                // The adapter is built on the hotHouses list object itself.
                premiseAdapter = new HotPremiseAdapter(context, hotHouses);
                premiseGrid.setAdapter(premiseAdapter);
            } else {
                premiseAdapter.setHotPremises(hotHouses);
            }
        }else {
            if (premiseAdapter != null) {
                premiseAdapter.setHotPremises(new ArrayList<RoomLayout>());
            }
        }

        showContent();
    }


    /**
     * 设置新上市楼盘数据
     */
    private void setNewSellAdapter() {
        // Guards subList, so a null or empty newestHouses leaves the grid as it is.
        if (newestHouses != null && newestHouses.size() > 0) {
            // subList(1, size) is a view backed by newestHouses, not a copy. For example, 5 items
            // give 4 grid rows (indexes 1..4), and a single item gives an empty grid.
            List<RoomLayout> rest = newestHouses.subList(1, newestHouses.size());
            if (newsellAdapter == null) {
                newsellAdapter = new NewSellAdapter(context, rest);
                newsellGrid.setAdapter(newsellAdapter);
            } else {
                newsellAdapter.setItems(rest);
            }
        }

    }

    /**
     * 显示加载...
     */
    void showLoading() {
        // Afterwards the loading view is the only one of the four areas shown.
        mainContentView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        noNetView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
    }

    /**
     * 显示主内容
     */
    void showContent() {
        // Ends a running pull-down refresh. It is called on every data path, including the first
        // load.
        pullRefreshScrollView.onPullDownRefreshComplete();
        // Afterwards the main content is the only one of the four areas shown.
        mainContentView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        noNetView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
    }




    /**
     * 平常滑动中监听
     *
     * @param y
     */
    @Override
    public void onScrollChanged(int y) {
        int percent = (int) ((float) y / (float) topLayoutHeight * 100f);
        // Any scroll below the top moves headerContent into the fixed headerTwo. At y <= 0 it goes
        // back to headerOne inside the content.
        if (y > 0) {
            //header view
            if (headerContent.getParent() != headerTwo) {
                // Reached only while headerContent is not yet in headerTwo, so repeated scroll
                // events do nothing. headerTwo is shown first, and the view leaves headerOne
                // before addView, because a view that still has a parent cannot be added again.
                headerTwo.setVisibility(View.VISIBLE);
                headerOne.removeView(headerContent);
                headerTwo.addView(headerContent);
            }
        } else {
            if (headerContent.getParent() != headerOne) {
                // Mirror of the branch above: back at the top, headerTwo is hidden and
                // headerContent returns to headerOne.
                headerTwo.setVisibility(View.GONE);
                headerTwo.removeView(headerContent);
                headerOne.addView(headerContent);
            }
        }

    }

    @Override
    public void onActivityResult(int pRequestCode, int pResultCode, Intent pData) {
        super.onActivityResult(pRequestCode, pResultCode, pData);
        // Only request code 10001 is handled; other codes fall through with no effect here.
        switch (pRequestCode) {
            // Same request code the city button passes in HomeClickListener.
            case 10001:
                Bundle bundle;
                // The result intent and its extras may be null, and both are checked before "city"
                // is read.
                if (pData != null)
                    bundle = pData.getExtras();
                else
                    bundle = null;
                // A cancelled pick, or one without extras, leaves the city and the page unchanged.
                if (bundle != null && pResultCode == Activity.RESULT_OK) {
                    // The picked city is read as a Parcelable City under "city"; a null value also
                    // changes nothing.
                    City city = bundle.getParcelable("city");
                    if (city != null) {
                        DebugLog.print("HomeFragment", "name=" + city.getName() + ",code=" + city.getCode());
                        // Order matters: saveCity updates CityInfo, refreshCity copies it into
                        // cityId, and only then does loadHomeData request the new city.
                        saveCity(city.getCode(), city.getName());
                        refreshCity();
                        // Tells receivers of "ijiajia.city.change" that the city changed.
                        getContext().sendBroadcast(new Intent("ijiajia.city.change"));
                        // The loading view comes first, so the old city's content stays hidden
                        // until the new request finishes.
                        showLoading();
                        loadHomeData();
                    }
                }

        }
    }

    /**
     * Copies the shared CityInfo into cityView and cityId, then passes the id as a string to
     * NetworkUtil.requestCityList. It only reads CityInfo, so when the city changes, saveCity must
     * run first.
     */
    private void refreshCity() {
        cityView.setText(CityInfo.cityName);
        cityId = CityInfo.cityId;
        NetworkUtil.requestCityList(context, cityId + "");
    }

    /**
     * Updates the shared CityInfo and persists only the id under "c_city_id". The name is kept in
     * memory only.
     */
    private void saveCity(int pCode, String pName) {
        // CityInfo is read through the class, so later reads anywhere see the new id and name at
        // once.
        CityInfo.cityId = pCode;
        CityInfo.cityName = pName;
        AppPrefs prefs = AppPrefs.getInstance();
        prefs.initEditor(getContext());
        prefs.putInt("c_city_id", pCode);
        prefs.commit();
    }






    // 热门楼盘点击
    protected AdapterView.OnItemClickListener itemClickListener = new HomeHotPremiseClickListener(this);


}
