/*
 * Handles all clicks on PremiseDetailsTwoActivity and dispatches on the view id: reload, leave,
 * share, switch tabs, toggle the favorite, call or book. The plot tab and the house tab share one
 * container. plotFragment and houseFragment are kept on the activity, and a tab change shows or
 * hides them instead of rebuilding them. The phone and order actions read premiseData, which is
 * only filled after a successful load.
 */
package com.teltedor.ijiajia.activity;

import android.text.TextUtils;
import android.view.View;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.fragment.PremiseDetailFragment;
import com.teltedor.ijiajia.parser.DialogUtil;

class PremiseDetailsTwoClickListener implements View.OnClickListener {
    final PremiseDetailsTwoActivity activity;

    PremiseDetailsTwoClickListener(PremiseDetailsTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Each branch returns right after it acts, so exactly one action runs per click.
        switch (view.getId()) {
            case R.id.nodata_reflush:
                // showLoading runs before loadDetail, so the loading view is up while the request
                // is in flight.
                activity.showLoading();
                activity.loadDetail();
                return;
            case R.id.premise_details_two_backimg:
                activity.finish();
                return;
            case R.id.premise_details_two_shareimg:
                activity.showSharePopup();
                return;
            // An existing plot fragment is reused. Otherwise one is built from the current
            // premiseData before the transaction commits. The house fragment is hidden only once
            // the house tab has built it.
            case R.id.premise_details_two_plot_content:
                activity.selectPlotTab();
                // A new transaction is begun on each click, and each path below commits it exactly
                // once.
                android.support.v4.app.FragmentTransaction fragMen = activity.getSupportFragmentManager().beginTransaction();
                if (activity.houseFragment != null) {
                    fragMen.hide(activity.houseFragment);
                }
                if (activity.plotFragment != null) {
                    fragMen.show(activity.plotFragment).commit();
                    return;
                } else {
                    activity.plotFragment = PremiseDetailFragment.newInstance(activity.premiseData);
                    fragMen.replace(R.id.premise_details_two_fragment_content, activity.plotFragment).show(activity.plotFragment).commit();
                    return;
                }
            case R.id.premise_details_two_house_content:
                // The house tab does nothing until the details have loaded.
                if (activity.premiseData != null) {
                    activity.selectHouseTab();
                    activity.switchFragment();
                    return;
                }
                return;
            case R.id.premise_details_two_collimg:
            case R.id.premise_details_two_collview:
                activity.toggleCollect();
                return;
            case R.id.premise_details_two_phone_see_house:
                // The number is stored on activity.subtitle because PremiseDetailsTwoCallListener
                // reads it from there when the user confirms.
                activity.subtitle = activity.premiseData.getSalePhone();
                // TextUtils.isEmpty is true for null and for "", so both cases fall back to the
                // fixed number.
                if (TextUtils.isEmpty(activity.subtitle))
                    activity.subtitle = "400-000-0000";
                DialogUtil.showCallUpDialog(activity, activity.subtitle, new PremiseDetailsTwoCallListener(this), new PremiseDetailsTwoCancelListener(this));
                return;
            case R.id.premise_details_two_order_see_house:
                // The value 3 is passed straight to submitOrder, which decides what it means.
                activity.submitOrder(3);
                // This case uses break instead of return, but nothing follows the switch, so the
                // effect is the same.
                break;
        }
    }
}
