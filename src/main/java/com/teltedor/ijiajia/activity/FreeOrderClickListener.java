/*
 * Handles clicks on the free-order screen of FreeOrderActivity: back finishes it, the city row
 * opens CityActivity with request value 5, and submit checks login and input before sending a
 * reservation through HttpApi. It writes prefs and userId back onto the owner. The response and
 * error listeners are given this listener rather than the activity.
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

class FreeOrderClickListener implements View.OnClickListener {

    final FreeOrderActivity owner;

    FreeOrderClickListener(FreeOrderActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                owner.finish();
                break;
            case R.id.free_order_city_rl:
                CityActivity.start(owner, 5);
                break;
            case R.id.free_order_submit_btn:
                // Preferences are fetched and read again on each submit, so a login made after the
                // screen opened is picked up here.
                owner.prefs = AppPrefs.getInstance();
                owner.prefs.initPreferences(owner.context);
                owner.userId = owner.prefs.getLong("user_id", -1);
                // -1 is the default passed to getLong, so it means no stored user id; the user is
                // sent to LoginActivity and nothing is submitted.
                if (owner.userId == -1) {
                    Toast.makeText(owner.context, "用户未登录", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(owner.context, LoginActivity.class);
                    owner.startActivity(intent);
                } else {
                    String nameText = owner.nameEdit.getText().toString().trim();
                    String phoneNum = owner.phoneEdit.getText().toString();
                    String cityStr = owner.cityTv.getText().toString();
                    // Checks run in the order name, phone, city, and only the first failure is
                    // shown. The name is trimmed but the phone and city text are not.
                    if (TextUtils.isEmpty(nameText)) {
                        Toast.makeText(owner.context, "名字不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        if (TextUtils.isEmpty(phoneNum) || !HighlightUtil.isValidPhone(phoneNum)) {
                            Toast.makeText(owner.context, "手机号有误", Toast.LENGTH_SHORT).show();
                        } else {
                            if (TextUtils.isEmpty(cityStr)) {
                                Toast.makeText(owner.context, "城市不能为空", Toast.LENGTH_SHORT).show();
                            } else {
                                // The city is sent as the id of owner.city turned into a string,
                                // not as the displayed city text.
                                HttpApi.addReservation(owner.houseId, owner.type, owner.userId, nameText, owner.city.getId() + "", phoneNum, new FreeOrderSubmitResponseListener(this), new FreeOrderSubmitErrorListener(this));
                            }
                        }
                    }
                }
                break;
        }
    }
}
