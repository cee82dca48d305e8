/*
 * Shows a free booking form for one house, with the title, button text and banner chosen by the
 * type passed in. On start it asks HttpApi for the reservation count for that type. newIntent
 * stores house_id and type as extras that initParams reads back. A city pick returns under request
 * code 5 and is kept in city and shown in cityTv. Clicks on the back image, submit button and city
 * row all go to one FreeOrderClickListener built with this activity.
 */
package com.teltedor.ijiajia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

public class FreeOrderActivity extends BaseActivity {

    // 用户名
    ClearEditText nameEdit;
    // 电话号码
    ClearEditText phoneEdit;
    // 城市选择
    TextView cityTv;
    // 预约人数
    TextView orderNumTv;
    // 提交
    private Button submitBtn;
    // banner
    private ImageView bannerImg;
    int type;
    private View cityLayout;
    private ImageView backImg;
    private TextView titleTv;
    // 房子id
    String houseId;
    long userId;
    // 选中的城市
    City city;

    AppPrefs prefs;

    Context context;

    public static Intent newIntent(Context context, String houseId, int type) {
        Intent intent = new Intent(context, FreeOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("house_id", houseId);
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_free_order);

        context = this;
        backImg = (ImageView) findViewById(R.id.back_img);
        titleTv = (TextView) findViewById(R.id.titletv);
        titleTv.setText("免费预约");

        orderNumTv = (TextView) findViewById(R.id.free_order_num);
        nameEdit = (ClearEditText) findViewById(R.id.free_order_username);
        phoneEdit = (ClearEditText) findViewById(R.id.free_order_user_phone);
        cityTv = (TextView) findViewById(R.id.free_order_city_tv);
        submitBtn = (Button) findViewById(R.id.free_order_submit_btn);
        cityLayout = findViewById(R.id.free_order_city_rl);
        bannerImg = (ImageView) findViewById(R.id.free_order_img);
    }

    @Override
    protected void setListeners() {
        backImg.setOnClickListener(clickListener);
        submitBtn.setOnClickListener(clickListener);
        cityLayout.setOnClickListener(clickListener);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        // 初始化参数
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            houseId = bundle.getString("house_id");
            type = bundle.getInt("type");
        }
        // Type 3 switches the screen to house viewing and type 1 to loan consultation. Any other
        // type, including 0 when no type extra was given, keeps the title set in findViews and the
        // layout's own button text and banner.
        if (type == 3) {
            titleTv.setText("预约看房");
            submitBtn.setText("免费预约看房");
            bannerImg.setImageResource(R.mipmap.banner_order_look_house);
        } else if (type == 1) {
            titleTv.setText("预约贷款");
            submitBtn.setText("免费贷款咨询");
            bannerImg.setImageResource(R.mipmap.banner_order_loan);
        }

        // Runs for every type, after the extras are read, so the count request uses the same type
        // that chose the labels.
        HttpApi.requestReservationCount(type, new FreeOrderCountResponseListener(this), new FreeOrderCountErrorListener(this));
    }

    @Override
    protected void saveState(Bundle outState) {

    }

    /**
     * Field initializers run before any lifecycle method, so this listener exists by the time
     * setListeners attaches it.
     */
    View.OnClickListener clickListener = new FreeOrderClickListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5: {
                if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                    // city is overwritten only on a successful result that carries extras, so a
                    // cancelled pick keeps the previous choice.
                    city = data.getExtras().getParcelable("city");
                    if (city != null) {
                        // Shows "province city" only when the province is non-empty and not equal
                        // to the city, and otherwise shows just the city name.
                        if (!TextUtils.isEmpty(city.getProvince()) && !city.getProvince().equals(city.getCity())) {
                            cityTv.setText(String.format("%s %s", city.getProvince(), city.getCity()));
                        } else {
                            cityTv.setText(city.getCity());
                        }
                    }
                }
                break;
            }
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
}
