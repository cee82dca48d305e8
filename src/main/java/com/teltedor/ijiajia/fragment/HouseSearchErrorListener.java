/*
 * Volley error callback for HousePremiseListFragment search requests; any failure, whatever its
 * cause, switches the fragment to its no-network view via showNoNet.
 */
package com.teltedor.ijiajia.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HouseSearchErrorListener implements Response.ErrorListener {
    final HousePremiseListFragment fragment;

    HouseSearchErrorListener(HousePremiseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        fragment.showNoNet();
    }
}
