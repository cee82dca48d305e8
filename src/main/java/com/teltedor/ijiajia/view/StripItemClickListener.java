package com.teltedor.ijiajia.view;

import android.view.View;

/**
 * A tap on one item of a MyHorizontalScrollView.
 */
class StripItemClickListener implements View.OnClickListener {

    final MyHorizontalScrollView scrollView;
    final int position;

    StripItemClickListener(MyHorizontalScrollView scrollView, int position) {
        this.scrollView = scrollView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        scrollView.notifyItemClick(v, position);
    }
}
