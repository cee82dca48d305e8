/*
 * When a home-data request fails, redraws the home views from the data the fragment already holds,
 * leaving that data unchanged.
 */
package com.teltedor.ijiajia.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomeDataErrorListener implements Response.ErrorListener {


    final HomeFragment home;

    HomeDataErrorListener(HomeFragment pHome) {
        home = pHome;
    }
    @Override
    public void onErrorResponse(VolleyError pVolleyError) {
        home.updateViews();
    }
}
