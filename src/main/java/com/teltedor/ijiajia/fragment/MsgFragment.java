/*
 * Hosts two tabbed pages, messages and notices, in a ViewPager whose adapter serves a fixed array
 * of child fragments. A tap on a tab jumps the pager straight to its page. MsgPageChangeListener
 * then clears every tab and selects the one at the new page's index. Because of this, tabViews
 * index i must correspond to page i. The pages and adapter are created in loadData, after
 * createContentView has found the views.
 */
package com.teltedor.ijiajia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.teltedor.ijiajia.R;

/**
 * 消息容器
 */
public class MsgFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Package-private so MsgPageChangeListener can select a tab by page position; slot 0 is
     * messages and slot 1 is notices.
     */
    RelativeLayout[] tabViews = new RelativeLayout[2];
    /**
     * Built once in loadData and shared with the pager adapter, which returns these same
     * instances.
     */
    private Fragment[] pages = new Fragment[2];
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener = new MsgPageChangeListener(this);

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View contentView = inflater.inflate(R.layout.fragment_msg, container, false);
        tabViews[0] = (RelativeLayout) contentView.findViewById(R.id.msg_message_rl);
        tabViews[1] = (RelativeLayout) contentView.findViewById(R.id.msg_notify_rl);
        viewPager = (ViewPager) contentView.findViewById(R.id.msg_content_vp);
        return contentView;
    }

    @Override
    protected void initViews() {
        for (RelativeLayout tabView : tabViews)
            tabView.setOnClickListener(this);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    protected void loadData() {
        pages[0] = new MessageFragment();
        pages[1] = new NotifyFragment();
        viewPager.setAdapter(new MsgPagerAdapter(getChildFragmentManager(), pages));
        viewPager.setCurrentItem(0);
        // The first tab is marked here directly, because tab selection otherwise changes only
        // through the page-change listener.
        tabViews[0].setSelected(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void saveState(Bundle outState) {

    }

    @Override
    public void onClick(View v) {
        // An unrecognised id keeps index 0, which sends the pager to the messages page.
        int index = 0;
        switch (v.getId()) {
            case R.id.msg_message_rl:
                index = 0;
                break;
            case R.id.msg_notify_rl:
                index = 1;
                break;
        }
        // Passing false switches without a smooth scroll; the page-change listener then updates
        // the tab highlight.
        viewPager.setCurrentItem(index, false);
    }

    /**
     * Deselects every tab so that only the one picked afterwards stays selected.
     */
    final void clearTabSelection() {
        if (tabViews != null) {
            for (RelativeLayout tabView : tabViews)
                tabView.setSelected(false);
        }
    }

    /**
     * Serves the fixed fragment array by position, so the page count always equals the array
     * length of two.
     */
    private class MsgPagerAdapter extends FragmentPagerAdapter {
        private Fragment[] pages;

        private MsgPagerAdapter(FragmentManager fragmentManager, Fragment[] pages) {
            super(fragmentManager);
            this.pages = pages;
        }

        @Override
        public Fragment getItem(int position) {
            return pages[position];
        }

        @Override
        public int getCount() {
            return pages.length;
        }
    }
}
