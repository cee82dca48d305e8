/*
 * Vertical LinearLayout that stacks a header TextView, the scrolling view a subclass builds, and a
 * footer TextView, and turns vertical drags into refresh and load requests. onInterceptTouchEvent
 * takes over a gesture once the drag passes the touch slop in a direction the subclass reports as
 * ready. onTouchEvent then sizes the header or footer to follow the finger, and on release past
 * the trigger height it marks the refresh as running and calls the OnRefreshListener. While a
 * refresh or load runs, no new pull starts until the owner calls the matching complete method,
 * which also collapses the indicator.
 */
package com.teltedor.ijiajia.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Wraps a scrolling view T between a header and a footer. Pulling down at the top past the
 * trigger height and letting go starts a refresh; pulling up at the end starts a load, when
 * enabled. The owner ends them with onPullDownRefreshComplete / onPullUpRefreshComplete.
 */
public abstract class PullRefreshBase<T extends View> extends LinearLayout {

    private final T refreshableView;
    private final TextView headerView;
    private final TextView footerView;
    /**
     * 60dp in pixels; it is both the release threshold and the height the indicator holds while a
     * refresh runs.
     */
    private final int triggerHeight;
    /**
     * Minimum drag distance before a gesture counts as a pull, so taps and small jitters still
     * reach the child.
     */
    private final int touchSlop;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled = false;
    /**
     * Set when a refresh starts and cleared only by onPullDownRefreshComplete; while this or
     * pullUpRefreshing is true, intercept ignores moves.
     */
    private boolean pullDownRefreshing;
    private boolean pullUpRefreshing;
    /**
     * Direction of the gesture currently taken over; reset on each ACTION_DOWN and after each
     * release.
     */
    private boolean pullingDown;
    private boolean pullingUp;
    /**
     * Y of the last ACTION_DOWN seen by intercept; all pull heights are measured from here.
     */
    private float downY;
    private OnRefreshListener<T> refreshListener;

    public PullRefreshBase(Context context) {
        this(context, null);
    }

    public PullRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Example: at density 2.0, 60dp gives 120px.
        triggerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = createIndicator(context);
        footerView = createIndicator(context);
        // Runs inside the superclass constructor, so a subclass's own field initializers have not
        // run yet when createRefreshableView is called; implementations should rely only on the
        // context and this.
        refreshableView = createRefreshableView(context);
        // Header and footer start at zero height and the wrapped view takes the remaining space
        // with weight 1, so the indicators appear only once setIndicatorHeight grows them.
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    private static TextView createIndicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    protected abstract T createRefreshableView(Context context);

    protected abstract boolean isReadyForPullDown();

    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        this.pullLoadEnabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.refreshListener = listener;
    }

    /**
     * Clears the running flag so new pulls can be intercepted again, and hides the header; each
     * refresh must end with this call, or pulls stay blocked.
     */
    public void onPullDownRefreshComplete() {
        pullDownRefreshing = false;
        setIndicatorHeight(headerView, 0);
    }

    /**
     * Same as the pull-down case, for the footer and the load flag.
     */
    public void onPullUpRefreshComplete() {
        pullUpRefreshing = false;
        setIndicatorHeight(footerView, 0);
    }

    protected boolean isPullUpRefreshing() {
        return pullUpRefreshing;
    }

    /**
     * Starts a load without the footer of this view, for views that show their own.
     */
    protected void notifyPullUp() {
        // Set before the callback, so a completion made synchronously inside the callback is not
        // overwritten.
        pullUpRefreshing = true;
        if (refreshListener != null) {
            refreshListener.onPullUpToRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Each new gesture starts with no direction; downY is the reference for the whole drag.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            pullingDown = false;
            pullingUp = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE
                && !pullDownRefreshing && !pullUpRefreshing) {
            // Positive dy is a downward drag. Example with touchSlop 16: dy 20 with the view at
            // its top starts a pull-down; dy -20 at its end starts a pull-up, but only if loads
            // are enabled.
            float dy = e.getY() - downY;
            if (dy > touchSlop && pullRefreshEnabled && isReadyForPullDown()) {
                pullingDown = true;
            } else if (dy < -touchSlop && pullLoadEnabled && isReadyForPullUp()) {
                pullingUp = true;
            }
        }
        // Returning true takes the rest of the gesture from the child and sends it to
        // onTouchEvent; once a direction is set it stays set until the next down or release.
        return pullingDown || pullingUp;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Touches that reach here without an active pull keep the default LinearLayout handling.
        if (!pullingDown && !pullingUp) {
            return super.onTouchEvent(e);
        }
        // The indicator follows half the finger's travel.
        int height = (int) Math.abs((e.getY() - downY) / 2);
        // Example: a 150px drag gives height 75; with triggerHeight 120 the text stays on the pull
        // hint, and a 240px drag reaches 120 and switches to the release hint.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (pullingDown) {
                    setIndicatorHeight(headerView, height);
                    headerView.setText(height >= triggerHeight ? "松开刷新" : "下拉刷新");
                } else {
                    setIndicatorHeight(footerView, height);
                    footerView.setText(height >= triggerHeight ? "松开加载" : "上拉加载更多");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel never triggers, even past the threshold; only a real release does.
                boolean triggered = e.getActionMasked() == MotionEvent.ACTION_UP && height >= triggerHeight;
                if (pullingDown) {
                    if (triggered) {
                        pullDownRefreshing = true;
                        // Holds the header at trigger height while refreshing, until
                        // onPullDownRefreshComplete sets it back to 0.
                        setIndicatorHeight(headerView, triggerHeight);
                        headerView.setText("正在刷新...");
                        if (refreshListener != null) {
                            refreshListener.onPullDownToRefresh(this);
                        }
                    } else {
                        setIndicatorHeight(headerView, 0);
                    }
                } else {
                    if (triggered) {
                        setIndicatorHeight(footerView, triggerHeight);
                        footerView.setText("正在加载...");
                        // Goes through notifyPullUp so the flag and the callback match the
                        // scroll-load path.
                        notifyPullUp();
                    } else {
                        setIndicatorHeight(footerView, 0);
                    }
                }
                // Cleared after every release, so the next gesture must cross the slop again.
                pullingDown = false;
                pullingUp = false;
                break;
        }
        return true;
    }

    private static void setIndicatorHeight(View view, int height) {
        // Changes the LayoutParams set in the constructor; requestLayout is needed for the new
        // height to take effect.
        view.getLayoutParams().height = height;
        view.requestLayout();
    }

    /**
     * Each callback receives the wrapper itself, so one listener can tell apart several pull
     * views.
     */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullRefreshBase<V> refreshView);
    }
}
