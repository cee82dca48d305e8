/*
 * Static helpers that hide or show the soft keyboard through InputMethodManager, plus the system
 * display density.
 */
package com.teltedor.ijiajia.parser;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    /**
     * Hides the soft keyboard shown for view's window.
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token ties the request to the view's window, so the view must be attached for
        // the call to find it.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Shows the soft keyboard for view.
     */
    public static void showKeyboard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not made directly by the user, so the system may
        // decline to show the keyboard.
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The display density, pixels per dp.
     */
    public static float getDensity() {
        // Reads the system resources rather than a context's, so it needs no Context; for example,
        // 2.0 means 1 dp is 2 px.
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
