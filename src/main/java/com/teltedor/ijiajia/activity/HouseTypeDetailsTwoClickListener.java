/*
 * Dispatches taps on the second house type detail screen to HouseTypeDetailsTwoActivity: favorite
 * toggling, back, the share popup and its four share targets, a phone booking dialog, the VR list,
 * the booking request, all comments, and retry. Most branches read activity.houseDetail; only the
 * share button checks it for null first. The phone branch passes this listener into the dialog's
 * call and cancel listeners.
 */
package com.teltedor.ijiajia.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.parser.DialogUtil;

class HouseTypeDetailsTwoClickListener implements View.OnClickListener {

    final HouseTypeDetailsTwoActivity activity;

    HouseTypeDetailsTwoClickListener(HouseTypeDetailsTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.houselayout_two_collview:
                activity.toggleCollect();
                break;
            case R.id.houselayout_details_two_backimg:
                activity.finish();
                break;
            case R.id.houselayout_details_two_shareimg:
                // The house type is shared once its detail has loaded.
                if (activity.houseDetail != null) {
                    activity.showSharePopup();
                }
                break;
            // Each share target passes a fixed code to share: share_weixin 1, share_pengyou 2,
            // share_qq 3, share_weibo 4; the share method decides what each code does.
            case R.id.share_weixin:
                activity.share(1);
                break;
            case R.id.share_pengyou:
                activity.share(2);
                break;
            case R.id.share_qq:
                activity.share(3);
                break;
            case R.id.share_weibo:
                activity.share(4);
                break;
            case R.id.houselayout_details_two_phone_order:
                // shareUrl is reused to hold the number handed to the call dialog;
                // TextUtils.isEmpty treats null and empty alike, and either falls back to a fixed
                // default number.
                activity.shareUrl = activity.houseDetail.getOrderPhone();
                if (TextUtils.isEmpty(activity.shareUrl)) {
                    activity.shareUrl = "400-000-0000";
                }
                DialogUtil.showCallUpDialog(activity, activity.shareUrl, new PhoneDialogCallListener(this), new PhoneDialogCancelListener(this));
                break;
            case R.id.houselayout_details_two_all_vr:
                // VRListActivity reads the house type under "houselayout_id".
                activity.startActivity(new Intent(activity.context, VRListActivity.class).putExtra("houselayout_id", activity.houseDetail.getId()));
                break;
            case R.id.houselayout_details_two_order_lookhoome:
                activity.requestBooking();
                break;
            case R.id.houselayout_details_two_all_comment:
                // The comments screen is opened for the detail's house id rather than its layout
                // id, and its result returns under request code 1.
                Intent intent = AllCommentActivity.createIntent(activity.context, activity.houseDetail.getHouseId());
                activity.startActivityForResult(intent, 1);
                break;
            case R.id.nodata_reflush:
                // Retry here shows the loading view and reloads without checking the network
                // first.
                activity.showLoading();
                activity.loadDetail();
                break;

        }
    }
}
