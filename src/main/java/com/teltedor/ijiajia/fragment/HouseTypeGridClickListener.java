/*
 * Item click listener for the house type grid of a PremiseDetailFragment. It reads the tapped item
 * from the adapter at the given position and casts it only when it is a HouseTypeInfo. It then
 * starts HouseTypeDetailsTwoActivity through the fragment's context, which must be set before the
 * first click.
 */
package com.teltedor.ijiajia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.teltedor.ijiajia.activity.HouseTypeDetailsTwoActivity;
import com.teltedor.ijiajia.model.HouseTypeInfo;

/**
 * Opens the house type detail screen for the tapped grid item, passing its id.
 */
class HouseTypeGridClickListener implements android.widget.AdapterView.OnItemClickListener
{
    HouseTypeGridClickListener(PremiseDetailFragment premiseFragment)
    {
        this.premiseFragment = premiseFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
    	Object item = adapterView.getAdapter().getItem(position);
    	// Items of any other type are ignored.
    	if(item instanceof HouseTypeInfo)
    	{
    		HouseTypeInfo info = (HouseTypeInfo)item;
            premiseFragment.context.startActivity(HouseTypeDetailsTwoActivity.createIntent(premiseFragment.context,info.getId()));
    	}
    }

    /**
     * Assigned once in the constructor; it supplies the context used to start the activity.
     */
    final PremiseDetailFragment premiseFragment;
}
