/*
 * Shows a house layout's full details, loaded by a layout id string. initParams reads the id, the
 * stored user id, nickname and phone, and the current city id, then loadDetail requests the detail
 * with response and error listener objects that hold this activity. bindData fills the name,
 * image, price, scores, optional labels, panorama strip, comment list, comment count and collect
 * state from houseDetail. Most clicks, including the share items, go to one shared listener
 * object; panorama and comment items have listeners of their own. requestBooking, share and
 * toggleCollect each act on houseDetail, the network ones passing a response and error listener
 * pair to HttpApi. onActivityResult reloads the detail after request code 1.
 */
package com.teltedor.ijiajia.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.adapter.EvaluateAdapter;
import com.teltedor.ijiajia.adapter.HomeVrAdapter;
import com.teltedor.ijiajia.model.Comment;
import com.teltedor.ijiajia.model.HouseDetail;
import com.teltedor.ijiajia.model.HouseLayoutInfo;
import com.teltedor.ijiajia.model.AppConfig.CityInfo;
import com.teltedor.ijiajia.parser.DialogUtil;
import com.teltedor.ijiajia.presenter.share.ShareDispatcher;
import com.teltedor.ijiajia.util.AppPrefs;
import com.teltedor.ijiajia.util.HttpApi;
import com.teltedor.ijiajia.view.MyHorizontalScrollView;
import com.teltedor.ijiajia.view.NoScrollListView;

import java.util.ArrayList;

public class HouseTypeDetailsTwoActivity extends BaseActivity {

    private ImageView backButton;
    private ImageView shareButton;
    private ImageView houseImage;

    private TextView nameText;
    private TextView typeText;
    private TextView label1Text;
    private TextView label2Text;
    private TextView label3Text;
    private TextView directionText;
    private TextView decorateText;
    private TextView saleStateText;
    private TextView priceText;
    private TextView haveHomeText;
    private TextView commentCountText;
    private TextView totalEvalText;

    protected ImageView loadingImage;

    /**
     * The rating bar and the five score texts make up the evaluation block that bindData fills.
     */
    RatingBar ratingBar;
    TextView priceScoreText;
    TextView districtScoreText;
    TextView matingScoreText;
    TextView environScoreText;
    TextView trafficScoreText;

    private View allVrView;
    private View panoNoDataView;
    private MyHorizontalScrollView picList;
    private View allCommentView;
    private View collectView;
    private View phoneOrderView;
    private View lookHomeView;

    private NoScrollListView commentList;
    private View contentView;

    /**
     * Read by bindData, requestBooking, share, toggleCollect and onActivityResult; of these, only
     * toggleCollect checks it for null.
     */
    HouseDetail houseDetail;
    private String houseId;
    /**
     * Copied from the static CityInfo.cityId when initParams runs, and sent as a string with
     * reservations.
     */
    private int cityCode;
    private String userNickName;
    private String userPhone;
    private long userId;

    private TextView noDataText;
    private ImageView noDataImage;

    private AppPrefs prefs;

    ImageView collectImage;
    ArrayList<HouseLayoutInfo> pictures;
    private HomeVrAdapter picAdapter;
    EvaluateAdapter commentAdapter;

    String shareUrl;
    Context context;
    protected View loadingView;
    protected View noNetView;
    protected View noDataView;
    protected Button reloadButton;
    protected Button suggestButton;
    protected AnimationDrawable loadingAnimation;

    /**
     * Both listeners are built once per instance with a reference to this activity and reused
     * across rebinds.
     */
    AdapterView.OnItemClickListener commentItemListener = new HouseTypeDetailsTwoItemClickListener(this);
    View.OnClickListener clickListener = new HouseTypeDetailsTwoClickListener(this);

    /**
     * The key "id" must match the one initParams reads.
     */
    public static Intent createIntent(Context fromContext, String houseId) {
        Intent intent = new Intent(fromContext, HouseTypeDetailsTwoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", houseId);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void findViews() {
        shareEnabled = true;
        setContentView(R.layout.activity_housetype_two_details);

        context = this;
        backButton = (ImageView) findViewById(R.id.houselayout_details_two_backimg);
        shareButton = (ImageView) findViewById(R.id.houselayout_details_two_shareimg);
        nameText = (TextView) findViewById(R.id.houselayout_details_two_housename);
        houseImage = (ImageView) findViewById(R.id.houselayout_details_two_img);
        priceText = (TextView) findViewById(R.id.houselayout_details_two_totla_price);
        typeText = (TextView) findViewById(R.id.houselayout_details_two_house_type);
        label1Text = (TextView) findViewById(R.id.houselayout_details_two_labe1);
        label2Text = (TextView) findViewById(R.id.houselayout_details_two_labe2);
        label3Text = (TextView) findViewById(R.id.houselayout_details_two_labe3);
        directionText = (TextView) findViewById(R.id.houselayout_details_two_diretion);
        haveHomeText = (TextView) findViewById(R.id.houselayout_details_two_have_home_radio);
        decorateText = (TextView) findViewById(R.id.houselayout_details_two_decorate);
        saleStateText = (TextView) findViewById(R.id.houselayout_details_two_sale_state);
        allVrView = findViewById(R.id.houselayout_details_two_all_vr);
        picList = (MyHorizontalScrollView) findViewById(R.id.houselayout_details_two_listview);
        panoNoDataView = findViewById(R.id.houselayout_details_two_pano_nodata_view);

        totalEvalText = (TextView) findViewById(R.id.houselayout_details_two_total_prem_eval);
        ratingBar = (RatingBar) findViewById(R.id.houselayout_details_two_ratingbar);
        priceScoreText = (TextView) findViewById(R.id.houselayout_details_two_price_fen);
        districtScoreText = (TextView) findViewById(R.id.houselayout_details_two_district_fen);
        trafficScoreText = (TextView) findViewById(R.id.houselayout_details_two_traffic_fen);
        environScoreText = (TextView) findViewById(R.id.houselayout_details_two_environ_fen);
        matingScoreText = (TextView) findViewById(R.id.houselayout_details_two_mating_fen);
        commentList = (NoScrollListView) findViewById(R.id.houselayout_details_two_comment_listview);
        collectView = findViewById(R.id.houselayout_two_collview);
        collectImage = (ImageView) findViewById(R.id.houselayout_details_two_collimg);
        phoneOrderView = findViewById(R.id.houselayout_details_two_phone_order);
        lookHomeView = findViewById(R.id.houselayout_details_two_order_lookhoome);
        allCommentView = findViewById(R.id.houselayout_details_two_all_comment);
        commentCountText = (TextView) findViewById(R.id.houselayout_details_two_comment_num);
        contentView = findViewById(R.id.house_type_details_content_view);
        loadingView = findViewById(R.id.view_loading);
        noNetView = findViewById(R.id.view_nonet);
        noDataView = findViewById(R.id.view_no_data_load);
        reloadButton = (Button) findViewById(R.id.nodata_reflush);
        suggestButton = (Button) findViewById(R.id.btn_go_suggest);
        loadingImage = (ImageView) findViewById(R.id.loading_view);
        // The cast assumes the loading image holds an AnimationDrawable.
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        loadingAnimation.start();
        // Starts on the loading panel. The no-data panel is then customised with a layout icon and
        // message, so showNoData shows this screen's own text.
        showLoading();

        noDataText = (TextView)findViewById(R.id.no_data_view);
        noDataImage = (ImageView)findViewById(R.id.nodata_viewimg);
        noDataImage.setImageResource(R.mipmap.ic_huxing);
        noDataText.setText("暂无数据，换个户型看看");
    }

    @Override
    protected void setListeners() {

        backButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        allVrView.setOnClickListener(clickListener);
        collectView.setOnClickListener(clickListener);
        lookHomeView.setOnClickListener(clickListener);
        phoneOrderView.setOnClickListener(clickListener);
        allCommentView.setOnClickListener(clickListener);
        reloadButton.setOnClickListener(clickListener);
        // Unlike the other details screen, share items go to the shared clickListener. This loop
        // has no null check, so shareItems must be non-null here.
        for (LinearLayout item : shareItems) {
            item.setOnClickListener(clickListener);
        }

        // Panorama thumbnails get their own item listener instead of clickListener.
        picList.setOnItemClickListener(new HouseTypeDetailsTwoPanoClickListener(this));
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {

        Bundle bundle = getIntent().getExtras();
        // Without extras, houseId stays null and is still sent by loadDetail.
        if (bundle != null) {
            houseId = bundle.getString("id");
        }
        prefs = AppPrefs.getInstance();
        prefs.initPreferences(context);

        // A missing user gives -1 and empty nickname and phone strings; requestBooking reads these
        // again later.
        userId = prefs.getLong("user_id", -1L);
        userNickName = prefs.getString("user_nick_name", "");
        userPhone = prefs.getString("user_phone", "");
        cityCode = CityInfo.cityId;

        loadDetail();
    }

    /**
     * Unlike the other details screen, this sends the request even without a login, so userId -1
     * goes out as the string "-1".
     */
    final void loadDetail() {

        HttpApi.requestLayoutDetail(houseId, userId + "", new HouseTypeDetailsTwoLoadResponseListener(this), new HouseTypeDetailsTwoLoadErrorListener(this));
    }

    /**
     * Requires houseDetail to be non-null and can run again after a reload.
     */
    final void bindData() {

        nameText.setText(houseDetail.getName());
        ImageLoader.getInstance().displayImage(houseDetail.getImageUrl(), houseImage, DialogUtil.buildDisplayOptions());
        priceText.setText(houseDetail.getTotalPrice());
        typeText.setText(houseDetail.getHouseType());
        totalEvalText.setText(houseDetail.getTotalEvaluation());
        // An empty evaluation becomes "0" so parseFloat does not fail on "". "4.5" gives 4.5
        // stars, but a non-empty, non-numeric string would still throw NumberFormatException.
        String ratingStr = houseDetail.getTotalEvaluation();
        if (TextUtils.isEmpty(ratingStr)) {
            ratingStr = "0";
        }
        ratingBar.setRating(Float.parseFloat(ratingStr));
        totalEvalText.setText(houseDetail.getTotalEvaluation());
        priceScoreText.setText(houseDetail.getPriceScore());
        districtScoreText.setText(houseDetail.getDistrictScore());
        matingScoreText.setText(houseDetail.getMatingScore());
        trafficScoreText.setText(houseDetail.getTrafficScore());
        environScoreText.setText(houseDetail.getEnvironmentScore());
        // Each of the three labels is shown only when non-empty and otherwise set to GONE, so an
        // empty tag takes no space; the same pattern repeats for label2 and label3.
        String label1 = houseDetail.getLabel1();
        if (!TextUtils.isEmpty(label1)) {
            label1Text.setText(label1);
            label1Text.setVisibility(View.VISIBLE);
        } else {
            label1Text.setVisibility(View.GONE);
        }
        String label2 = houseDetail.getLabel2();
        if (!TextUtils.isEmpty(label2)) {
            label2Text.setText(label2);
            label2Text.setVisibility(View.VISIBLE);
        } else {
            label2Text.setVisibility(View.GONE);
        }
        String label3 = houseDetail.getLabel3();
        if (!TextUtils.isEmpty(label3)) {
            label3Text.setText(label3);
            label3Text.setVisibility(View.VISIBLE);
        } else {
            label3Text.setVisibility(View.GONE);
        }
        directionText.setText(houseDetail.getDirection());
        haveHomeText.setText(houseDetail.getHaveHomeRadio());
        decorateText.setText(houseDetail.getDecorate());
        saleStateText.setText(houseDetail.getSaleState());

        // A non-empty panorama list gets a new HomeVrAdapter on every bind. A null or empty list
        // hides the strip and shows the placeholder view instead.
        pictures = houseDetail.getPanoramas();
        if (pictures != null && pictures.size() > 0) {
            picList.setVisibility(View.VISIBLE);
            panoNoDataView.setVisibility(View.GONE);
            picAdapter = new HomeVrAdapter(context, pictures);
            picList.setAdapter(picAdapter);
        } else {
            picList.setVisibility(View.GONE);
            panoNoDataView.setVisibility(View.VISIBLE);
        }
        ArrayList<Comment> comments = houseDetail.getComments();
        // The adapter and item listener are set only when comments exist; with none, the list is
        // left untouched.
        if (comments != null && comments.size() > 0) {
            commentAdapter = new EvaluateAdapter(context, comments);
            commentList.setAdapter(commentAdapter);
            commentList.setOnItemClickListener(commentItemListener);
        }
        // Appending "" makes the count a String, so setText treats it as text rather than, for an
        // int, as a string resource id.
        commentCountText.setText(houseDetail.getCommentCount()+"");
        collectImage.setSelected(houseDetail.isCollected());
    }

    @Override
    protected void saveState(Bundle savedInstanceState) {

    }

    /**
     * Re-reads the user values from prefs on each call, so a login finished after this screen
     * opened is picked up. Any userId of 0 or less counts as not logged in and opens
     * LoginActivity.
     */
    final void requestBooking() {

        userId = prefs.getLong("user_id", -1L);
        userNickName = prefs.getString("user_nick_name", "");
        userPhone = prefs.getString("user_phone", "");

        if (userId <= 0) {
            Toast.makeText(context, "用户未登录", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
        } else {

            // Sends getHouseId, the fixed value 3, the user details and the city id as a string.
            HttpApi.addReservation(houseDetail.getHouseId(), 3, userId, userNickName, cityCode + "", userPhone,
                    new PhoneOrderResponseListener(this), new PhoneOrderErrorListener(this));
        }
    }


    /**
     * Shares the house type's premise page under the house type's name, as the premise screen
     * shares a premise: 1 微信好友, 2 朋友圈, 3 QQ, 4 微博.
     */
    final void share(int type) {
        // Built from getHouseId, whereas the favourite calls in toggleCollect use getId.
        String url = "http://3d.homes.example/aijiajia/open/share/houses/?id=" + houseDetail.getHouseId();
        new ShareDispatcher(this).shareByType(type, null, url, houseDetail.getName(), "爱家家户型");
        hideSharePopup();
    }

    /**
     * Chooses add or remove from the current isCollected value and does not change houseDetail
     * itself. Before the detail has loaded, it only shows a toast asking to try later.
     */
    final void toggleCollect() {
        if (houseDetail != null) {
            if (!houseDetail.isCollected()) {
                HttpApi.addLayoutFavorite(houseDetail.getId(), new HouseTypeDetailsTwoCollectResponseListener(this), new HouseTypeDetailsTwoCollectErrorListener(this));
            } else {
                HttpApi.removeLayoutFavorite(houseDetail.getId(), new HouseTypeDetailsTwoCancelCollectResponseListener(this), new HouseTypeDetailsTwoCancelCollectErrorListener(this));
            }
        } else {
            Toast.makeText(context, "请稍后收藏···", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1, it reloads only when the result is RESULT_OK and there are no
        // comments or at most 4. With 3 comments it reloads; with 5 it does not. houseDetail must
        // be non-null here.
        switch (requestCode) {
            case 1:
                boolean isUpdated = resultCode == RESULT_OK;
                if (isUpdated && (houseDetail.getComments() == null || houseDetail.getComments().size() <= 4)) {
                    loadDetail();
                }
                break;
            default:
                break;
        }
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
}
