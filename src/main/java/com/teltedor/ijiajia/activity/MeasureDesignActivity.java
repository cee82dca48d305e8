/*
 * Screen for booking a free house-measuring and design visit. newIntent packs a house id and an
 * integer type into the launch intent, and initParams reads them back and right away asks HttpApi
 * for the reservation count for that type, with the response and error listener objects built
 * around this activity. Clicks on the back icon, confirm button and city row all go through one
 * shared listener. A city picked elsewhere comes back through onActivityResult with request code
 * 1, where it is stored in city and shown in cityTv. Several views and the houseId, city and type
 * fields are package-visible rather than private.
 */
package com.teltedor.ijiajia.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.model.City;
import com.teltedor.ijiajia.util.AppPrefs;
import com.teltedor.ijiajia.util.HttpApi;
import com.teltedor.ijiajia.view.ClearEditText;

public class MeasureDesignActivity extends BaseActivity {

    private TextView titleTv;
    TextView countTv;
    ClearEditText usernameEt;
    ClearEditText phoneEt;
    TextView cityTv;

    private ImageView backIv;
    private View cityLayout;
    private Button confirmBtn;

    Context context;
    String houseId;
    City city;
    long userId;

    private TextView tipTv;

    int type;

    AppPrefs prefs;

    /**
     * Builds the launch intent; the keys "house_id" and "type" must match the ones initParams
     * reads back.
     */
    public static Intent newIntent(Context context, String houseId, int type) {
        Intent intent = new Intent(context, MeasureDesignActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("house_id", houseId);
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_measure_house);
        context = this;
        backIv = (ImageView) findViewById(R.id.back_img);
        titleTv = (TextView) findViewById(R.id.titletv);

        titleTv.setText("免费量房设计");
        countTv = (TextView) findViewById(R.id.measure_design_count_tv);
        usernameEt = (ClearEditText) findViewById(R.id.measure_design_username);
        phoneEt = (ClearEditText) findViewById(R.id.measure_house_user_phone);
        cityTv = (TextView) findViewById(R.id.measure_house_city_tv);
        cityLayout = findViewById(R.id.measure_house_city_rl);
        confirmBtn = (Button) findViewById(R.id.measure_house_confirm_btn);
        tipTv = (TextView) findViewById(R.id.measure_house_tv);

        // 提示文字部分高亮
        SpannableStringBuilder builder = new SpannableStringBuilder(tipTv.getText().toString());
        // Colours characters 9 to 21 of the tip text red, since the end index 22 is exclusive; the
        // layout's tip text must be at least 22 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ef4a4a")), 9, 22,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipTv.setText(builder);
    }

    @Override
    protected void setListeners() {
        backIv.setOnClickListener(clickListener);
        confirmBtn.setOnClickListener(clickListener);
        cityLayout.setOnClickListener(clickListener);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            houseId = bundle.getString("house_id");
            // With no extras, or no "type" key, type stays 0 and houseId stays null, and the count
            // request below still runs with type 0.
            type = bundle.getInt("type");
        }

        // The count request runs on every initParams call, and both listeners hold this activity
        // so they can update its views.
        HttpApi.requestReservationCount(type, new MeasureCountResponseListener(this),
                new MeasureCountErrorListener(this));
    }

    @Override
    protected void saveState(Bundle savedInstanceState) {
    }

    /**
     * One listener instance serves the back, confirm and city clicks. Field initialisation runs in
     * the constructor, so it already exists when setListeners attaches it.
     */
    View.OnClickListener clickListener = new MeasureDesignClickListener(this);


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result, or any request code other than 1, leaves city and cityTv unchanged.
        switch (requestCode) {
            case 1:// 选取城市
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.getExtras() != null) {
                        Bundle bundle = data.getExtras();
                        city = bundle.getParcelable("city");
                        if (city != null) {
                            // An empty province, or one equal to the city name such as province
                            // "北京" with name "北京", shows only the name. Otherwise both are shown
                            // with a space between, e.g. "广东 广州".
                            if (TextUtils.isEmpty(city.getProvince()) || city.getProvince()
                                    .equals(city.getName())) {
                                cityTv.setText(city.getName());
                            } else {
                                cityTv.setText(
                                        String.format("%s %s", city.getProvince(), city.getName()));
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the visit start to the analytics library; the matching StatService.onPause call
        // closes it.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }


}
