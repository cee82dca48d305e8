/*
 * Shows a premise in two tabs, plot details and house layouts, with favourite, share and
 * viewing-reservation actions. After findViews binds the views in the loading state, initParams
 * reads the "id" and "title" extras, the stored user data and the city id, and loadDetail requests
 * the detail through HttpApi. Listener objects built with this activity handle clicks and
 * responses. toggleCollect and switchFragment read premiseData at call time, and loadDetail and
 * submitOrder re-read the stored preferences. Each show* method leaves exactly one of content,
 * loading, no-network and no-data visible.
 */
package com.teltedor.ijiajia.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.fragment.HouseLayoutFragment;
import com.teltedor.ijiajia.fragment.PremiseDetailFragment;
import com.teltedor.ijiajia.model.AppConfig;
import com.teltedor.ijiajia.model.HouseInfo;
import com.teltedor.ijiajia.presenter.share.ShareDispatcher;
import com.teltedor.ijiajia.util.AppPrefs;
import com.teltedor.ijiajia.util.HttpApi;

public class PremiseDetailsTwoActivity extends BaseActivity implements View.OnClickListener {

    protected ImageView loadingImg;
    protected AnimationDrawable loadingAnim;

    Context context;
    private ImageView backImg;
    private ImageView shareImg;
    ImageView collectImg;
    private View collectView;

    private TextView plotTv;
    private View plotLine;
    private TextView houseTv;
    private View houseLine;

    private View contentView;
    /**
     * Never assigned in this class; switchFragment hides it in both branches, so it must be set
     * before the house tab is opened.
     */
    PremiseDetailFragment plotFragment;
    /**
     * Created lazily by switchFragment the first time the house tab opens, then reused on later
     * switches.
     */
    HouseLayoutFragment houseFragment;

    private View orderSeeHouseView;

    private String houseId;
    private String title;

    private AppPrefs prefs;
    private long userId;
    private String nickName;
    private String phone;
    /**
     * Copied once from AppConfig.CityInfo.cityId in initParams; being an int copy, later changes
     * to that field are not seen by this screen.
     */
    private int cityId;
    private TextView noDataTv;
    private ImageView noDataImg;
    protected View loadingView;
    protected View noNetView;
    protected View noDataView;
    String subtitle;

    protected Button refreshBtn;
    protected Button suggestBtn;
    private View phoneSeeHouseView;

    /**
     * Packs id and title under the "id" and "title" keys that initParams reads back; either may be
     * null.
     */
    public static Intent createIntent(Context packageContext, String id, String title) {
        Intent intent = new Intent(packageContext, PremiseDetailsTwoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", title);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void findViews() {
        shareEnabled = true;
        setContentView(R.layout.activity_premise_details_two);
        context = this;

        backImg = (ImageView) findViewById(R.id.premise_details_two_backimg);
        shareImg = (ImageView) findViewById(R.id.premise_details_two_shareimg);
        collectImg = (ImageView) findViewById(R.id.premise_details_two_collimg);
        collectView = findViewById(R.id.premise_details_two_collview);

        plotTv = (TextView) findViewById(R.id.premise_details_two_plot_content);
        plotLine = findViewById(R.id.premise_details_two_plot_line);
        houseTv = (TextView) findViewById(R.id.premise_details_two_house_content);
        houseLine = findViewById(R.id.premise_details_two_house_line);

        // Called right after the tab views are bound, so the plot tab starts selected before any
        // data loads.
        selectPlotTab();

        orderSeeHouseView = findViewById(R.id.premise_details_two_order_see_house);

        contentView = findViewById(R.id.premise_details_two_content);
        loadingView = findViewById(R.id.view_loading);
        noNetView = findViewById(R.id.view_nonet);
        noDataView = findViewById(R.id.view_no_data_load);

        refreshBtn = (Button) findViewById(R.id.nodata_reflush);
        suggestBtn = (Button) findViewById(R.id.btn_go_suggest);
        loadingImg = (ImageView) findViewById(R.id.loading_view);

        noDataTv = (TextView) findViewById(R.id.no_data_view);
        noDataImg = (ImageView) findViewById(R.id.nodata_viewimg);

        // The shared no-data view is customised with this screen's icon and an empty-result
        // message.
        noDataImg.setImageResource(R.mipmap.icon_meiyloupan);
        noDataTv.setText("暂无数据，换个楼盘看看");
        // The loading image's drawable must be an AnimationDrawable or this cast throws.
        loadingAnim = (AnimationDrawable) loadingImg.getDrawable();
        loadingAnim.start();
        showLoading();

        phoneSeeHouseView = findViewById(R.id.premise_details_two_phone_see_house);
    }

    @Override
    protected void setListeners() {
        backImg.setOnClickListener(clickListener);
        shareImg.setOnClickListener(clickListener);
        collectImg.setOnClickListener(clickListener);
        collectView.setOnClickListener(clickListener);
        plotTv.setOnClickListener(clickListener);
        houseTv.setOnClickListener(clickListener);
        orderSeeHouseView.setOnClickListener(clickListener);
        // Share items, when present, go to this activity's onClick; every other view uses
        // clickListener.
        if (shareItems != null) {
            for (LinearLayout item : shareItems) {
                item.setOnClickListener(this);
            }
        }
        refreshBtn.setOnClickListener(clickListener);
        phoneSeeHouseView.setOnClickListener(clickListener);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();

        if (null != bundle) {
            houseId = bundle.getString("id");
            title = bundle.getString("title");
        }

        prefs = AppPrefs.getInstance();
        prefs.initPreferences(context);
        // -1 is the default when no user id is stored.
        userId = prefs.getLong("user_id", -1L);
        nickName = prefs.getString("user_nick_name", "");
        phone = prefs.getString("user_phone", "");

        cityId = AppConfig.CityInfo.cityId;
        loadDetail();
    }

    /**
     * Re-reads the user id on every call, so a login since the last request takes effect. It is
     * sent as a string without any login check: a stored 42 goes as "42", none as "-1". cityId is
     * sent the same way.
     */
    public void loadDetail() {
        userId = prefs.getLong("user_id", -1L);
        HttpApi.requestHouseDetail(houseId, userId + "", cityId + "",
                new PremiseDetailsTwoResponseListener(this),
                new PremiseDetailsTwoErrorListener(this));
    }

    @Override
    protected void saveState(Bundle outState) {

    }

    public HouseInfo premiseData;

    /**
     * Reads user id, nickname and phone fresh from preferences, so values saved by a login in
     * between are used.
     */
    public void submitOrder(int type) {
        userId = prefs.getLong("user_id", -1L);
        nickName = prefs.getString("user_nick_name", "");
        phone = prefs.getString("user_phone", "");

        // Any id of 0 or less, including the -1 default, counts as logged out: a toast is shown
        // and LoginActivity opens instead of a reservation.
        if (userId <= 0) {
            Toast.makeText(context, "用户未登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(context, LoginActivity.class));
        } else {
            // The reservation type is passed through unchanged, along with houseId, the user data
            // and the city id as a string.
            HttpApi.addReservation(houseId, type, userId, nickName, cityId + "", phone, new PremiseCallResponseListener(this),
                    new PremiseCallErrorListener(this));
        }
    }

    /**
     * premiseData must be loaded, since isEnabled picks the call: false adds the favourite and
     * true removes it. The response listeners receive this activity.
     */
    final void toggleCollect() {
        if (!premiseData.isEnabled()) {
            HttpApi.addCommunityFavorite(houseId, new PremiseCollectResponseListener(this),
                    new PremiseCollectErrorToastListener(this));
        } else {
            HttpApi.removeCommunityFavorite(houseId, new PremiseCancelCollectResponseListener(this),
                    new PremiseCancelCollectErrorListener(this));
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden underline's space, so the tab row does not shift
     * between the two tabs.
     */
    final void selectPlotTab() {
        plotTv.setSelected(true);
        plotLine.setVisibility(View.VISIBLE);
        houseTv.setSelected(false);
        houseLine.setVisibility(View.INVISIBLE);
    }

    public void selectHouseTab() {
        plotTv.setSelected(false);
        plotLine.setVisibility(View.INVISIBLE);
        houseTv.setSelected(true);
        houseLine.setVisibility(View.VISIBLE);
    }

    /**
     * The first call builds a HouseLayoutFragment from premiseData.getFloors() and adds it to the
     * fragment container. Later calls only hide the plot fragment and show the existing one.
     * premiseData must be loaded before the first call.
     */
    public void switchFragment() {
        selectHouseTab();
        if (houseFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(plotFragment);
            transaction.show(houseFragment).commit();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            houseFragment = HouseLayoutFragment.newInstance(premiseData.getFloors());
            transaction.hide(plotFragment);
            transaction.add(R.id.premise_details_two_fragment_content, houseFragment).show(houseFragment).commit();
        }
    }

    /**
     * Initialised at construction, before findViews, so setListeners can attach it.
     */
    View.OnClickListener clickListener = new PremiseDetailsTwoClickListener(this);

    void showLoading() {
        contentView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        noNetView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
    }

    void showNoNet() {
        contentView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        noNetView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
    }

    void showContent() {
        contentView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        noNetView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
    }

    void showNoData() {
        contentView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        noNetView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // houseId is appended directly; a null id becomes "null" in the link.
        String url = "http://3d.homes.example/aijiajia/open/share/houses/?id=" + houseId;
        int type = 0;

        // Known share ids map to types 1 to 4; an unmatched id keeps type 0 because there is no
        // default branch.
        switch (v.getId()) {
            case R.id.share_weixin:
                type = 1;
                break;
            case R.id.share_pengyou:
                type = 2;
                break;
            case R.id.share_qq:
                type = 3;
                break;
            case R.id.share_weibo:
                type = 4;
                break;
        }

        new ShareDispatcher(this).shareByType(type, null, url, title, "爱家家楼盘分享");
        hideSharePopup();
    }

    @Override
    protected void onDestroy() {
        // Closes the share popup before the base class tears the activity down.
        hideSharePopup();
        super.onDestroy();
    }
}
