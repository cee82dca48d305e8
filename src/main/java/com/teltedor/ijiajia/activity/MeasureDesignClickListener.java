/*
 * Handles clicks on the measure request screen: going back, picking a city, and sending the
 * request. The submit path first reads the logged-in user id from AppPrefs. It then checks the
 * name, phone and city fields in order and posts through HttpApi.addReservation. The result
 * arrives in MeasureSubmitResponseListener or MeasureSubmitErrorListener, and both get this
 * listener so they can reach the activity.
 */
package com.teltedor.ijiajia.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.util.HighlightUtil;
import com.teltedor.ijiajia.util.AppPrefs;
import com.teltedor.ijiajia.util.HttpApi;

class MeasureDesignClickListener implements View.OnClickListener {

    final MeasureDesignActivity activity;

    MeasureDesignClickListener(MeasureDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                activity.finish();
                break;
            case R.id.measure_house_city_rl: // 城市选择
                CityActivity.start(activity, 1);
                break;
            case R.id.measure_house_confirm_btn: // 申请量房

                // The preferences are initialised again on every submit before the user id is
                // read.
                activity.prefs = AppPrefs.getInstance();
                activity.prefs.initPreferences(activity.context);
                activity.userId = activity.prefs.getLong("user_id", -1);
                // A stored id of -1 means no user is logged in. The user gets a toast and the
                // login screen, and nothing is sent.
                if (activity.userId == -1) {
                    // 用户未登录，跳
                    Toast.makeText(activity.context, "用户未登录", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(activity.context,LoginActivity.class);
                    activity.startActivity(intent);
                    return;
                }
                // Only the name is trimmed, so a name made only of spaces counts as empty. The
                // phone and city text are used as entered.
                String name = activity.usernameEt.getText().toString().trim();
                String phone = activity.phoneEt.getText().toString();
                String city = activity.cityTv.getText().toString();

                // Each failed check shows one toast and breaks out of the switch, so only the
                // first problem is reported.
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(activity.context, "名字不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }

                if (TextUtils.isEmpty(phone) || !HighlightUtil.isValidPhone(phone)) {
                    Toast.makeText(activity.context, "手机号有误", Toast.LENGTH_SHORT).show();
                    break;
                }

                if (TextUtils.isEmpty(city)) {
                    Toast.makeText(activity.context, "城市不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }

                // The city id comes from activity.city, not from the cityTv text checked above,
                // and is turned into a string by appending "".
                HttpApi.addReservation(activity.houseId, activity.type, activity.userId, name,
                        activity.city.getId() + "", phone,
                        new MeasureSubmitResponseListener(this),
                        new MeasureSubmitErrorListener(this));

                break;
        }
    }
}
