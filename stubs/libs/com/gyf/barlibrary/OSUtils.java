package com.gyf.barlibrary;

import android.os.SystemProperties;

/** Stand-in for ImmersionBar's OSUtils. */
public class OSUtils {
    /** Whether the system is Huawei's EMUI 3.1 (false on this host). */
    public static boolean isEMUI3_1() {
        String emui = SystemProperties.get("ro.build.version.emui", "");
        return emui.contains("EmotionUI_3.1") || emui.equals("EmotionUI 3");
    }
}
