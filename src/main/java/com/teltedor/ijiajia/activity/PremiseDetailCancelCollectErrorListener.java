/*
 * Volley error callback for the remove-favorite request issued through PremiseDetailClickListener.
 * It leaves collectImg and premiseData untouched, so the item stays marked as a favorite.
 */
package com.teltedor.ijiajia.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PremiseDetailCancelCollectErrorListener implements Response.ErrorListener {
    final PremiseDetailClickListener parent;

    PremiseDetailCancelCollectErrorListener(PremiseDetailClickListener parent) {
        this.parent = parent;
    }

    /**
     * Every Volley error, whatever its cause, gets the same short toast, and nothing is retried.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // This uses parent.activity itself as the toast context, while the sibling listeners use
        // its context field.
        Toast.makeText(parent.activity, "\u7F51\u7EDC\u5F02\u5E38", Toast.LENGTH_SHORT).show();
    }
}
