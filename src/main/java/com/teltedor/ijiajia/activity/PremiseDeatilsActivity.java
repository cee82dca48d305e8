/*
 * Shows the details of one premise identified by the "id" extra. It binds views in the loading
 * state, requests the detail through HttpApi, and then showDetails copies premiseData's fields
 * into the views and switches to the content state. Exactly one of four state views (content,
 * loading, no network, no data) is visible after each show* call. Clicks on most views go to a
 * shared PremiseDetailClickListener, while share items call this activity's onClick, which builds
 * a share link and type. A layout listener hides the comment bar when the layout grows by over a
 * third of the screen, and a successful result for request code 1 can reload the detail.
 */
package com.teltedor.ijiajia.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.baidu.mobstat.StatService;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.adapter.EvaluateAdapter;
import com.teltedor.ijiajia.adapter.HouseTypeDetailAdapter;
import com.teltedor.ijiajia.model.Comment;
import com.teltedor.ijiajia.model.HouseInfo;
import com.teltedor.ijiajia.model.HouseTypeInfo;
import com.teltedor.ijiajia.parser.DialogUtil;
import com.teltedor.ijiajia.presenter.share.ShareDispatcher;
import com.teltedor.ijiajia.util.AppPrefs;
import com.teltedor.ijiajia.util.HttpApi;
import com.teltedor.ijiajia.view.ContainsEmojiEditText;
import com.teltedor.ijiajia.view.MyHorizontalScrollView;
import com.teltedor.ijiajia.view.NoScrollListView;

import java.util.ArrayList;
import java.util.Locale;

public class PremiseDeatilsActivity extends BaseActivity implements View.OnClickListener, View.OnLayoutChangeListener {
	/**
	 * Display height in pixels, read in initParams; screenThird is a third of it and is the
	 * threshold onLayoutChange compares changes in the layout's bottom edge against.
	 */
	private int screenHeight = 0;
	private int screenThird = 0;

	/**
	 * Request code that onActivityResult compares against; only results returned for code 1 can
	 * trigger a reload.
	 */
	int requestCode = 1;

	private ImageView backImg;
	private TextView plotTv;
	private TextView titleTv;
	TextView moreTv;

	private ImageView coverImg;
	private TextView addrTv;
	private TextView averageTv;
	private TextView penTimeTv;
	private TextView introTv;
	private View allEvaluateView;
	private TextView phoneTv;

	private ImageView dingImg;
	private View evaluateView;
	private NoScrollListView evaluateList;

	private View contentView;
	private View lookHouseView;
	private MyHorizontalScrollView houseTypeView;

	/**
	 * Read from the "id" extra; sent to HttpApi and embedded in the share link. It stays null when
	 * the activity is started without extras.
	 */
	String houseId;
	private String title;

	View addCommentView;
	ContainsEmojiEditText commentEdit;
	private Button commentSendBtn;

	private AppPrefs prefs;
	private long userId;

	private View containerView;
	private HouseTypeDetailAdapter houseTypeAdapter;
	private EvaluateAdapter evaluateAdapter;

	// data
	HouseInfo premiseData;

	// pop
	PopupWindow morePopup;
	private View shareView;
	private View collectView;
	/**
	 * Lives inside the more popup rather than the main layout, so it is null until initMorePopup
	 * runs; showDetails selects it to mirror premiseData.isEnabled().
	 */
	ImageView collectImg;

	Context context;
	private TextView unitTv;

	protected View loadingView;
	protected View noNetView;
	protected View noDataView;

	protected Button refreshBtn;
	protected Button suggestBtn;
	protected ImageView loadingImg;
	protected AnimationDrawable loadingAnim;

	@Override
	protected void findViews() {
		shareEnabled = true;
		setContentView(R.layout.activity_premes_details);
		containerView = findViewById(R.id.pre_details_container_view);
		context = this;
		loadingView = findViewById(R.id.view_loading);
		noNetView = findViewById(R.id.view_nonet);
		noDataView = findViewById(R.id.view_no_data_load);
		refreshBtn = (Button) findViewById(R.id.nodata_reflush);
		suggestBtn = (Button) findViewById(R.id.btn_go_suggest);
		loadingImg = (ImageView) findViewById(R.id.loading_view);
		// The loading image's drawable must be an AnimationDrawable or this cast throws
		// ClassCastException; it starts at once because the screen opens in the loading state.
		loadingAnim = (AnimationDrawable) loadingImg.getDrawable();
		loadingAnim.start();

		plotTv = (TextView) findViewById(R.id.preme_details_plottv);
		contentView = findViewById(R.id.premies_details_content_view);
		backImg = (ImageView) findViewById(R.id.premis_details_back_img);
		titleTv = (TextView) findViewById(R.id.hot_preme_details_titletv);
		moreTv = (TextView) findViewById(R.id.hot_preme_details_more);

		coverImg = (ImageView) findViewById(R.id.preme_details_coverimg);
		addrTv = (TextView) findViewById(R.id.preme_details_addr);
		averageTv = (TextView) findViewById(R.id.preme_details_averagetv);
		penTimeTv = (TextView) findViewById(R.id.preme_details_pen_time);
		introTv = (TextView) findViewById(R.id.preme_details_intro);
		phoneTv = (TextView) findViewById(R.id.premise_detials_phone_num);

		dingImg = (ImageView) findViewById(R.id.premise_details_ding);
		evaluateView = findViewById(R.id.premise_details_evaluate_view);
		evaluateList = (NoScrollListView) findViewById(R.id.premise_details_evaluate_listview);
		// The selector uses the list background colour, the cache colour hint is 0 (transparent)
		// and the divider is removed, so the pressed selector blends into the list and rows have
		// no separator lines.
		Drawable drawable = context.getResources().getDrawable(R.color.list_view_background);
		evaluateList.setSelector(drawable);
		evaluateList.setCacheColorHint(0);
		evaluateList.setDivider(null);
		allEvaluateView = findViewById(R.id.all_evaluate_view);

		lookHouseView = findViewById(R.id.free_order_look_house_tv);
		houseTypeView = (MyHorizontalScrollView) findViewById(R.id.house_type_view);
		addCommentView = findViewById(R.id.add_comment_view);
		commentEdit = (ContainsEmojiEditText) findViewById(R.id.comment_content_edt);
		commentSendBtn = (Button) findViewById(R.id.comment_send_btn);

		unitTv = (TextView) findViewById(R.id.preme_details_unit);
		// Built here, before any detail arrives, because showDetails sets collectImg, which exists
		// only once the popup layout is inflated.
		initMorePopup();

		showLoading();
	}

	@Override
	protected void setListeners() {
		// Most clicks go to the shared clickListener; share items are wired to this activity's
		// onClick instead.
		backImg.setOnClickListener(clickListener);
		moreTv.setOnClickListener(clickListener);
		dingImg.setOnClickListener(clickListener);
		evaluateView.setOnClickListener(clickListener);
		allEvaluateView.setOnClickListener(clickListener);
		lookHouseView.setOnClickListener(clickListener);
		commentSendBtn.setOnClickListener(clickListener);
		refreshBtn.setOnClickListener(clickListener);

		// Lets onLayoutChange watch the container's bottom edge as the window resizes.
		containerView.addOnLayoutChangeListener(this);
		houseTypeView.setOnItemClickListener(new HouseTypeItemClickListener(this));
		if (shareItems != null) {
			for (LinearLayout item : shareItems) {
				item.setOnClickListener(this);
			}
		}
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected void initParams(Bundle savedInstanceState) {
		WindowManager wm = this.getWindowManager();
		// For example, a display height of 1920 gives a screenThird of 640.
		screenHeight = wm.getDefaultDisplay().getHeight();
		screenThird = screenHeight / 3;

		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			houseId = bundle.getString("id");
			title = bundle.getString("title");
		}

		// titleTv must already be bound by findViews; a null title just leaves the text empty.
		titleTv.setText(title);
		prefs = AppPrefs.getInstance();
		prefs.initPreferences(context);
		// -1 is the logged-out marker that loadDetail tests.
		userId = prefs.getLong("user_id", -1L);

		// Called last, once userId is known, because loadDetail decides from it between the login
		// screen and the request.
		loadDetail();
	}

	/**
	 * With the logged-out id it shows a not-logged-in toast and opens LoginActivity without
	 * sending any request, so the visible state is left unchanged. Otherwise it sends houseId, the
	 * id as a string and an empty third argument, with listeners that receive this activity.
	 */
	final void loadDetail() {
		if (userId == -1) {
			Toast.makeText(context, "用户未登录", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(context, LoginActivity.class));
		} else {
			HttpApi.requestHouseDetail(houseId, userId + "", "", new PremiseDetailResponseListener(this),
					new PremiseDetailErrorListener(this));
		}
	}

	/**
	 * Requires premiseData and collectImg to be non-null, and getCode and getComments to return
	 * non-null values, since each is dereferenced without a check.
	 */
	final void showDetails() {
		String city = premiseData.getCity();
		if (TextUtils.isEmpty(city)) {
			city = "";
		}

		// The value from getCity is used as the image source for coverImg; a null or empty value
		// was replaced by "" just above.
		ImageLoader.getInstance().displayImage(city, coverImg, DialogUtil.buildDisplayOptions());
		if (premiseData.isEnabled()) {
			collectImg.setSelected(true);
		} else {
			collectImg.setSelected(false);
		}

		String name = premiseData.getName();
		plotTv.setText(name);
		String addr = premiseData.getRegion();
		addrTv.setText(addr);
		String code = premiseData.getCode();

		// A code of "0" or "0.0" shows the to-be-determined placeholder and hides the unit label;
		// any other value, e.g. "12000", is shown as is with the unit visible.
		if (code.equals("0") || code.equals("0.0")) {
			averageTv.setText("待定");
			unitTv.setVisibility(View.GONE);
		} else {
			averageTv.setText(code);
			unitTv.setVisibility(View.VISIBLE);
		}

		String postCode = premiseData.getPostcode();
		penTimeTv.setText(postCode);

		String address = premiseData.getDescription();
		introTv.setText(address);

		ArrayList<Comment> comments = premiseData.getComments();
		// Only the first four comments are shown. With 7 comments, subList(0, 4) keeps indices 0
		// to 3 and is copied into a new list, so the adapter does not hold a view into the full
		// list.
		if (comments.size() > 4) {
			ArrayList<Comment> simpleComments = new ArrayList<Comment>(comments.subList(0, 4));
			evaluateAdapter = new EvaluateAdapter(context, simpleComments);
		} else {
			evaluateAdapter = new EvaluateAdapter(context, comments);
		}

		evaluateList.setAdapter(evaluateAdapter);

		ArrayList<HouseTypeInfo> floors = premiseData.getFloors();
		// The house type strip gets a new adapter only when floors is non-empty; otherwise it
		// keeps whatever adapter it already had.
		if (floors != null && floors.size() > 0) {
			houseTypeAdapter = new HouseTypeDetailAdapter(context, floors);
			houseTypeView.setAdapter(houseTypeAdapter);
		}

		showContent();
	}

	@Override
	protected void saveState(Bundle outState) {

	}

	/**
	 * Initialised during construction, before findViews runs, so it already exists when
	 * initMorePopup and setListeners attach it.
	 */
	View.OnClickListener clickListener = new PremiseDetailClickListener(this);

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

	private void initMorePopup() {

		// Inflated with a null parent, so the popup's own WRAP_CONTENT sizing governs rather than
		// layout params from a container.
		View sharePopupView = LayoutInflater.from(context).inflate(R.layout.pop_premies_details, null);

		// The final true makes the popup focusable, so it takes focus while shown.
		morePopup = new PopupWindow(sharePopupView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		morePopup.setTouchable(true);
		morePopup.setOutsideTouchable(false);
		// Gives the popup a non-null background drawable, built from a null bitmap, so it draws
		// nothing.
		morePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

		// Looked up in the inflated popup view, not the activity, because these views belong to
		// the popup layout.
		shareView = sharePopupView.findViewById(R.id.premise_detail_share_view);
		collectView = sharePopupView.findViewById(R.id.premise_detail_coll_view);
		collectImg = (ImageView) sharePopupView.findViewById(R.id.premise_details_collection_img);

		shareView.setOnClickListener(clickListener);
		collectView.setOnClickListener(clickListener);
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// hide the comment bar once the layout grows back by more than a third of the screen height
		if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > screenThird) {
		} else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > screenThird) {
			// Example: with screenThird 640, a bottom moving from 1000 to 1700 grows by 700 and
			// hides the bar. The nonzero checks skip passes where either bottom is 0, such as the
			// first layout, whose old bounds are all 0.
			addCommentView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK for request code 1 counts; premiseData must already be loaded here
		// because it is read without a null check.
		if (requestCode == this.requestCode && resultCode == RESULT_OK) {
			// A reload happens only when comments are null or number four or fewer: 3 comments
			// reload, 5 do not.
			if (premiseData.getComments() == null || premiseData.getComments().size() <= 4) {
				loadDetail();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// houseId is inserted with String.format in the default locale; a null houseId appears as
		// "null" in the link.
		String url = "http://3d.homes.example" + String.format(Locale.getDefault(), "/aijiajia/open/share/houses/?id=%s", houseId);
		int type = 0;

		// Each known share item id maps to a type from 1 to 4; any other id leaves type 0, which
		// is still passed to shareByType.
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
		default:
			break;
		}
		new ShareDispatcher(this).shareByType(type, null, url, title, "爱家家楼盘");
		// The share popup is closed after every share attempt, whatever the type.
		hideSharePopup();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with StatService.onPause below so the statistics library sees each foreground
		// period.
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
