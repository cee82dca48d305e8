/*
 * A ScrollView whose single child can be dragged past the top or bottom edge and springs back on
 * release. A drag moves offsetY by half the finger distance, and onLayout places the child shifted
 * by offsetY; on ACTION_UP a 200 ms translate animation brings it back to zero. Content that fits
 * the view is tracked in dispatchTouchEvent, and taller content in onTouchEvent. Both go through
 * handleDrag, which shares lastY, offsetY and intercepting.
 */
package com.teltedor.ijiajia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class BounceScrollView extends ScrollView {

    private View contentView;
    private float lastY;
    private int offsetY;
    private int viewHeight;

    private boolean intercepting;

    public BounceScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BounceScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BounceScrollView(Context context) {
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Only the first child is tracked, and it is looked up once after inflation.
            this.contentView = getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        this.viewHeight = b - t;

        if (contentView != null) {
            int childWidth = contentView.getMeasuredWidth();
            int childHeight = contentView.getMeasuredHeight();
            // Places the child shifted down by offsetY, or up when it is negative, over the
            // position super.onLayout gave it.
            contentView.layout(0, this.offsetY, childWidth, childHeight + this.offsetY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                intercepting = false;
                break;
            case MotionEvent.ACTION_UP:
                resetPosition();
                break;
            case MotionEvent.ACTION_MOVE:
                // Content no taller than the view is dragged here, before the ScrollView sees the
                // event; taller content is handled in onTouchEvent instead.
                if (contentView != null && viewHeight >= contentView.getHeight()) {
                    handleDrag(ev);
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (contentView != null && viewHeight < contentView.getHeight()) {
                    handleDrag(ev);
                }
                break;
        }

        // While intercepting, the event is consumed so the rest of the gesture keeps arriving
        // here.
        return intercepting || super.onTouchEvent(ev);
    }

    private void handleDrag(MotionEvent ev) {
        float y = ev.getY();
        float dy = y - lastY;
        if (isAtTop() && isAtBottom()) {
            // Content that fits can be pulled past either edge.
            intercepting = (dy != 0f || offsetY != 0);
        } else if (isAtTop()) {
            // At the top, only a downward pull or an existing downward offset keeps the drag
            // going.
            intercepting = (dy > 0f || offsetY > 0);
        } else if (isAtBottom()) {
            intercepting = (dy < 0f || offsetY < 0);
        }
        // Moves of 5 px or less are not applied. The offset grows by half of dy, e.g. a 20 px move
        // adds 10, and the sum is truncated to int. Where the event then reaches ScrollView's
        // handling, it arrives as a cancel rather than a move.
        if (intercepting && Math.abs(lastY - y) > 5f) {
            offsetY += dy / 2;
            this.requestLayout();
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        lastY = y;
    }

    private void resetPosition() {
        if (contentView != null && offsetY != 0) {
            contentView.clearAnimation();
            // The animation starts at the old offset while the layout already returns to zero, so
            // the child appears to slide back.
            TranslateAnimation anim = new TranslateAnimation(0, 0, offsetY, 0);
            anim.setDuration(200L);
            contentView.startAnimation(anim);
            offsetY = 0;
            intercepting = false;
            requestLayout();
        }
    }

    private boolean isAtTop() {
        return getScrollY() == 0;
    }

    private boolean isAtBottom() {
        // For content that fits, the right side is zero or negative, so the view counts as both at
        // the top and at the bottom.
        return contentView != null && getScrollY() >= contentView.getHeight() - getMeasuredHeight();
    }
}
