/*
 * Volley error callback for the keyword search request sent from KeywordSearchFragment.loadData;
 * it keeps the fragment it was built for and reports to it.
 */
package com.teltedor.ijiajia.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Any request error switches to the no-network view; the list and hasMore are left unchanged.
 */
class KeywordSearchErrorListener implements Response.ErrorListener
{
    @Override
    public void onErrorResponse(VolleyError error)
    {
        fragment.showNoNet();
    }

    final KeywordSearchFragment fragment;

    KeywordSearchErrorListener(KeywordSearchFragment fragment)
    {
        this.fragment = fragment;
    }
}
