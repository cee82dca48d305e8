/*
 * Routes clicks on the premise detail screen by view id. The actions are: go back, open the more
 * popup, open the comment box with the keyboard, list all comments for a result, book a free
 * viewing, retry loading, share, and toggle the favourite. The favourite toggle reads
 * premiseData.isEnabled(), which PremiseDetailResponseListener sets from the is_collect field. A
 * true value sends the remove request and a false one sends the add request, each with its own
 * response and error listeners.
 */
package com.teltedor.ijiajia.activity;

import android.view.View;
import android.widget.Toast;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.parser.KeyboardUtil;
import com.teltedor.ijiajia.parser.NetworkUtil;
import com.teltedor.ijiajia.util.HttpApi;

class PremiseDetailClickListener implements View.OnClickListener {

    final PremiseDeatilsActivity activity;

    PremiseDetailClickListener(PremiseDeatilsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.premis_details_back_img:
                // 返回
                activity.finish();
                break;
            case R.id.hot_preme_details_more:
                // 分享
                activity.morePopup.showAsDropDown(activity.moreTv);
                break;
            case R.id.premise_details_evaluate_view:
                // 评论信息
                activity.addCommentView.setVisibility(View.VISIBLE);
                activity.commentEdit.requestFocus();
                KeyboardUtil.showKeyboard(activity.context, activity.commentEdit);
                break;
            case R.id.all_evaluate_view:
                // 查看所有评论
                activity.startActivityForResult(AllCommentActivity.createIntent(activity.context, activity.houseId), activity.requestCode);
                break;
            case R.id.free_order_look_house_tv:
                // 免费预约看房
                activity.startActivity(FreeOrderActivity.newIntent(activity.context, activity.houseId, 3));
                break;
            case R.id.nodata_reflush:
                // 无数据点击更新
                if (NetworkUtil.isNetworkAvailable(activity.context)) {
                    activity.showLoading();
                } else {
                    activity.showNoNet();
                    Toast.makeText(activity.context, R.string.warning_no_net, Toast.LENGTH_SHORT).show();
                }

                // loadDetail runs whether or not a network is found, so the retry is always
                // attempted even when the no-network view and toast are shown.
                activity.loadDetail();
                break;
            case R.id.premise_detail_share_view:
                activity.showSharePopup();
                // The share action can start from the more popup, so that popup is closed once the
                // share popup is up.
                if (activity.morePopup != null && activity.morePopup.isShowing()) {
                    activity.morePopup.dismiss();
                }

                break;
            case R.id.premise_detail_coll_view:
                // 收藏楼盘
                activity.morePopup.dismiss();
                // The popup is closed first. The request then goes one way or the other from the
                // collected flag, so the next tap reverses it only after premiseData is updated.
                if (!activity.premiseData.isEnabled()) {
                    // 收藏楼盘
                    HttpApi.addCommunityFavorite(activity.houseId, new PremiseDetailCollectResponseListener(this),
                            new PremiseDetailCollectErrorListener(this));
                } else {
                    // Cancel collect
                    HttpApi.removeCommunityFavorite(activity.houseId, new PremiseDetailCancelCollectResponseListener(this),
                            new PremiseDetailCancelCollectErrorListener(this));
                }
                break;
        }
    }
}
