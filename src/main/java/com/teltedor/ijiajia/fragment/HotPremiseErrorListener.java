package com.teltedor.ijiajia.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Any request error switches to the no-network view; the list and hasMore are left unchanged.
 */
class HotPremiseErrorListener implements Response.ErrorListener
{
    @Override
    public void onErrorResponse(VolleyError volleyerror)
    {
        fragment.showNoNet();
    }

    final HotPremiseFragment fragment;

    HotPremiseErrorListener(HotPremiseFragment hotpremisefragment)
    {
        fragment = hotpremisefragment;
    }
}
