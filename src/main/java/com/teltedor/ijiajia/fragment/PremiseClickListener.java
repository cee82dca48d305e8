/*
 * One click handler is shared by eight views of PremiseDetailFragment and dispatches on the
 * clicked view's id. It reads the fragment's package-private fields (premise, context, the fold
 * views) and its host activity. From those it opens the panorama, map and comment screens, toggles
 * the extra-details section, or forwards to PremiseDetailsTwoActivity. Both comment screens are
 * started for result with request code 1, which the fragment's onActivityResult handles.
 */
package com.teltedor.ijiajia.fragment;

import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.activity.AllCommentActivity;
import com.teltedor.ijiajia.activity.BaiduPoiActivity;
import com.teltedor.ijiajia.activity.PanoDetailActivity;
import com.teltedor.ijiajia.activity.PremiseDetailsTwoActivity;
import com.teltedor.ijiajia.activity.WriteCommentActivity;

class PremiseClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
            // Ids not listed here do nothing, because default returns before the shared launch at
            // the end.
            default:
                return;

            case R.id.fragment_premise_details_two_panorama_img:
                PanoDetailActivity.start(premiseFragment.getContext(), premiseFragment.premise.getName(),premiseFragment.premise.getAddress());
                return;

            case R.id.fragment_premise_details_two_addr_details_img:
                BaiduPoiActivity.start(premiseFragment.getContext(), new LatLng(premiseFragment.premise.getLatitude(), premiseFragment.premise.getLongitude()),premiseFragment.premise.getName(), premiseFragment.premise.getRegion());
                return;

            // A selected fold image means the section is collapsed. A click while selected expands
            // it by making the hidden view VISIBLE; otherwise the click collapses it to GONE, and
            // the label text is switched to match.
            case R.id.fragment_premise_details_two_fold_open_view:
                if(premiseFragment.foldOpenImg.isSelected())
                {
                    premiseFragment.foldOpenImg.setSelected(false);
                    premiseFragment.foldOpenContent.setText("\u6536\u8D77");
                    premiseFragment.hideContentView.setVisibility(View.VISIBLE);
                } else
                {
                    premiseFragment.foldOpenImg.setSelected(true);
                    premiseFragment.foldOpenContent.setText("\u67E5\u770B\u66F4\u591A\u4FE1\u606F");
                    premiseFragment.hideContentView.setVisibility(View.GONE);
                }
                return;

            // The cast assumes the host activity is PremiseDetailsTwoActivity. This row passes 4
            // to submitOrder and the opening-notify row passes 5.
            case R.id.fragment_premise_details_two_jiangjia_notify_view:
                ((PremiseDetailsTwoActivity)premiseFragment.getActivity()).submitOrder(4);
                return;

            case R.id.fragment_premise_details_two_opening_notify_view:
                ((PremiseDetailsTwoActivity)premiseFragment.getActivity()).submitOrder(5);
                return;

            case R.id.fragment_premise_details_two_all_house_type:
                ((PremiseDetailsTwoActivity)premiseFragment.getActivity()).switchFragment();
                return;

            case R.id.fragment_premise_details_two_all_comment:
                premiseFragment.startActivityForResult(AllCommentActivity.createIntent(premiseFragment.context, premiseFragment.premise.getCity()), 1);
                return;

            // The only case that breaks out of the switch, so it falls through to the
            // write-comment launch below.
            case R.id.fragment_premise_details_two_xie_pinglun:
                break;
        }
        // Request code 1 matches onActivityResult in PremiseDetailFragment, which may ask the host
        // to reload details after a successful write.
        premiseFragment.startActivityForResult(WriteCommentActivity.newIntent(premiseFragment.context,premiseFragment.premise.getCity()),1);
    }

    final PremiseDetailFragment premiseFragment;

    PremiseClickListener(PremiseDetailFragment premiseFragment)
    {
        this.premiseFragment = premiseFragment;
    }
}
