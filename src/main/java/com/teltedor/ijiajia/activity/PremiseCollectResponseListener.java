/*
 * Parses the Volley string response as JSON: code "10000" marks collectImg selected and
 * premiseData collected and toasts "收藏成功" (collected), "10006" only toasts "已收藏" (already
 * collected), and any other code toasts the server's "msg".
 */
package com.teltedor.ijiajia.activity;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class PremiseCollectResponseListener implements Response.Listener<String> {
	final PremiseDetailsTwoActivity activity;
	PremiseCollectResponseListener(PremiseDetailsTwoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResponse(String response)
	{
		handleCollectResponse(response);
	}

	public void handleCollectResponse(String jsonString)
	{
		try {
		JSONObject jsonObject = new JSONObject(jsonString);
		String code = jsonObject.getString("code");
		if(code.equals("10000"))
		{
			activity.collectImg.setSelected(true);
			activity.premiseData.setCollected(true);
			Toast.makeText(activity.context, "收藏成功", Toast.LENGTH_SHORT).show();
		} else if(code.equals("10006")){
			Toast.makeText(activity.context, "已收藏", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity.context,  jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();	
		}
		} catch (JSONException e) {
		// A malformed body or a missing "code" or "msg" field ends here with only a stack trace
		// and no toast.
		e.printStackTrace();
		}
	}
}
