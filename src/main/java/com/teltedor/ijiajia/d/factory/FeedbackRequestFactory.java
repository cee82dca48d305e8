/*
 * Builds the feedback submission request. Text fields and the attachment paths go to HttpApi in a
 * single call, and the built Request is returned.
 */
package com.teltedor.ijiajia.d.factory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.teltedor.ijiajia.net.api.FeedbackRequestApi;
import com.teltedor.ijiajia.util.HttpApi;

import java.util.List;

/**
 * Maps FeedbackRequestApi onto HttpApi's feedback request. Nothing is checked or altered.
 */
public class FeedbackRequestFactory implements FeedbackRequestApi {

    /**
     * A null or empty filePaths list is passed on unchanged.
     */
    @Override
    public Request requestFeedback(long userId, int feedbackType, String content, String phone, List<String> filePaths,
                                 Response.Listener<String> listener,
                                 Response.ErrorListener errorListener) {
        // All arguments, including filePaths, are forwarded as given.
        return HttpApi.createFeedbackRequest(userId, feedbackType, content, phone, filePaths, listener, errorListener);
    }
}
