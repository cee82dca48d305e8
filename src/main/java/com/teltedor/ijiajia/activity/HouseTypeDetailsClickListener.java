/*
 * Routes taps on the house type detail screen to actions on HouseTypeDetailsActivity: opening the
 * 3D panorama, toggling the favorite over HttpApi, sharing, going back, and retrying a failed
 * load. The 3D and favorite taps read activity.houseType, so they rely on the detail having
 * loaded. The favorite calls give this listener to their response and error listeners, which reach
 * the activity through it.
 */
package com.teltedor.ijiajia.activity;

import android.view.View;
import android.widget.Toast;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.parser.NetworkUtil;
import com.teltedor.ijiajia.util.HttpApi;

class HouseTypeDetailsClickListener implements View.OnClickListener {

    final HouseTypeDetailsActivity activity;

    HouseTypeDetailsClickListener(HouseTypeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.house_type_detail_view_3d:
                PanoActivity.start(activity.context, activity.houseType.getId());
                break;
            case R.id.house_type_detail_collectimg:
                // The current isCollected flag picks the request: a layout that is not collected
                // is added as a favorite, and a collected one is removed.
                if (!activity.houseType.isCollected()) {
                    HttpApi.addLayoutFavorite(activity.houseType.getId(), new HouseTypeDetailsCollectResponseListener(this), new HouseTypeDetailsCollectErrorListener(this));

                } else {
                    HttpApi.removeLayoutFavorite(activity.houseType.getId(), new HouseTypeDetailsCancelCollectResponseListener(this), new HouseTypeDetailsCancelCollectErrorListener(this));
                }
                break;
            case R.id.house_type_detail_share_view:
                activity.showSharePopup();
                break;
            case R.id.house_type_detail_backimg:
                activity.finish();
                break;
            case R.id.nodata_reflush:
                // With no network the no-net view and a toast are shown, otherwise the loading
                // view; loadDetail runs in either case.
                if (!NetworkUtil.isNetworkAvailable(activity.context)) {
                    activity.showNoNet();
                    Toast.makeText(activity.context, R.string.warning_no_net, Toast.LENGTH_SHORT).show();
                } else {
                    activity.showLoading();
                }
                activity.loadDetail();
                break;
        }
    }
}
