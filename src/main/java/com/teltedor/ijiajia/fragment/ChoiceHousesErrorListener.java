/*
 * Volley error callback for HousePremiseListFragment requests; every failure, whatever its cause,
 * switches the fragment to its no-network view through showNoNet.
 */
package com.teltedor.ijiajia.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ChoiceHousesErrorListener implements Response.ErrorListener {
    final HousePremiseListFragment fragment;

    ChoiceHousesErrorListener(HousePremiseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        fragment.showNoNet();
    }
}
