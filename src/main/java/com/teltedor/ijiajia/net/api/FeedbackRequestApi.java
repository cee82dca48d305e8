/*
 * Contract for sending user feedback; the one method returns a Volley Request whose success
 * listener gets the raw response string.
 */
package com.teltedor.ijiajia.net.api;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.List;

public interface FeedbackRequestApi {

    /**
     * Sends the feedback text and phone with the paths of the images to upload.
     */
    Request requestFeedback(long userId, int feedbackType, String content, String phone, List<String> filePaths, Response.Listener<String> successListener, Response.ErrorListener errorListener);

}
