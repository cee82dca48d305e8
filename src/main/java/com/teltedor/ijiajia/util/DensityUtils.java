package com.teltedor.ijiajia.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class DensityUtils {

    public static boolean isDebuggable(Context context) {
        // Reads the debuggable flag from the application info; true for debuggable builds.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * dp to pixels on the device's display, rounded to the nearest pixel.
     */
    public static int dpToPx(float dp) {
        // Uses the system display metrics, so no Context is needed. Example: 10dp at density 2.75
        // is 27.5, plus 0.5 is 28.0, cast to 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Full display width in pixels from the system metrics, not the width of any view or window.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Fits pages to the view's width; used with getHtmlHeader for message bodies.
     */
    public static void adjustWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        // A wide viewport with overview mode lets the page's viewport meta tag, as written by
        // getHtmlHeader, set the layout width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    /**
     * Put before an HTML fragment: device-width viewport, and images no wider than the page.
     */
    public static String getHtmlHeader() {
        return "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"
                + "<style>img{max-width:100%;height:auto;}</style></head>";
    }
}
