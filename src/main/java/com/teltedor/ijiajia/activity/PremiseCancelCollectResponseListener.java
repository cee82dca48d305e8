/*
 * Parses the Volley string response as JSON; when "code" equals "10000" it clears the collected
 * state and toasts "取消成功" (cancelled successfully), while any other code toasts the server's
 * "msg".
 */
package com.teltedor.ijiajia.activity;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class PremiseCancelCollectResponseListener implements Response.Listener<String> {
	final PremiseDetailsTwoActivity activity;
	PremiseCancelCollectResponseListener(PremiseDetailsTwoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResponse(String response)
	{
		handleCancelCollectResponse(response);
	}

	public void handleCancelCollectResponse(String jsonString)
	{
		try {
		JSONObject jsonObject = new JSONObject(jsonString);
		String code = jsonObject.getString("code");
		if(code.equals("10000"))
		{
			// The icon's selected state and the premiseData flag are reset together so view and
			// model agree; a JSON error leaves both unchanged.
			activity.collectImg.setSelected(false);
			activity.premiseData.setCollected(false);
			Toast.makeText(activity.context, "取消成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity.context,  jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();	
		}
		} catch (JSONException e) {
		e.printStackTrace();
		}
	}
}
