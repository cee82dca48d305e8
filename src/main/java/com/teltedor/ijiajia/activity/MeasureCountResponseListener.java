/*
 * Parses the count reply. On code "10000" it builds the sentence from data.count with the default
 * locale, passes it through HighlightUtil.highlight and then Html.fromHtml, and puts the result
 * into activity.countTv. Any other code shows the server's msg as a toast.
 */
package com.teltedor.ijiajia.activity;

import android.text.Html;
import android.widget.Toast;

import com.android.volley.Response;
import com.teltedor.ijiajia.util.HighlightUtil;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the "reserved today" line on the measure page from the server count.
 */
class MeasureCountResponseListener implements Response.Listener<String> {

    final MeasureDesignActivity activity;

    MeasureCountResponseListener(MeasureDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }


    public void handleResponse(String response) {
        try {
            JSONObject jobj = new JSONObject(response);
            String result = jobj.getString("code"); // 请求结果
            // The code is compared as a string; only "10000" counts as success.
            if (result.equals("10000")) {

                // getJSONObject and getInt throw when data or count is missing or is not an int,
                // so those cases also end in the catch.
                int count = jobj.getJSONObject("data").getInt("count");
                // E.g. count 12 gives "今日已有12人预约", with "12" highlighted through Html.fromHtml.
                String text = String.format(Locale.getDefault(), "今日已有%d人预约", count);
                activity.countTv.setText(Html.fromHtml(
                        HighlightUtil.highlight(text, String.valueOf(count))));
            } else {
                // A failure reply without "msg" throws here, and the error is only logged.
                String msg = jobj.getString("msg");
                Toast.makeText(activity.context, msg, Toast.LENGTH_SHORT).show();

            }
        } catch (JSONException e) {
            // A malformed body is only logged; the text keeps its previous value.
            e.printStackTrace();
        }
    }
}
