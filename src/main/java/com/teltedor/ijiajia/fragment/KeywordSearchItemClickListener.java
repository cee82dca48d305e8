/*
 * Handles taps on the keyword search list. The tapped item is read through the adapter, and a
 * RoomLayout item starts HotPremiseActivity from the fragment's context.
 */
package com.teltedor.ijiajia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.teltedor.ijiajia.activity.HotPremiseActivity;
import com.teltedor.ijiajia.model.RoomLayout;

/**
 * Opens HotPremiseActivity for the tapped layout, passing its area; the other arguments are fixed
 * values.
 */
class KeywordSearchItemClickListener implements android.widget.AdapterView.OnItemClickListener   {
    final KeywordSearchFragment fragment;

    KeywordSearchItemClickListener(KeywordSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The adapter from adapterView is the one the list actually uses, including any header
        // wrapper, so the position maps to the right row.
        Object item = adapterView.getAdapter().getItem(position);
        // Items of any other type are ignored.
        if (item instanceof RoomLayout) {
            RoomLayout roomLayout = (RoomLayout) item;
            // Only the area comes from the tapped item, so two layouts with the same area open the
            // same screen.
            fragment.context.startActivity(HotPremiseActivity.createIntent(fragment.context,0,roomLayout.getArea(),2,-1,""));
        }
    }
}
