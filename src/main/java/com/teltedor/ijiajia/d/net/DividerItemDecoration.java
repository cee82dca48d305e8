/*
 * Draws divider strips between RecyclerView items. The constructor reads the theme's list divider,
 * and an optional paint fills the same strip in a given colour. getItemOffsets reserves
 * dividerHeight pixels under each item. onDraw then picks drawVertical or drawHorizontal by
 * orientation, and that method walks the visible children and paints a strip beside each.
 */
package com.teltedor.ijiajia.d.net;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Holds the single theme attribute that is read, so index 0 in the constructor's TypedArray is
     * android.R.attr.listDivider.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable divider;
    private int orientation;
    /**
     * Sets the strip thickness in pixels for both the reserved space and the drawn strips, and
     * stays 2 unless the four-argument constructor changes it.
     */
    private int dividerHeight = 2;

    //分割线画笔
    private Paint dividerPaint;

    //在构造函数中传入方向
    public DividerItemDecoration(Context context, int orientation) {
        // Only LinearLayoutManager.VERTICAL or HORIZONTAL is accepted; any other value throws
        // before the theme is read.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL)
            throw new IllegalArgumentException("请输入正确的参数！");
        this.orientation = orientation;
        // divider may end up null when the theme defines no listDivider, which is why both draw
        // methods check it before use.
        TypedArray array = context.obtainStyledAttributes(ATTRS);
        divider = array.getDrawable(0);
        array.recycle();
    }

    /**
     * Keeps the theme drawable and adds a colour paint, so both fill the same rectangle and the
     * paint, drawn second, covers the drawable.
     */
    public DividerItemDecoration(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation);
        this.dividerHeight = dividerHeight;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The callers pass a colour resource, such as R.color.colorDivider.
        dividerPaint.setColor(ContextCompat.getColor(context, dividerColor));
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Each item, in either orientation, gets dividerHeight pixels of space below it and none
        // on the other sides.
        outRect.set(0, 0, 0, dividerHeight);//四个参数依次是左、上、右、下。
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        // A vertical list gets its strips under the items, in the gap getItemOffsets reserves.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(canvas, parent);
        } else {
            drawHorizontal(canvas, parent);
        }
    }

    /**
     * Each strip spans the parent's width inside its padding. For example, a child with bottom
     * 100, bottomMargin 4 and dividerHeight 2 gets a strip from y=104 to y=106.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        //要得到RecyclerView中所有的View，然后分别给他们绘制recycler分割线。
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // The cast relies on RecyclerView giving its children RecyclerView.LayoutParams.
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            //下面两行计算分割线的位置。
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            //下面的是绘制画笔分割线
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    /**
     * Each strip spans the parent's height inside its padding and starts at the child's right edge
     * plus rightMargin. For example, right 200, margin 0 and dividerHeight 2 give a strip from
     * x=200 to x=202.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        //要得到RecyclerView中所有的View，然后分别给他们绘制recycler分割线。
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            //下面两行计算分割线的位置。
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            //下面的是绘制画笔分割线
            if (dividerPaint != null) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

}
