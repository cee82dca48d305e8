/*
 * Handles taps in the similar-plot grid. A RoomLayout entry opens a new PremiseDetailsTwoActivity
 * built from its title and area, and the current activity is finished so the new page replaces it;
 * other item types are ignored.
 */
package com.teltedor.ijiajia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.teltedor.ijiajia.activity.PremiseDetailsTwoActivity;
import com.teltedor.ijiajia.model.RoomLayout;

class SimilarPlotClickListener implements android.widget.AdapterView.OnItemClickListener   {
    final PremiseDetailFragment premiseFragment;

    SimilarPlotClickListener(PremiseDetailFragment premiseFragment) {
        this.premiseFragment = premiseFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Object item = adapterView.getAdapter().getItem(position);
        if (item instanceof RoomLayout) {
            RoomLayout roomLayout = (RoomLayout) item;
            premiseFragment.context.startActivity(PremiseDetailsTwoActivity.createIntent(premiseFragment.context,roomLayout.getTitle(),roomLayout.getArea()));
            // Finishing after startActivity means Back does not return to the page just left.
            premiseFragment.getActivity().finish();
        }
    }
}
