/*
 * Builds the app's data directory path under external storage.
 */
package com.welvenix.modernblindbox.storage;

import android.os.Environment;

import com.welvenix.modernblindbox.MyApplication;

public class PathConfig {
    /**
     * Computed once at class load, so MyApplication.context must already be set.
     */
    public final static String appDataPath = ((Environment.getExternalStorageDirectory()) + "/Android/data/" + (MyApplication.context.getPackageName()) + "/TideBox/");
}
