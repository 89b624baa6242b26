package com.welvenix.modernblindbox.database;

import android.util.Log;

/**
 * Error log with a settable tag, handed out by LogFactory.
 */
public class CommonLog {
    private String tag = "CommonLog";

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void error(Exception e) {
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }
}
