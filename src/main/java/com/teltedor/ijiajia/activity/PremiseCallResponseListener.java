/*
 * Handles a Volley string response for PremiseDetailsTwoActivity by parsing it as JSON: when the
 * "code" field equals "10000" an order-success dialog is shown with a PremiseCallConfirmListener,
 * otherwise the server's "msg" is shown as a toast.
 */
package com.teltedor.ijiajia.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.teltedor.ijiajia.parser.DialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class PremiseCallResponseListener implements Response.Listener<String> {
	final PremiseDetailsTwoActivity activity;
	PremiseCallResponseListener(PremiseDetailsTwoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResponse(String response)
	{
		handleCallResponse(response);
	}

	public void handleCallResponse(String jsonString)
	{
		try {
		JSONObject jsonObject = new JSONObject(jsonString);
		String code = jsonObject.getString("code");
		if(code.equals("10000"))	{
			DialogUtil.showOrderSuccessDialog(activity, new PremiseCallConfirmListener(this));
		} else {
			Toast.makeText(activity.context,  jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();	
		}
		} catch (JSONException e) {
		// Unparseable JSON or a missing "code" or "msg" field ends here with only a stack trace,
		// so the user sees no feedback.
		e.printStackTrace();
		}
	}
}
