/*
 * Broadcast receiver whose onReceive does nothing, so any delivered intent has no effect.
 */
package com.welvenix.modernblindbox.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
