/*
 * Dispatches clicks on the decorate-price screen by view id. The house type row opens its
 * dropdown, the city row opens CityActivity with code 1, confirm checks login before submitting a
 * quote, the detail row toggles the price list, and back finishes.
 */
package com.teltedor.ijiajia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.util.AppPrefs;

class DecoratePriceClickListener implements View.OnClickListener {
    final DecoratePriceActivity activity;

    DecoratePriceClickListener(DecoratePriceActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.decorate_price_house_type_rl:
                activity.houseTypePopup.showAsDropDown(activity.houseTypeLayout);
                break;
            case R.id.decorate_price_city_tv:
                CityActivity.start(activity, 1);
                break;
            case R.id.decorate_price_confirm_btn:
                // Login is judged by the stored user_id. The default -1 means none, so the user is
                // sent to LoginActivity and nothing is submitted. Any other value is kept in
                // requestTime and the quote is submitted.
                activity.priceCalculator = AppPrefs.getInstance();
                activity.priceCalculator.initPreferences(activity.context);
                activity.requestTime = activity.priceCalculator.getLong("user_id", -1L);
                if (activity.requestTime == -1L) {
                    Toast.makeText(activity.context, "用户未登录", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(activity.context, LoginActivity.class);
                    activity.startActivity(intent);
                } else {
                    activity.userCountPresenter.submitQuote();
                }
                break;
            case R.id.decorate_price_price_detail_ll:
                // The header's selected state and the list's visibility are flipped together here,
                // so selected matches expanded after each click.
                if (activity.priceDetailLayout.isSelected()) {
                    activity.priceDetailLayout.setSelected(false);
                    activity.priceDetailList.setVisibility(View.GONE);
                } else {
                    activity.priceDetailLayout.setSelected(true);
                    activity.priceDetailList.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.back_img:
                activity.finish();
                break;
        }
    }
}
