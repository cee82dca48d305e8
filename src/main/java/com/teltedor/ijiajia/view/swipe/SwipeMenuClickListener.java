package com.teltedor.ijiajia.view.swipe;

import android.view.View;

/**
 * A tap on an uncovered row action.
 */
class SwipeMenuClickListener implements View.OnClickListener {

    final SwipeRecyclerView recyclerView;

    SwipeMenuClickListener(SwipeRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View v) {
        recyclerView.notifyMenuClick(v);
    }
}
