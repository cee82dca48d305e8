package com.teltedor.ijiajia.presenter;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.teltedor.ijiajia.d.net.LruImageCache;
import com.teltedor.ijiajia.util.AppPrefs;
import com.teltedor.ijiajia.parser.NetworkUtil;

import java.io.UnsupportedEncodingException;

/**
 * Base class for presenters. It owns a per-instance Volley queue, the user preferences and an
 * image loader.
 */
public abstract class BasePresenter {
    /**
     * Page size shared by all subclasses' list requests.
     */
    protected int pageSize = 10;
    public Context context;
    protected RequestQueue requestQueue;
    protected AppPrefs userPrefs;
    protected ImageLoader imageLoader;

    public BasePresenter(Context context2) {
        this.context = context2;
        // Each presenter builds its own queue with a disk cache of 20971520 bytes (20 × 1024 ×
        // 1024, i.e. 20 MB).
        requestQueue = Volley.newRequestQueue(context2, 20971520); // 20M
        userPrefs = AppPrefs.getInstance();
        imageLoader = new ImageLoader(requestQueue, LruImageCache.getInstance());
    }

    public void start() {
        requestQueue.start();
    }

    public void stop() {
        requestQueue.stop();
    }

    /**
     * 有网络时加入请求队列并返回 null, 无网络时返回缓存内容
     */
    protected String executeRequest(Request request) {
        String response = null;
        // With a null request or queue, this returns null and fires no callback at all.
        if (request != null && requestQueue != null) {
            if (NetworkUtil.isNetworkAvailable(context)) {
                requestQueue.add(request);
            } else {
                // The lookup uses the request's cache key, so only an identical request fetched
                // before has an entry.
                Cache.Entry entry = requestQueue.getCache().get(request.getCacheKey());
                if (entry != null) {
                    try {
                        response = new String(entry.data, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    // With no cached copy, the request's own error listener is called with a null
                    // error, so listeners must not use the argument.
                    request.getErrorListener().onErrorResponse(null);
                }
            }
        }
        return response;
    }

    /**
     * Same as executeRequest, but the cached bytes are returned undecoded.
     */
    protected byte[] executeForBytes(Request request) {
        byte[] response = null;
        if (request != null && requestQueue != null) {
            if (NetworkUtil.isNetworkAvailable(context)) {
                requestQueue.add(request);
            } else {
                Cache.Entry entry = requestQueue.getCache().get(request.getCacheKey());
                if (entry != null) {
                    response = entry.data;
                } else {
                    request.getErrorListener().onErrorResponse(null);
                }
            }
        }
        return response;
    }

    protected long getUserId() {
        // Returns -1 when no user id is stored.
        userPrefs.initPreferences(context);
        return userPrefs.getLong("user_id", -1L);
    }
}
