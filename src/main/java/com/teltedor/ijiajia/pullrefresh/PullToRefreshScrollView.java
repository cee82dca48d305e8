/*
 * PullRefreshBase around an ObservableScrollView, judging readiness from the scroll offset against
 * the height of the scroll view's first child.
 */
package com.teltedor.ijiajia.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.teltedor.ijiajia.view.ObservableScrollView;

/**
 * Pull-to-refresh around an ObservableScrollView.
 */
public class PullToRefreshScrollView extends PullRefreshBase<ObservableScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ObservableScrollView createRefreshableView(Context context) {
        return new ObservableScrollView(context);
    }

    @Override
    protected boolean isReadyForPullDown() {
        // A pull-down starts only from an unscrolled view.
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullUp() {
        ObservableScrollView scrollView = getRefreshableView();
        View child = scrollView.getChildAt(0);
        // True when the visible bottom reaches the child's bottom. Example: height 800 and child
        // 2000 give scrollY 1200 at the end, and 1200 + 800 = 2000. A view without content never
        // pulls up.
        return child != null && scrollView.getScrollY() + scrollView.getHeight() >= child.getHeight();
    }
}
