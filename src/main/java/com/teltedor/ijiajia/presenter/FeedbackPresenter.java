/*
 * Sends user feedback with optional images. submitFeedback starts a background task that reads the
 * image paths from the FeedbackView and recompresses each image in place; back on the main thread,
 * sendFeedback validates content and phone and queues a Volley request. Replies reach
 * FeedbackResponseListener and FeedbackErrorListener, which read the package-visible view field
 * directly. Submitting reads view at every step, so the two-argument constructor, which also
 * prefills the stored phone, must have been used.
 */
package com.teltedor.ijiajia.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.volley.Request;
import com.teltedor.ijiajia.activity.AccountContract.FeedbackView;
import com.teltedor.ijiajia.d.factory.FeedbackRequestFactory;
import com.teltedor.ijiajia.net.api.FeedbackRequestApi;
import com.teltedor.ijiajia.util.BitmapUtils;
import com.teltedor.ijiajia.util.HighlightUtil;

import java.util.List;

/**
 * Description : 反馈逻辑
 */

public class FeedbackPresenter extends BasePresenter {

    private FeedbackRequestApi feedbackApi = new FeedbackRequestFactory();

    FeedbackView view;

    public FeedbackPresenter(Context context) {
        super(context);
    }

    public FeedbackPresenter(Context context, FeedbackView view) {
        this(context);
        this.view = view;
        this.view.setPhone(getUserPhone());
    }

    public void submitFeedback() {
        new UploadImagesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * initPreferences must run before the read. The result is "" when nothing is stored or the
     * stored number fails HighlightUtil.isValidPhone, so an invalid saved number is never
     * prefilled.
     */
    private String getUserPhone() {
        userPrefs.initPreferences(context);
        String phone = userPrefs.getString("user_phone", "");
        return !TextUtils.isEmpty(phone)
                && HighlightUtil.isValidPhone(phone) ? phone : "";
    }

    /**
     * Replaces each path in the same list with a downsampled copy (target 800 by 800) written by
     * BitmapUtils.saveBitmap. If decoding or saving fails, that entry keeps its original path, so
     * the list's size and order never change. A null list is skipped.
     */
    private void compressImages(List<String> paths) {
        if (paths != null) {
            for (int i = 0, size = paths.size(); i < size; ++i) {
                Bitmap bitmap = BitmapUtils.decodeSampledBitmap(paths.get(i), 800, 800);
                if (bitmap != null) {
                    String path = BitmapUtils.saveBitmap(context, bitmap);
                    // Recycles each bitmap right after it is saved, so only one decoded image is
                    // held in memory at a time.
                    bitmap.recycle();
                    if (!TextUtils.isEmpty(path)) {
                        paths.set(i, path);
                    }
                }
            }
        }
    }

    private class UploadImagesTask extends AsyncTask<Void, Void, Void> {

        /**
         * Set on the worker thread and read in onPostExecute. It is the list returned by the view,
         * now holding the compressed paths.
         */
        private List<String> imagePaths;

        @Override
        protected Void doInBackground(Void... params) {
            imagePaths = view.getImagePaths();
            compressImages(imagePaths);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Sending starts here on the main thread, only after every image has been processed.
            sendFeedback(imagePaths);
        }
    }

    private void sendFeedback(List<String> imagePaths) {
        int feedbackType = view.getType();
        // Spaces and newlines are stripped before the empty check, so content made only of
        // whitespace is rejected. The stripped text is also what gets sent; for example, "a b\nc"
        // goes out as "abc".
        String content = view.getContent()
                .replace(" ", "")
                .replace("\n", "");
        String phone = view.getPhone();
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(phone)) {
            if (HighlightUtil.isValidPhone(phone)) {
                Request<String> request = feedbackApi.requestFeedback(getUserId(),
                        feedbackType,
                        content,
                        phone,
                        imagePaths,
                        new FeedbackResponseListener(this),
                        new FeedbackErrorListener(this));
                // A null request from the factory is dropped without any toast.
                if (request != null) {
                    requestQueue.add(request);
                }
            } else {
                view.showToast("号码不正确");
            }
        } else {
            view.showToast("内容或号码不能为空");
        }
    }
}
