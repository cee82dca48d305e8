package com.teltedor.ijiajia.d.factory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.teltedor.ijiajia.net.api.FeedbackRequestApi;
import com.teltedor.ijiajia.util.HttpApi;

import java.util.List;

/**
 * Maps FeedbackRequestApi onto HttpApi's feedback request. Nothing is checked or altered.
 */
public class TaggedRequestFactory implements FeedbackRequestApi {

    @Override
    public Request requestFeedback(long uid, int tag, String relate, String content, List<String> resIds,
                                 Response.Listener<String> listener,
                                 Response.ErrorListener errorListener) {
        // All arguments, including resIds, are forwarded as given.
        return HttpApi.createFeedbackRequest(uid, tag, relate, content, resIds, listener, errorListener);
    }
}
