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
class HotPremiseResponseListener implements Response.Listener
{
    @Override
    public void onResponse(Object obj)
    {
        parseResponse((String)obj);
    }

    public void parseResponse(String s)
    {
        JSONObject jsonobject;
        LogUtil.debug("hot", (new StringBuilder()).append(s).append("").toString());
        try
        {
            jsonobject = new JSONObject(s);
            // Only code "10000" is handled as success; any other code shows the server's "msg"
            // text as a short toast.
            if(((String)jsonobject.getString("code")).equals("10000"))
            {
                ArrayList<RoomLayout> arraylist = JsonParser.parseEstates(jsonobject.getJSONArray("data"));
                // An empty result sets hasMore to false; on a refresh it also shows the no-data
                // view and returns before showContent.
                if(arraylist != null && arraylist.size() > 0)
                {
                    fragment.onDataLoaded(arraylist, refresh);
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
                Toast.makeText(fragment.context, jsonobject.getString("msg"), 0).show();
            }
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
            // A parse failure shows the no-data view, but content is still shown below if earlier
            // rows exist.
            fragment.showNoData();
        }
        if(fragment.premiseList.size() > 0)
        {
            fragment.showContent();
        }
        // Reached on success, on a failed code and on a parse error; a failed code keeps the
        // previous hasMore value.
        fragment.finishRefresh(fragment.hasMore);
    }

    final HotPremiseFragment fragment;
    final boolean refresh;

    HotPremiseResponseListener(HotPremiseFragment hotpremisefragment, boolean flag)
    {
        fragment = hotpremisefragment;
        refresh = flag;
    }
}
