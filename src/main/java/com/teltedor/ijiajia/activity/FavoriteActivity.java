/*
 * Shows two favorites pages in a ViewPager that the user can switch by swiping or by tapping one
 * of two tab rows. findViews fills the tab and pager fields. setListeners wires the tabs to
 * onClick and the pager to a page-change listener. initParams creates the two fragments, attaches
 * the adapter and marks the first tab selected. Both later steps read the views, so findViews must
 * run first.
 */
package com.teltedor.ijiajia.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.fragment.HousesFragment;
import com.teltedor.ijiajia.fragment.HouseTypeFavoriteFragment;

public class FavoriteActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Index 0 is the houses tab and index 1 is the house-type tab, matching pages 0 and 1 in
     * onClick.
     */
    RelativeLayout[] tabLayouts = new RelativeLayout[2];
    Fragment[] fragments = new Fragment[2];
    private ViewPager viewPager;
    private FavoritePagerAdapter adapter = new FavoritePagerAdapter(this, getSupportFragmentManager());
    private FavoritePageChangeListener pageChangeListener = new FavoritePageChangeListener(this);
    @Override
    protected void findViews() {
        setContentView(R.layout.activity_favorite);
        tabLayouts[0] = (RelativeLayout) findViewById(R.id.favorite_houses_rl);
        tabLayouts[1] = (RelativeLayout) findViewById(R.id.favorite_house_type_rl);
        viewPager = (ViewPager) findViewById(R.id.favorite_content_vp);
    }

    @Override
    protected void setListeners() {
        for (RelativeLayout r : tabLayouts) {
            r.setOnClickListener(this);
        }
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        fragments[0] = new HousesFragment();
        fragments[1] = new HouseTypeFavoriteFragment();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        tabLayouts[0].setSelected(true);
    }

    @Override
    protected void saveState(Bundle outState) {

    }

    /**
     * Clears the selected state of both tabs, so findViews must already have filled both entries.
     */
    final void clearTabSelection() {
        if (tabLayouts != null) {
            for (RelativeLayout r : tabLayouts) {
                r.setSelected(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // An unknown view id leaves position at 0, so it falls back to the first page. The jump is
        // made without smooth scrolling, and this method does not change any tab's selected state
        // itself.
        int position = 0;
        switch (v.getId()) {
            case R.id.favorite_houses_rl:
                position = 0;
                break;
            case R.id.favorite_house_type_rl:
                position = 1;
                break;
            default:
                break;
        }
        viewPager.setCurrentItem(position, false);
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
