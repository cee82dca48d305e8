/*
 * Routes clicks from the home screen's views by view id: most ids open another activity, the
 * sticky image scrolls the content back to the top, and the no-data refresh button reloads.
 * Several ids share a target: the VR entry and its "more" view both open the panorama list, and
 * two ids open intelligent house choice. Ids not listed fall through the switch and do nothing.
 */
package com.teltedor.ijiajia.fragment;

import android.content.Intent;
import android.view.View;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.activity.CityActivity;
import com.teltedor.ijiajia.activity.DecoratePriceActivity;
import com.teltedor.ijiajia.activity.FreeInspectHomeActivity;
import com.teltedor.ijiajia.activity.HotPremiseActivity;
import com.teltedor.ijiajia.activity.IntelligentChoiceHouseActivity;
import com.teltedor.ijiajia.activity.MeasureDesignActivity;
import com.teltedor.ijiajia.activity.PanoActivity;
import com.teltedor.ijiajia.activity.SearchActivity;

class HomeClickListener  implements View.OnClickListener {

    final HomeFragment home;

    HomeClickListener(HomeFragment pHome) {
        home = pHome;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_home_content_two_stickiimg:
                // Scrolls the whole content view back to its origin at the top left.
                home.scrollContent.scrollTo(0, 0);
                break;
            case R.id.fragment_hometwo_city:
                // 切换城市
                CityActivity.start(home, 10001);
                break;
            case R.id.fragment_hometwo_search_view:
                //搜索
                home.context.startActivity(new Intent(home.context, SearchActivity.class));
                break;
            case R.id.fragment_home_content_two_hot_premise:
                //热门楼盘
                home.context.startActivity(HotPremiseActivity.createIntent(home.context, 1, "", 2,-1,""));
                break;
            case R.id.fragment_home_content_two_vr:
                PanoActivity.start(home.getContext());
                break;
            case R.id.fragment_home_content_two_free_home:
                //免费量房
                home.context.startActivity(FreeInspectHomeActivity.newIntent(home.context, "", 1));
                break;
            case R.id.fragment_home_content_two_intelligent_choice_home:
                //智能选房
                home.context.startActivity(new Intent(home.context, IntelligentChoiceHouseActivity.class));
                break;
            case R.id.fragment_home_content_two_offer:
                //装修报价
                home.startActivity(DecoratePriceActivity.createIntent(home.context,"",2));
                break;
            case R.id.fragment_home_content_two_measure_design:
                //量房设计
                home.startActivity(MeasureDesignActivity.newIntent(home.context,"",0));
                break;
            case R.id.fragment_home_content_two_vr_more_view:
                //vrmore
                PanoActivity.start(home.getContext());
                break;
            case R.id.fragment_home_content_two_newsell_more_view:
                //new sell more
                home.context.startActivity(HotPremiseActivity.createIntent(home.context, 2, "",2,-1,""));
                break;
            case R.id.fragment_home_content_two_hot_premise_more_view:
                //热门楼盘more
                home.context.startActivity(HotPremiseActivity.createIntent(home.context, 1, "",2,-1,""));
                break;
            case R.id.fragment_home_content_two_intelligent_choice_button:
                //智能选房
                home.context.startActivity(new Intent(home.context,IntelligentChoiceHouseActivity.class ));
                break;

            case R.id.nodata_reflush:
                // Loading is shown before the request is sent; both home-data listeners end by
                // calling updateViews, which redraws the screen once the reply or error arrives.
                home.showLoading();
                home.loadHomeData();
                break;
        }
    }
}
