/*
 * Static settings with no instances, so every part of the process reads and writes the same
 * values.
 */
package com.teltedor.ijiajia.model;

/**
 * Process-wide settings: the debug switch and the current city.
 */
public class AppConfig {

    /** Logging switch; cleared when the app is not debuggable. */
    public static boolean debugMode = true;

    /** The current city and the flags restored at start from the "ijiajia" preferences. */
    public static class CityInfo {
        /**
         * 0 until assigned, like any static int.
         */
        public static int cityId;
        public static String cityName;
        /** The last run crashed and left a report. */
        public static boolean exceptionFlag;
        public static boolean msgPushEnabled;
    }
}
