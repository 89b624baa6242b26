/*
 * Writes info, warning and error messages to Android's log under the tag "Rx-Mvp"; each level
 * returns early when its static flag is false, and all three flags start true.
 */
package com.welvenix.modernblindbox.utils;

import android.util.Log;

public class Logger {
    private static boolean errorEnabled = true;
    private static boolean warnEnabled = true;
    private static boolean infoEnabled = true;

    public static void logInfo(String msg) {
        if (!infoEnabled) {
            return;
        }
        Log.i("Rx-Mvp", msg);
    }

    public static void logWarn(String msg) {
        if (!warnEnabled) {
            return;
        }
        Log.w("Rx-Mvp", msg);
    }

    public static void logError(String msg) {
        if (!errorEnabled) {
            return;
        }
        Log.e("Rx-Mvp", msg);
    }
}
