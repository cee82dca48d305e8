/*
 * Collects a name, phone number and city for a free home-inspection booking on one house and sends
 * them through HttpApi.addReservation. newIntent packs the house id and a type into extras that
 * initParams reads back, so both must use the same keys. The city is picked on another screen
 * whose result, under request code 5, is stored in city and shown in cityTv. submitOrder later
 * reads that stored city for its id.
 */
package com.teltedor.ijiajia.activity;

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
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.model.City;
import com.teltedor.ijiajia.util.HighlightUtil;
import com.teltedor.ijiajia.util.AppPrefs;
import com.teltedor.ijiajia.util.HttpApi;
import com.teltedor.ijiajia.view.ClearEditText;

public class FreeInspectHomeActivity extends BaseActivity {
    // 用户名
    private ClearEditText nameEdit;
    // 电话号码
    private ClearEditText phoneEdit;
    // 城市选择
    private TextView cityTv;
    // 提交
    private Button submitBtn;
    // 承诺
    private TextView promiseTv;
    private View cityLayout;
    // 房子id
    private String houseId;
    private int type;
    private ImageView backImg;
    Context context;

    private AppPrefs prefs;
    private long userId;
    // 标题
    private TextView titleTv;
    // 选中的城市
    private City city;
    public static Intent newIntent(Context context, String houseId, int type) {
        Intent intent = new Intent(context, FreeInspectHomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("house_id", houseId);
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_free_inspect_home);

        context = this;
        backImg = (ImageView) findViewById(R.id.back_img);
        titleTv = (TextView) findViewById(R.id.titletv);
        titleTv.setText("免费验房");

        nameEdit = (ClearEditText) findViewById(R.id.free_inspect_home_username);
        phoneEdit = (ClearEditText) findViewById(R.id.free_inspect_home_phone);
        cityTv = (TextView) findViewById(R.id.free_inspect_home_city_tv);
        submitBtn = (Button) findViewById(R.id.free_inspect_home_submit_btn);
        promiseTv = (TextView) findViewById(R.id.free_inspect_home_promise_content);
        cityLayout = findViewById(R.id.free_inspect_home_city_rl);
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
        SpannableStringBuilder ssb = new SpannableStringBuilder(promiseTv.getText().toString());
        // Colors characters 9 through 21 of the layout's promise text red, since end index 22 is
        // exclusive. The text must be at least 22 characters long, or setSpan throws.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#ef4a4a")), 9, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        promiseTv.setText(ssb);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            houseId = bundle.getString("house_id");
            // getInt returns 0 when the key is absent, so type stays 0 unless the caller set it,
            // as newIntent does.
            type = bundle.getInt("type");
        }
    }

    @Override
    protected void saveState(Bundle outState) {

    }


    /* 点击事件 */
    View.OnClickListener clickListener = new FreeInspectHomeClickListener(this);

    /**
     * A stored user_id of -1, the default when none is saved, means nobody is logged in, so the
     * login screen is opened instead of submitting.
     */
    final void submitOrder() {
        prefs = AppPrefs.getInstance();
        prefs.initPreferences(context);
        userId = prefs.getLong("user_id", -1);
        if (userId == -1) {
            Toast.makeText(context, "用户未登录", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
        } else {
            String userName = nameEdit.getText().toString().trim();
            String phone = phoneEdit.getText().toString();
            String cityName = cityTv.getText().toString();

            // Checks run in order and only the first failure is shown. The trimmed name must be
            // non-empty, the untrimmed phone must be non-empty and accepted by
            // HighlightUtil.isValidPhone, and the city text must be non-empty.
            if (TextUtils.isEmpty(userName)) {
                Toast.makeText(context, "名字不能为空", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(phone) || !HighlightUtil.isValidPhone(phone)) {
                Toast.makeText(context, "手机号有误", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(cityName)) {
                Toast.makeText(context, "城市不能为空", Toast.LENGTH_SHORT).show();
            } else {
                // The city id is turned into a string by appending an empty string. Results go to
                // the response and error listeners built with this activity.
                HttpApi.addReservation(houseId, type, userId, userName, city.getId() + "", phone, new FreeInspectHomeResponseListener(this), new FreeInspectHomeErrorListener(this));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5: {
                if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                    city = data.getExtras().getParcelable("city");
                    if (city != null) {
                        // Province and city are both shown only when the province is non-empty and
                        // differs from the city. Province P with city C gives "P C", while
                        // province C with city C gives just "C".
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
