package com.teltedor.ijiajia.view.pull;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pull-down refresh around a RecyclerView, with load-more when the list is scrolled to its end.
 * Load-more stays off while a refresh or load runs and after setNoMore(true).
 */
public class PullRefreshLayout extends SwipeRefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadListener loadListener;
    private boolean loading;
    private boolean noMore;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(new PullDownListener(this));
    }

    /**
     * The inner list reports its scrolling here, so load-more needs no extra call from the screen.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new LoadMoreScrollListener(this));
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.loadListener = listener;
    }

    /**
     * Starts a refresh from code and fires onRefresh. showIndicator shows the spinner.
     */
    public void autoRefresh(boolean showIndicator) {
        setRefreshing(showIndicator);
        notifyRefresh();
    }

    /**
     * Ends a refresh or a load-more.
     */
    public void refreshComplete() {
        setRefreshing(false);
        loading = false;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }

    /**
     * A refresh loads the first page again, so more pages may follow it.
     */
    void notifyRefresh() {
        loading = false;
        noMore = false;
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    void notifyLoadMore() {
        if (loading || noMore || isRefreshing() || loadListener == null) {
            return;
        }
        loading = true;
        loadListener.onLoadMore();
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoadMore();
    }
}
