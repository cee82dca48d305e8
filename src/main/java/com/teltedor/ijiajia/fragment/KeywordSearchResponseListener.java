/*
 * Parses one keyword search reply and applies it to KeywordSearchFragment. onResponse passes the
 * text to parseResponse. parseResponse hands a non-empty page to the fragment, records in hasMore
 * whether the page had rows, and then updates the no-data or content view and the refresh
 * indicator. The refresh flag given at construction decides whether an empty page empties the
 * screen or only stops paging.
 */
package com.teltedor.ijiajia.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.teltedor.ijiajia.model.RoomLayout;
import com.teltedor.ijiajia.parser.JsonParser;
import com.teltedor.ijiajia.parser.LogUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a keyword search response; the response object must be a String.
 */
class KeywordSearchResponseListener implements Response.Listener<String>
{
    @Override
    public void onResponse(String response)
    {
        parseResponse(response);
    }

    public void parseResponse(String response)
    {
        JSONObject json;
        LogUtil.debug("hot", response + "");
        try
        {
            json = new JSONObject(response);
            // Only code "10000" is handled as success; any other code shows the server's "msg"
            // text as a short toast.
            if(json.getString("code").equals("10000"))
            {
                // The rows come from the "data" array; a success reply without that array throws
                // JSONException and ends in the catch.
                ArrayList<RoomLayout> premises = JsonParser.parseEstates(json.getJSONArray("data"));
                // An empty result sets hasMore to false; on a refresh it also shows the no-data
                // view and returns before showContent.
                if(premises != null && premises.size() > 0)
                {
                    // The data goes to the fragment first, and hasMore is set afterwards;
                    // finishRefresh at the end reads that flag.
                    fragment.onDataLoaded(premises, refresh);
                    fragment.hasMore = true;
                } else
                {
                    fragment.hasMore = false;
                    if(refresh)
                    {
                        fragment.finishRefresh(fragment.hasMore);
                        fragment.showNoData();
                        return;
                    }
                }
            } else
            {
                Toast.makeText(fragment.context, json.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        }
        catch(JSONException e)
        {
            e.printStackTrace();
            // A parse failure shows the no-data view, but content is still shown below if earlier
            // rows exist.
            fragment.showNoData();
        }
        // premiseList is the fragment's whole list, not this page, so an empty next page still
        // leaves the earlier rows on screen.
        if(fragment.premiseList.size() > 0)
        {
            fragment.showContent();
        }
        // Reached on success, on a failed code and on a parse error; a failed code keeps the
        // previous hasMore value.
        fragment.finishRefresh(fragment.hasMore);
    }

    /**
     * The fragment whose list, flags and views this reply updates.
     */
    final KeywordSearchFragment fragment;
    /**
     * Whether this reply answers a reload; on an empty page it chooses between showing the no-data
     * view and just ending paging.
     */
    final boolean refresh;

    KeywordSearchResponseListener(KeywordSearchFragment fragment, boolean refresh)
    {
        this.fragment = fragment;
        this.refresh = refresh;
    }
}
