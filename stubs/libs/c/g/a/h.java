package c.g.a;

import android.os.SystemProperties;

/** Stand-in for ImmersionBar's OSUtils under the obfuscated name the code uses. */
public class h {
    /** Whether the system is Huawei's EMUI 3.1 (false on this host). */
    public static boolean g() {
        String emui = SystemProperties.get("ro.build.version.emui", "");
        return emui.contains("EmotionUI_3.1") || emui.equals("EmotionUI 3");
    }
}
