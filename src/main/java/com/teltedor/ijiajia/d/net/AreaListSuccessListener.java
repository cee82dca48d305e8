package com.teltedor.ijiajia.d.net;

import com.android.volley.Response;

/**
 * Hands the area list response to the filter menu.
 */
class AreaListSuccessListener implements Response.Listener<String> {

    final FilterMenuController owner;

    AreaListSuccessListener(FilterMenuController filterMenuController) {
        owner = filterMenuController;
    }

    @Override
    public void onResponse(String response) {
        owner.parseAreas(response);
    }
}
