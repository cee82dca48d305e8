/*
 * Item click callback for ReservationActivity's list adapter; a click on a Reservation row only
 * writes that reservation's type to the debug log under the tag "ReservationActivity" and opens
 * nothing.
 */
package com.teltedor.ijiajia.activity;

import android.view.View;

import com.teltedor.ijiajia.adapter.BaseListAdapter;
import com.teltedor.ijiajia.model.Reservation;
import com.teltedor.ijiajia.util.DebugLog;

class ReservationItemClickListener implements BaseListAdapter.ItemClickListener<Reservation> {

    final ReservationActivity activity;

    ReservationItemClickListener(ReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, Reservation event) {
        DebugLog.print("ReservationActivity", "type=" + event.getType());
    }
}
