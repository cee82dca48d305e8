/*
 * Volley error callback for PremiseDetailsTwoActivity: any failure, whatever the VolleyError
 * holds, shows the short toast "网络异常" (network error) through the activity's context.
 */
package com.teltedor.ijiajia.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PremiseCancelCollectErrorListener implements Response.ErrorListener {
	final PremiseDetailsTwoActivity activity;
	PremiseCancelCollectErrorListener(PremiseDetailsTwoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
		Toast.makeText(activity.context, "网络异常", Toast.LENGTH_SHORT).show();
	}
}
