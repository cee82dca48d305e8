package com.teltedor.ijiajia.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DensityUtils {

    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
