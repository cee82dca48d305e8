/*
 * Shows short toasts through one static Toast reused across calls, so each new message replaces
 * the shown text rather than queuing; a null context or empty text is ignored.
 */
package com.teltedor.ijiajia.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {
    private static Toast toast;

    public static void show(Context context, CharSequence message) {
        if (context != null && !TextUtils.isEmpty(message)) {
            if (toast == null) {
                toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            } else {
                toast.setText(message);
            }
            toast.show();
        }
    }
}
