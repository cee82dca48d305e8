/*
 * Collects a quote request through a form with name, phone, city, house type and floor area
 * fields, and shows the prices that come back. FreeQuotePresenter is built in initParams with this
 * activity as its DecoratePriceView. The form is exposed to it through getPhone, getArea and
 * getCityId, and it answers through setCount, setLoading, setBasePrice, setSummaryItems and
 * setPriceDetails. The city comes back from a picker in onActivityResult under request code 1, and
 * the house type is chosen from a popup list built in initHouseTypePopup. Clicks go to listener
 * objects built with this activity.
 */
package com.teltedor.ijiajia.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.adapter.RoomPriceAdapter;
import com.teltedor.ijiajia.adapter.RoomPriceDetailAdapter;
import com.teltedor.ijiajia.util.HighlightUtil;
import com.teltedor.ijiajia.model.City;
import com.teltedor.ijiajia.model.PriceDetail;
import com.teltedor.ijiajia.presenter.FreeQuotePresenter;
import com.teltedor.ijiajia.util.AppPrefs;
import com.teltedor.ijiajia.view.ClearEditText;
import com.teltedor.ijiajia.view.NoScrollListView;

import java.util.List;
import java.util.Locale;

public class DecoratePriceActivity extends BaseActivity implements AccountContract.DecoratePriceView {
    private ImageView backImage;
    private TextView titleText;
    private TextView userCountText;
    private ClearEditText usernameInput;
    private ClearEditText phoneInput;
    private TextView cityText;
    private View cityView;
    private Button confirmButton;
    private EditText areaInput;
    private LinearLayout resultLayout;
    private TextView totalPriceText;
    private NoScrollListView roomTypeList;
    private RoomPriceAdapter roomPriceAdapter;

    LinearLayout priceDetailLayout;
    NoScrollListView priceDetailList;
    RoomPriceDetailAdapter priceDetailAdapter;

    /**
     * Set to this in findViews. initHouseTypePopup, HouseTypeAdapter and the result adapters use
     * it for inflating.
     */
    Context context;
    /**
     * Read from the intent in initParams. bundle.getInt gives 0 when the extra is missing.
     */
    private int houseType;
    private String houseId;
    private City selectedCity;

    View houseTypeLayout;
    TextView houseTypeText;
    PopupWindow houseTypePopup;
    private ListView houseTypeListView;
    private HouseTypeAdapter houseTypeAdapter;
    /**
     * The seven labels shown in the house type popup. An entry's position in this array is its
     * item id in HouseTypeAdapter.
     */
    private String[] houseTypeNames = {"一居室", "两室一厅", "两室两厅", "三室一厅", "三室两厅", "四室两厅", "五室及以上"};
    AppPrefs priceCalculator;

    FreeQuotePresenter userCountPresenter;
    long requestTime;

    /**
     * Only builds the intent; the caller must start it. The keys house_id and type must match the
     * ones initParams reads.
     */
    public static Intent createIntent(Context context, String houseId, int type) {
        Intent starter = new Intent(context, DecoratePriceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("house_id", houseId);
        bundle.putInt("type", type);
        starter.putExtras(bundle);
        return starter;
    }

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_decorate_price);
        // Must be assigned before initHouseTypePopup at the end of this method, which inflates
        // through it.
        context = this;
        backImage = (ImageView) findViewById(R.id.back_img);
        titleText = (TextView) findViewById(R.id.titletv);
        titleText.setText("获取免费报价");
        userCountText = (TextView) findViewById(R.id.decorate_price_count_tv);
        usernameInput = (ClearEditText) findViewById(R.id.decorate_price_username);
        phoneInput = (ClearEditText) findViewById(R.id.decorate_price_user_phone);
        cityText = (TextView) findViewById(R.id.decorate_price_city_tv);
        // The same view as cityText, kept as a plain View for the click listener.
        cityView = findViewById(R.id.decorate_price_city_tv);
        confirmButton = (Button) findViewById(R.id.decorate_price_confirm_btn);
        areaInput = (EditText) findViewById(R.id.decorate_price_area_et);
        resultLayout = (LinearLayout) findViewById(R.id.decorate_price_result_ll);
        totalPriceText = (TextView) findViewById(R.id.decorate_price_total_price_tv);
        roomTypeList = (NoScrollListView) findViewById(R.id.decorate_price_room_lv);
        priceDetailLayout = (LinearLayout) findViewById(R.id.decorate_price_price_detail_ll);
        priceDetailList = (NoScrollListView) findViewById(R.id.decorate_price_price_detail_lv);
        houseTypeLayout = findViewById(R.id.decorate_price_house_type_rl);
        houseTypeText = (TextView) findViewById(R.id.free_order_house_type_tv);
        initHouseTypePopup();
    }

    @Override
    protected void setListeners() {
        backImage.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        cityView.setOnClickListener(clickListener);
        priceDetailLayout.setOnClickListener(clickListener);
        // roomItemListener is attached to the price detail list, not to roomTypeList.
        priceDetailList.setOnItemClickListener(roomItemListener);
        houseTypeLayout.setOnClickListener(clickListener);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initParams(Bundle state) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            houseId = bundle.getString("house_id");
            houseType = bundle.getInt("type");
        }
        userCountPresenter = new FreeQuotePresenter(this, this);
        // The detail section starts collapsed: its header is unselected and the list is gone.
        priceDetailLayout.setSelected(false);
        priceDetailList.setVisibility(View.GONE);
    }

    @Override
    protected void saveState(Bundle state) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled. Any other code is ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = null;
                    // When data or its extras are missing, selectedCity keeps its old value.
                    // Extras without a city set it to null, while the label keeps its old text.
                    if (data != null && null != (bundle = data.getExtras())) {
                        selectedCity = bundle.getParcelable("city");
                        if (selectedCity != null) {
                            // Shows province and city separated by a space unless the province is
                            // empty or equal to the name. Province Hebei with name Shijiazhuang
                            // gives "Hebei Shijiazhuang", while Beijing with province Beijing
                            // gives just "Beijing".
                            if (!TextUtils.isEmpty(selectedCity.getProvince()) && !selectedCity.getProvince().equals(selectedCity.getName())) {
                                cityText.setText(String.format("%s %s", selectedCity.getProvince(), selectedCity.getName()));
                            } else {
                                cityText.setText(selectedCity.getName());
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private AdapterView.OnItemClickListener roomItemListener = new DecoratePriceItemClickListener(this);

    private void initHouseTypePopup() {
        View v = LayoutInflater.from(context).inflate(R.layout.pop_order_decorate_type, null);
        // The last constructor argument makes the popup focusable, so its list receives touch and
        // key input. Outside touches are switched off below.
        houseTypePopup = new PopupWindow(v, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        houseTypePopup.setTouchable(true);
        houseTypePopup.setOutsideTouchable(false);
        // A BitmapDrawable with no bitmap draws nothing, but it gives the popup a non-null
        // background.
        houseTypePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        houseTypeListView = (ListView) v.findViewById(R.id.pop_order_decorate_listview);
        // A transparent selector hides the default press highlight on the rows.
        houseTypeListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        houseTypeAdapter = new HouseTypeAdapter(houseTypeNames);
        houseTypeListView.setAdapter(houseTypeAdapter);
        houseTypeListView.setOnItemClickListener(houseTypeItemListener);
    }

    /**
     * Simple list adapter over the house type labels using the view holder pattern. It inflates
     * through the activity's context field.
     */
    private class HouseTypeAdapter extends BaseAdapter {
        private String[] houseTypeNames;

        public HouseTypeAdapter(String[] houseTypeNames) {
            this.houseTypeNames = houseTypeNames;
        }

        @Override
        public int getCount() {
            return houseTypeNames.length;
        }

        @Override
        public Object getItem(int i) {
            return houseTypeNames[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            HouseTypeViewHolder holder = null;
            // A recycled row already carries its holder in the tag, so findViewById runs only for
            // newly inflated rows.
            if (view == null) {
                holder = new HouseTypeViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_pop_order_house_type, null);
                holder.nameText = (TextView) view.findViewById(R.id.item_order_house_type_tv);
                view.setTag(holder);
            } else {
                holder = (HouseTypeViewHolder) view.getTag();
            }
            holder.nameText.setText(houseTypeNames[i]);
            return view;
        }

        class HouseTypeViewHolder {
            TextView nameText;
        }

    }

    private AdapterView.OnItemClickListener houseTypeItemListener = new DecoratePriceHouseTypeListener(this);

    View.OnClickListener clickListener = new DecoratePriceClickListener(this);

    @Override
    public void setCount(int count) {
        // With count 128, the formatted message and the text "128" are passed to
        // HighlightUtil.highlight, and the markup it returns is rendered by Html.fromHtml.
        String message = String.format(Locale.getDefault(), "已有%d位用户获得免费报价", count);
        userCountText.setText(Html.fromHtml(HighlightUtil.highlight(message, String.valueOf(count))));
    }

    @Override
    public String getPhone() {
        return phoneInput.getText().toString();
    }

    @Override
    public int getArea() {
        // An empty field gives 0. Otherwise Integer.parseInt converts the text and throws
        // NumberFormatException for anything that is not a whole number in int range.
        String input = areaInput.getText().toString();
        if (TextUtils.isEmpty(input)) {
            return 0;
        } else {
            return Integer.parseInt(input);
        }
    }

    @Override
    public int getCityId() {
        // 0 stands for no city chosen yet.
        if (selectedCity != null) {
            return selectedCity.getId();
        } else {
            return 0;
        }
    }

    @Override
    public void setLoading(boolean visible) {
        // true shows the result block; false removes it from the layout with GONE.
        if (visible) {
            resultLayout.setVisibility(View.VISIBLE);
        } else {
            resultLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setBasePrice(float totalPrice) {
        // Two decimals in the default locale: 1234.5 is shown as 1234.50, and some locales use a
        // comma as the separator.
        totalPriceText.setText(String.format(Locale.getDefault(), "%1.2f", totalPrice));
    }

    @Override
    public void setSummaryItems(List<PriceDetail> nodes) {
        // Both result lists build their adapter on the first data and afterwards only swap items
        // through setItems.
        if (roomPriceAdapter == null) {
            roomPriceAdapter = new RoomPriceAdapter(context, nodes);
            roomTypeList.setAdapter(roomPriceAdapter);
        } else {
            roomPriceAdapter.setItems(nodes);
        }
    }

    @Override
    public void setPriceDetails(List<PriceDetail> nodes) {
        if (priceDetailAdapter == null) {
            priceDetailAdapter = new RoomPriceDetailAdapter(context, nodes);
            priceDetailList.setAdapter(priceDetailAdapter);
        } else {
            priceDetailAdapter.setItems(nodes);
        }
    }

    @Override
    public void showToast(String tip) {
        super.showToast(tip);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page statistics tracking is paired with the StatService.onPause call in onPause.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
