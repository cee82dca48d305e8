/*
 * When a reservation row is swiped away, closes the list's open menu and asks the presenter to
 * delete that record by id.
 */
package com.teltedor.ijiajia.activity;

import com.teltedor.ijiajia.model.Reservation;
import com.teltedor.ijiajia.view.swipe.SwipeItemCallback;

class ReservationSwipeListener extends SwipeItemCallback {

    final ReservationActivity activity;

    ReservationSwipeListener(ReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSwiped(int position) {
        super.onItemSwiped(position);
        activity.recyclerView.closeMenu();
        // position indexes the adapter's items directly, so it must be in range and the item must
        // be a Reservation for the cast.
        Reservation event = (Reservation) activity.adapter.getItems().get(position);
        activity.presenter.deleteRecord(event.getId());
    }
}
