/*
 * Loads picture bitmaps only while the picture list is at rest. It cancels all loads when
 * scrolling starts, preloads the visible range when it stops, and keeps the activity's
 * firstVisible and visibleCount up to date on every scroll step.
 */
package com.teltedor.ijiajia.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

class PictureScrollListener extends RecyclerView.OnScrollListener {

    final PictureActivity activity;

    PictureScrollListener(PictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Any state other than idle, such as dragging or settling, cancels every pending load.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.loader.preloadBitmaps(activity.pictures, activity.firstVisible, activity.visibleCount);
        } else {
            activity.loader.cancelAll();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            activity.firstVisible = llm.findFirstVisibleItemPosition();
            // For example, first 3 and last 7 give a visible count of 7 - 3 + 1 = 5.
            activity.visibleCount = llm.findLastVisibleItemPosition() - activity.firstVisible + 1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager sglm = (StaggeredGridLayoutManager) layoutManager;
            // A staggered grid reports one position per span. The activity's helpers reduce these
            // arrays to a single first and last position.
            int[] firsts = sglm.findFirstVisibleItemPositions(null);
            int[] lasts = sglm.findLastVisibleItemPositions(null);
            activity.firstVisible = activity.findFirstVisiblePosition(firsts);
            int lastVisible = activity.findLastVisiblePosition(lasts);
            activity.visibleCount = lastVisible - activity.firstVisible + 1;
        }
        // pendingLoad asks for one preload at the first scroll callback that has a visible range.
        // It is cleared so the idle state drives all later loads. If the layout manager is neither
        // type, the values from the last callback are used.
        if (activity.pendingLoad && activity.visibleCount > 0) {
            activity.loader.preloadBitmaps(activity.pictures, activity.firstVisible, activity.visibleCount);
            activity.pendingLoad = false;
        }
    }
}
