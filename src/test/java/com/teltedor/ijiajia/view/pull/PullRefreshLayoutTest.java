/*
 * Puts an XRecyclerView of 30 rows, 100 px each, in a PullRefreshLayout of 500 × 1000 and counts
 * how often the refresh and load listeners fire. The tests pin down its states: a refresh or load
 * in progress blocks further loads until refreshComplete, setNoMore stops loading until the next
 * refresh, and autoRefresh's flag only decides whether the indicator shows.
 */
package com.teltedor.ijiajia.view.pull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PullRefreshLayoutTest {

    private PullRefreshLayout layout;
    private XRecyclerView list;
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new PullRefreshLayout(activity);
        list = new XRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RowAdapter());
        layout.addView(list);
        activity.setContentView(layout);
        // Measuring and laying out by hand gives the list its 1000 px height, so 3000 px of rows
        // leave 2000 px below the screen.
        layout.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 500, 1000);
        layout.setOnRefreshListener((PullRefreshLayout.OnRefreshListener) () -> refreshes++);
        layout.setOnLoadListener(() -> loads++);
    }

    private void scrollToEnd() {
        // Scrolling up 200 px first makes the downward scroll move even when the list already sits
        // at the end, so every call ends with a fresh scroll reaching the last row.
        list.scrollBy(0, -200);
        list.scrollBy(0, 100000);
    }

    @Test
    public void autoRefreshFiresOnRefreshAndShowsIndicatorUntilComplete() {
        layout.autoRefresh(true);
        assertEquals(1, refreshes);
        assertTrue(layout.isRefreshing());
        layout.refreshComplete();
        assertFalse(layout.isRefreshing());
        layout.autoRefresh(false);
        assertEquals(2, refreshes);
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void scrollingToEndLoadsOncePerPageUntilNoMore() {
        // 300 px down shows rows 3 to 12 of 30, far from the end, so nothing loads.
        list.scrollBy(0, 300);
        assertEquals(0, loads);
        scrollToEnd();
        assertEquals(1, loads);
        // still loading: no second request
        scrollToEnd();
        assertEquals(1, loads);
        layout.refreshComplete();
        scrollToEnd();
        assertEquals(2, loads);

        // With no more pages set, reaching the end no longer loads.
        layout.setNoMore(true);
        layout.refreshComplete();
        scrollToEnd();
        assertEquals(2, loads);

        // a refresh starts from the first page, so load-more works again
        layout.autoRefresh(false);
        layout.refreshComplete();
        scrollToEnd();
        assertEquals(3, loads);
    }

    @Test
    public void noLoadMoreWhileRefreshing() {
        // While the shown refresh is still running, reaching the end gives no load.
        layout.autoRefresh(true);
        scrollToEnd();
        assertEquals(0, loads);
    }

    private static class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = new View(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 30;
        }
    }
}
