/*
 * Shows one house type handed over whole as a serialized object, rather than loading it by id.
 * initParams reads that object and the stored user id, then loadDetail either sends the user to
 * login or requests the layout detail. The request's response and error listener objects each hold
 * this activity. bindData copies the house type's fields into the views, and the four show methods
 * switch between the content, loading, no-network and no-data panels. Back, collect, share, 3D and
 * reload clicks go to one shared listener object, while share popup items come to this activity's
 * onClick.
 */
package com.teltedor.ijiajia.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.baidu.mobstat.StatService;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.model.HouseTypeInfo;
import com.teltedor.ijiajia.presenter.share.ShareDispatcher;
import com.teltedor.ijiajia.parser.DialogUtil;
import com.teltedor.ijiajia.util.AppPrefs;
import com.teltedor.ijiajia.util.HttpApi;

/**
 * Implements OnClickListener only for the share popup items; every other clickable view uses
 * clickListener.
 */
public class HouseTypeDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;

    private ImageView houseImage;
    private TextView nameText;
    private TextView areaText;
    private TextView typeText;
    private TextView priceText;
    private TextView unitText;
    private View threeDLayout;
    private View shareLayout;

    protected ImageView loadingImage;

    protected View noNetView;
    private View contentView;
    protected View loadingView;
    protected View noDataView;

    protected Button reloadButton;
    protected Button suggestButton;
    protected AnimationDrawable loadingAnimation;

    private AppPrefs prefs;
    /**
     * -1 is the default when no user id is stored, and loadDetail reads it as not logged in.
     */
    private long userId;
    Context context;
    /**
     * Set in initParams from the intent; bindData and onClick both dereference it.
     */
    HouseTypeInfo houseType;
    ImageView collectImage;
    /**
     * Built when the instance is created, with a reference to this activity; setListeners attaches
     * it to five views.
     */
    View.OnClickListener clickListener = new HouseTypeDetailsClickListener(this);

    /**
     * The key "obj" must match the one initParams reads back.
     */
    public static Intent createIntent(Context fromContext, HouseTypeInfo houseType) {
        Intent intent = new Intent(fromContext, HouseTypeDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj", houseType);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void findViews() {

        shareEnabled = true;
        setContentView(R.layout.activity_house_type_details);

        context = this;
        backButton = (ImageView) findViewById(R.id.house_type_detail_backimg);
        nameText = (TextView)findViewById(R.id.house_type_name);
        collectImage = (ImageView) findViewById(R.id.house_type_detail_collectimg);
        houseImage = (ImageView)findViewById(R.id.house_type_img);
        typeText = (TextView)findViewById(R.id.house_type_type);
        areaText = (TextView)findViewById(R.id.house_type_area);
        priceText = (TextView)findViewById(R.id.house_type_detail_totalprice);
        shareLayout = findViewById(R.id.house_type_detail_share_view);
        threeDLayout = findViewById(R.id.house_type_detail_view_3d);
        contentView = findViewById(R.id.house_layout_content_view);
        loadingView = findViewById(R.id.view_loading);
        noNetView = findViewById(R.id.view_nonet);
        noDataView = findViewById(R.id.view_no_data_load);
        reloadButton = (Button) findViewById(R.id.nodata_reflush);
        suggestButton = (Button) findViewById(R.id.btn_go_suggest);
        loadingImage = (ImageView) findViewById(R.id.loading_view);
        // The cast assumes the loading image's drawable is an AnimationDrawable; any other
        // drawable type throws ClassCastException here.
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        loadingAnimation.start();

        unitText = (TextView)findViewById(R.id.house_type_area_unit);

        // The screen starts on the loading panel and stays there until another show method
        // switches panels.
        showLoading();
    }

    @Override
    protected void setListeners() {

        backButton.setOnClickListener(clickListener);
        collectImage.setOnClickListener(clickListener);
        shareLayout.setOnClickListener(clickListener);
        threeDLayout.setOnClickListener(clickListener);
        reloadButton.setOnClickListener(clickListener);

        // Share items are inherited and may be null, so they are attached only when present.
        if (shareItems != null) {
            for (LinearLayout view : shareItems) {
                view.setOnClickListener(this);
            }
        }
    }

    /**
     * Left empty because loading starts from initParams through loadDetail.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {

        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // Reads back the object createIntent stored; if "obj" is absent, houseType is null.
            houseType = (HouseTypeInfo) bundle.getSerializable("obj");
        }

        prefs = AppPrefs.getInstance();
        // Uses context, which findViews assigns, so findViews must already have run for this call
        // to get a non-null context.
        prefs.initPreferences(context);
        userId = prefs.getLong("user_id", -1L);

        loadDetail();
    }

    /**
     * Package-private and final, so classes in this package can call it to reload. With no user,
     * it shows a "not logged in" toast and opens LoginActivity without finishing this screen.
     * Otherwise it sends the house id and the user id as a string.
     */
    final void loadDetail() {

        if (userId == -1) {

            Toast.makeText(context, "用户未登录", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
        } else {
            HttpApi.requestLayoutDetail(houseType.getId(), userId + "", new HouseTypeDetailsResponseListener(this), new HouseTypeDetailsErrorListener(this));
        }
    }

    /**
     * Requires houseType to be non-null. The collect icon's selected state mirrors isCollected in
     * both directions, so calling this again corrects a stale icon.
     */
    final void bindData() {

        if (houseType.isCollected()) {
            collectImage.setSelected(true);
        } else {
            collectImage.setSelected(false);
        }
        nameText.setText(houseType.getName());

        ImageLoader.getInstance().displayImage(houseType.getImageUrl(), houseImage, DialogUtil.buildDisplayOptions());

        typeText.setText(houseType.getType());

        String area = houseType.getArea();
        // Only an empty value or the exact strings "0.0" and "0" count as unknown: they show "待定"
        // and hide the unit. "89.5" shows with the unit visible.
        if (TextUtils.isEmpty(area) || area.equals("0.0") || area.equals("0")) {
            area = "待定";
            unitText.setVisibility(View.GONE);
        } else {
            unitText.setVisibility(View.VISIBLE);
        }
        areaText.setText(area);

        String price = houseType.getTotalPrice();
        String priceList = "";
        // Uses the same unknown test as area. "120" becomes "120万元起", and because priceList starts
        // empty, += works like plain assignment.
        if (TextUtils.isEmpty(price) || price.equals("0.0") || price.equals("0")) {
            priceList ="待定";
        } else {
            priceList += price+"万元起";
        }
        priceText.setText(priceList);
    }

    @Override
    protected void saveState(Bundle savedInstanceState) {

    }

    /**
     * Each of the four panel methods makes exactly one panel visible and hides the other three.
     */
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
    public void onClick(View view) {
        // An id not matched below keeps 0, and 0 is still passed to shareByType.
        int shareType = 0;
        // A relative path ending in the house type's id.
        String shareUrl = "/aijiajia/open/share/houses/?id="+houseType.getId();

        // share channel codes understood by the dispatcher
        switch (view.getId()) {
            case R.id.share_pengyou:
                shareType = 2;
                break;
            case R.id.share_weixin:
                shareType = 1;
                break;
            case R.id.share_qq:
                shareType = 3;
                break;
            case R.id.share_weibo:
                shareType = 4;
                break;
            default:
                break;
        }
        ShareDispatcher dispatcher = new ShareDispatcher(this);
        // Passes null as the second argument, the house type's name as the title and a fixed label
        // as the last string; the popup closes after the dispatch.
        dispatcher.shareByType(shareType, null, shareUrl, houseType.getName(),"爱家家户型");
        hideSharePopup();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The statistics service's onResume and onPause calls are paired across the two lifecycle
        // methods.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
