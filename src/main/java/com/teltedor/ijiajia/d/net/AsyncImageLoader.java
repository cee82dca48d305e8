/*
 * Shows and prefetches local image files through the shared LruImageCache. displayImage registers
 * a view under its path and shows only a cached bitmap or a placeholder, while preloadBitmaps and
 * preloadPaths start a background decode for each uncached path in a range. On the main thread,
 * deliverBitmap caches each result and sets it on the registered view whose tag still names that
 * path.
 */
package com.teltedor.ijiajia.d.net;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.teltedor.ijiajia.R;
import com.teltedor.ijiajia.model.PictureItem;
import com.teltedor.ijiajia.util.BitmapUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AsyncImageLoader {

    private LruImageCache cache = LruImageCache.getInstance();
    /**
     * Holds each task from its start until deliverBitmap removes it; cancelAll walks this set.
     */
    private Set<BitmapLoadTask> pendingTasks = new HashSet<>();
    /**
     * Keyed by path, so a later displayImage for the same path replaces the earlier view; entries
     * are never removed here.
     */
    private Map<String, ImageView> imageViews = new HashMap<>();

    public void displayImage(ImageView imageView, String imagePath) {
        imageView.setTag(imagePath);
        imageViews.put(imagePath, imageView);
        // Only the cache is read here and no decode starts, so an uncached path keeps the
        // placeholder until a preload delivers it.
        Bitmap bitmap = cache.getBitmap(imagePath);
        if (bitmap== null || bitmap.isRecycled()) {
            imageView.setImageResource(R.drawable.icon_loading_failed);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Covers indices startIndex to startIndex + count - 1. For example, 10 and 5 give 10 to
     * 14. The caller must keep that range within the list.
     */
    public void preloadBitmaps(List<PictureItem> pictures, int startIndex, int count) {
        int endIndex = startIndex + count;
        String path;
        for (int index = startIndex; index < endIndex; index++) {
            path = pictures.get(index).getPath();
            if (TextUtils.isEmpty(path)) {
                continue;
            }

            // A path already cached with a live bitmap starts no task.
            Bitmap bitmap = cache.getBitmap(path);
            if (bitmap== null || bitmap.isRecycled()) {
                BitmapLoadTask task = new BitmapLoadTask();
                pendingTasks.add(task);
                // THREAD_POOL_EXECUTOR lets decodes run in parallel instead of one at a time on
                // AsyncTask's default serial executor.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, path);
            }

        }
    }

    /**
     * Same as preloadBitmaps, for a list of plain path strings.
     */
    public void preloadPaths(List<String> imagePaths, int startIndex, int count) {
        int endIndex = startIndex + count;
        String path;
        for (int index = startIndex; index < endIndex; index++) {
            path = imagePaths.get(index);
            if (TextUtils.isEmpty(path)) {
                continue;
            }

            Bitmap bitmap = cache.getBitmap(path);
            if (bitmap== null || bitmap.isRecycled()) {
                BitmapLoadTask task = new BitmapLoadTask();
                pendingTasks.add(task);
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, path);
            }

        }
    }

    public void cancelAll() {
        if (pendingTasks != null) {
            for (BitmapLoadTask task : pendingTasks) {
                // A cancelled task gets onCancelled instead of onPostExecute, so its bitmap is
                // neither cached nor shown.
                task.cancel(true);
            }
        }
    }

    private class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {
           private String path;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            return decodeThumbnail(params);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            deliverBitmap(bitmap);
        }

        protected Bitmap decodeThumbnail(String... params) {
            path = params[0];
            Bitmap bitmap = null;
            if (!TextUtils.isEmpty(path)) {
                // Requests a 200 by 200 target from BitmapUtils.decodeSampledBitmap; an empty path
                // leaves the result null.
                bitmap = BitmapUtils.decodeSampledBitmap(path, 200,200);

            }
            return bitmap;
        }

        protected void deliverBitmap(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            pendingTasks.remove(this);
            // putBitmap drops a null bitmap, so a failed decode leaves nothing cached and a later
            // preload tries again.
            cache.putBitmap(path, bitmap);
            if (imageViews.containsKey(path)) {
                ImageView imageView = imageViews.get(path);
                // The tag check stops a view that now shows a different path from receiving this
                // bitmap; a failed decode keeps the placeholder.
                if (imageView != null && imageView.getTag() != null) {
                    String tag = (String) imageView.getTag();
                    if (tag != null && tag.equals(path) && bitmap != null) {
                        Log.i("ImageLoader","path="+path);
                        imageView.setImageBitmap(bitmap);
                    }
                }
            }
        }
    }
}
