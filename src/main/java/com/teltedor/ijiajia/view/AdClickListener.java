/*
 * Passes a click on one ad view to the owning AdView's itemClickListener, with the clicked view
 * and the AdItem fixed at construction; does nothing while no listener is set.
 */
package com.teltedor.ijiajia.view;

import android.view.View;

import com.teltedor.ijiajia.model.AdItem;

class AdClickListener implements  View.OnClickListener{
    final AdView adView;
    final AdItem adItem;

    AdClickListener(AdView adView,AdItem adItem){
        this.adView=adView;
        this.adItem=adItem;
    }
    @Override
    public void onClick(View v) {
        if (adView.itemClickListener!=null) {
            adView.itemClickListener.onItemClick(v,adItem);
        }
    }
}
