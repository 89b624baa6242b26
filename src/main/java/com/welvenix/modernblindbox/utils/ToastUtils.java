/*
 * Shows toasts through one shared Toast built on the application context; later calls reuse it
 * with new text and duration, so a new message replaces the one shown.
 */
package com.welvenix.modernblindbox.utils;

import android.widget.Toast;

import com.welvenix.modernblindbox.MyApplication;

public class ToastUtils {

    private static Toast toast;

    public static void showToast(int resId) {
        showToast(MyApplication.context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(String msg, int duration) {
        // Strings that CommonUtils.isEmpty treats as empty, such as "0" or "false", are never
        // shown.
        if (CommonUtils.isEmpty(msg)) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(MyApplication.context, msg, duration);
        } else {
            toast.setText(msg);
            toast.setDuration(duration);

        }
        toast.show();
    }

}
