/*
 * Adds equal empty space around every RecyclerView item by setting all four offsets to one fixed
 * pixel value.
 */
package com.teltedor.ijiajia.d.net;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Adjacent items each add their own space, so the gap between two items is 2 × space.
        outRect.left = outRect.bottom = outRect.top = outRect.right = space;
    }
}
