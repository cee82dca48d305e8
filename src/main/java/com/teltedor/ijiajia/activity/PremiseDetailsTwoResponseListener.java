/*
 * Volley success callback for the premise details request. The raw body goes to showDetails, which
 * reads the JSON envelope and stores the parsed building on the activity. It then sets the collect
 * icon's selected state, adds or refreshes the detail fragment, and switches the activity to its
 * content state. It writes straight into the activity's premiseData, collectImg and plotFragment
 * fields, so those views must exist when the response arrives.
 */
package com.teltedor.ijiajia.activity;

import com.android.volley.Response;
import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.fragment.PremiseDetailFragment;
import com.teltedor.ijiajia.parser.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

class PremiseDetailsTwoResponseListener implements Response.Listener<String> {
    final PremiseDetailsTwoActivity activity;

    PremiseDetailsTwoResponseListener(PremiseDetailsTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        showDetails(response);
    }

    /**
     * Only code "10000" reaches the content view. Any other code, or a body that fails to parse,
     * shows the no-data view instead.
     */
    public void showDetails(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // getString throws JSONException when "code" is absent, and the catch below then shows
            // the no-data view.
            String code = jsonObject.getString("code");
            if (code.equals("10000")) {
                JSONObject data = jsonObject.getJSONObject("data");
                // premiseData is replaced on every successful response, so the fragment is given
                // the latest parse.
                activity.premiseData = JsonParser.parseBuildingDetail(data);
                activity.collectImg.setSelected(activity.premiseData.isCollected());
                if (activity.premiseData != null) {
                    // The first successful load creates and adds the fragment. Later loads refresh
                    // it in place, so repeating the request never stacks a second fragment.
                    if (activity.plotFragment == null) {
                        android.support.v4.app.FragmentTransaction fragMen = activity.getSupportFragmentManager().beginTransaction();
                        activity.plotFragment = PremiseDetailFragment.newInstance(activity.premiseData);
                        fragMen.add(R.id.premise_details_two_fragment_content, activity.plotFragment).show(activity.plotFragment).commit();
                    } else {
                        activity.plotFragment.refreshData(activity.premiseData);
                    }
                    activity.showContent();
                }
            } else {
                activity.showNoData();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showNoData();
        }
    }
}
