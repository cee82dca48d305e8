/*
 * Pads its own bottom by the system navigation bar height when the activity's decor view is taller
 * than the screen height from DensityUtils, and drops that padding otherwise. The check runs on
 * every layout pass, before the children are placed. The context must be an Activity, because the
 * decor view is reached through a cast.
 */
package com.teltedor.ijiajia.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.teltedor.ijiajia.util.DensityUtils;

public class BarLinearLayout extends LinearLayout {
    private Context context;

    public BarLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public BarLinearLayout(Context context) {
        super(context);
        this.context = context;
    }

    public BarLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (hasNavigationBar()) {
            // setPadding here also sets the left, top and right padding to zero.
            setPadding(0, 0, 0, getNavigationBarHeight());
            invalidate();
        } else {
            if (getPaddingBottom() != 0) setPadding(0, 0, 0, 0);
        }
        // changed is forced to true so the children are placed against the padding just set.
        super.onLayout(true, l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * 获取navigationBar的高度
     */
    private int getNavigationBarHeight() {
        Resources res = context.getResources();
        // Looks up the platform dimension by name in the "android" package.
        int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = res.getDimensionPixelSize(resourceId);
        return height;
    }


    /**
     * 判断是否含在的function button
     */
    public boolean hasNavigationBar() {
        int contentHeight = getDecorViewHeight();
        int screenHeight = getScreenHeight();
        return contentHeight > screenHeight;
    }

    public int getDecorViewHeight() {
        return ((Activity) context).getWindow().getDecorView().getHeight();
    }

    public int getScreenHeight() {
        return DensityUtils.getScreenHeight();
    }

}
