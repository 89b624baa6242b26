/*
 * Hands out CommonLog instances; the no-argument form reuses one shared instance and resets its
 * tag on every call.
 */
package com.welvenix.modernblindbox.database;

public class LogFactory {
    private static CommonLog log;
    private static final String TAG = "CommonLog";

    public static CommonLog createLog(String tag) {
        CommonLog log = new CommonLog();
        log.setTag(tag);
        return log;
    }

    public static CommonLog createLog() {
        if (log == null) {
            log = new CommonLog();
        }
        // The tag is set on every call, not only on creation.
        log.setTag(TAG);
        return log;
    }
}
