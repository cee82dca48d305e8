/*
 * Error callback bound to a CommentListFragment; it keeps the owning fragment in owner and
 * forwards each failure to it.
 */
package com.teltedor.ijiajia.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Any Volley failure, including server errors and timeouts, shows the no-network page.
 */
class CommentListErrorListener implements Response.ErrorListener {
    final CommentListFragment owner;

    CommentListErrorListener(CommentListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.showNoNet();
    }
}
