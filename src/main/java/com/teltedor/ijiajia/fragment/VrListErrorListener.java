/*
 * Error side of the VR list request; VrListFragment.loadData sends it together with a
 * VrListResponseListener.
 */
package com.teltedor.ijiajia.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Any Volley failure, including server errors and timeouts, shows the no-network page.
 */
class VrListErrorListener implements Response.ErrorListener {
    final VrListFragment owner;

    VrListErrorListener(VrListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The same page is shown whether the failed request was a first load or a later page.
        owner.showNoNet();
    }
}
