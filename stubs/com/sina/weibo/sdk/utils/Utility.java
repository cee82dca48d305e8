/*
 * Stand-in for the Weibo SDK's Utility (a share and sign-in service that can't be had here).
 */
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public final class Utility {

    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
