/*
 * ListView form of PullRefreshBase that adds loading by scrolling. ListScrollLoadListener reports
 * when scrolling stops on the last row, and onScrolledToEnd starts a load through the same
 * notifyPullUp path as a pull-up, provided scroll loading is on, more data exists and no load is
 * running. A non-selectable footer row shows whether more can be loaded; the owner sets
 * hasMoreData and then calls applyRefreshState to update its text.
 */
package com.teltedor.ijiajia.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Pull-to-refresh around a ListView. With scroll loading on, reaching the last row asks for the
 * next page while more data is said to exist; a footer row shows the state.
 */
public class PullToRefreshListView extends PullRefreshBase<ListView> {

    private boolean scrollLoadEnabled;
    /**
     * Starts true; it also gates the pull-up gesture in isReadyForPullUp, so false blocks both
     * ways of loading.
     */
    private boolean hasMoreData = true;
    private TextView loadFooter;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        ListView listView = new ListView(context);
        listView.setOnScrollListener(new ListScrollLoadListener(this));
        return listView;
    }

    public void setScrollLoadEnabled(boolean enabled) {
        // Skipping repeated calls keeps the footer from being added twice.
        if (enabled == scrollLoadEnabled) {
            return;
        }
        scrollLoadEnabled = enabled;
        ListView listView = getRefreshableView();
        if (enabled) {
            // The footer is made once and reused when scroll loading is switched back on.
            if (loadFooter == null) {
                loadFooter = new TextView(getContext());
                loadFooter.setGravity(Gravity.CENTER);
                int padding = (int) (12 * getResources().getDisplayMetrics().density);
                loadFooter.setPadding(0, padding, 0, padding);
            }
            // The false argument makes the row not selectable, so tapping it does nothing.
            listView.addFooterView(loadFooter, null, false);
            applyRefreshState();
        } else {
            listView.removeFooterView(loadFooter);
        }
    }

    public void setHasMoreData(boolean hasMoreData) {
        // Only stores the flag; the footer text changes at the next applyRefreshState.
        this.hasMoreData = hasMoreData;
    }

    /**
     * Shows in the footer row whether more pages can be loaded.
     */
    public void applyRefreshState() {
        if (loadFooter != null) {
            loadFooter.setText(hasMoreData ? "上拉加载更多" : "没有更多数据了");
        }
    }

    void onScrolledToEnd() {
        if (scrollLoadEnabled && hasMoreData && !isPullUpRefreshing()) {
            // This text stays until the owner calls applyRefreshState; onPullUpRefreshComplete
            // resets only the base footer, not this row.
            loadFooter.setText("正在加载...");
            notifyPullUp();
        }
    }

    @Override
    protected boolean isReadyForPullDown() {
        ListView listView = getRefreshableView();
        View first = listView.getChildAt(0);
        // An empty list counts as at the top; otherwise the first row must be position 0 and not
        // scrolled above the top padding.
        return first == null || (listView.getFirstVisiblePosition() == 0 && first.getTop() >= listView.getPaddingTop());
    }

    @Override
    protected boolean isReadyForPullUp() {
        ListView listView = getRefreshableView();
        View last = listView.getChildAt(listView.getChildCount() - 1);
        // Needs the last row, footer included, fully above the bottom padding. On an empty list
        // getChildAt(-1) gives null, so an empty list never pulls up.
        return hasMoreData && last != null && listView.getLastVisiblePosition() == listView.getCount() - 1
                && last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
    }
}
