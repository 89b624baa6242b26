/*
 * Stores and reads one file path under the key "adfilePath" in the private "app" preferences;
 * getAdFilePath returns null until saveAdFilePath has stored a value.
 */
package com.welvenix.modernblindbox.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AdCacheUtils {
    public static void saveAdFilePath(Context context ,String filePath){
        SharedPreferences sp = context.getSharedPreferences("app",Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("adfilePath",filePath);
        // commit writes to disk before returning.
        edit.commit();
    }

    public static String getAdFilePath(Context context ){
        SharedPreferences sp = context.getSharedPreferences("app",Context.MODE_PRIVATE);
        return sp.getString("adfilePath",null);
    }

}
