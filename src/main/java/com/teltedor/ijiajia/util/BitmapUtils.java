/*
 * Bitmap helpers that decode images sampled down, save bitmaps as JPEG files and turn them into
 * PNG bytes. Both decode methods first read only the bounds, pick inSampleSize with sampleSize,
 * then decode for real, so a large image is never loaded at full size. saveBitmap gets its target
 * file from FileUtils.createImageFile.
 */
package com.teltedor.ijiajia.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Decodes image bytes sampled down towards width x height. Null for null or undecodable bytes.
     */
    public static Bitmap decodeBytes(byte[] data, int width, int height) {
        if (data == null || data.length == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight; no pixels are allocated and no bitmap
        // is returned.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = sampleSize(options, width, height);
        // Must be reset, or the second pass would also return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * Decodes an image file sampled down towards width x height. Null when it can't be decoded.
     */
    public static Bitmap decodeSampledBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The largest power of two that keeps both sides at least the requested size.
     */
    private static int sampleSize(BitmapFactory.Options options, int width, int height) {
        int sample = 1;
        // Example: a 4000x3000 image asked for 1000x700. Halving gives 2000x1500, then 1000x750,
        // both big enough; 500x375 is not, so sample is 4 and the result is 1000x750.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * Writes the bitmap as a JPEG to a new image file and returns its path, or null on failure.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        File file = FileUtils.createImageFile(context);
        if (file == null || bitmap == null) {
            return null;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 90; the path is returned only when compress reports success, and every other
            // path ends in null.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return file.getPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the stream on every path, including after the early return of the path.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * PNG bytes of the bitmap; recycles it afterwards when needRecycle is true.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality argument, so 100 changes nothing.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            // Recycled only after compress, because the pixels must still be readable while
            // encoding; the caller must not touch the bitmap again when needRecycle is true.
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
