/*
 * Volley error callback for the phone booking request on PremiseDetailsTwoActivity. It ignores the
 * VolleyError and shows the fixed text "网络异常" as a toast, using activity.context.
 */
package com.teltedor.ijiajia.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Any failure of the phone booking request shows the same short toast. Nothing else changes.
 */
class PremiseCallErrorListener implements Response.ErrorListener {
	final PremiseDetailsTwoActivity activity;
	PremiseCallErrorListener(PremiseDetailsTwoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
		Toast.makeText(activity.context, "网络异常", Toast.LENGTH_SHORT).show();
	}
}
