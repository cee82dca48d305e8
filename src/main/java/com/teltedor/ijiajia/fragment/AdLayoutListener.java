/*
 * Unregisters itself from the ad view's tree observer on the first global layout, so its callback
 * runs only once per registration.
 */
package com.teltedor.ijiajia.fragment;

import android.view.ViewTreeObserver;

class AdLayoutListener  implements ViewTreeObserver.OnGlobalLayoutListener {

    final HomeFragment home;

    AdLayoutListener(HomeFragment pHome) {
        home = pHome;
    }

    @Override
    public void onGlobalLayout() {
        home.adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

}
