package com.teltedor.ijiajia.d.net;

import com.android.volley.Response;

/**
 * Raw Volley listener. The response is cast to String, so any other type throws
 * ClassCastException.
 */
class AreaListSuccessListener implements Response.Listener {

    final FilterMenuController owner;

    AreaListSuccessListener(FilterMenuController filterMenuController) {
        owner = filterMenuController;
    }

    @Override
    public void onResponse(Object response) {
        onResponse((String) response);
    }

    public void onResponse(String response) {
        owner.parseAreas(response);
    }
}
