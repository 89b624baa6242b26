package com.azhon.appupdate.config;

/**
 * Stand-in for AppUpdate's UpdateConfiguration under the obfuscated name the code uses (no
 * registry serves it): a plain record of the settings, read by c.b.a.h.a_2.
 */
public class a_2 {
    public boolean enableLog;
    public boolean jumpInstallPage;
    /** Colour of the prompt's update button; -1 keeps the default. */
    public int buttonTextColor = -1;
    public boolean showNotification;
    public boolean showBackgroundToast;
    public boolean forcedUpgrade;

    /** enableLog. */
    public a_2 a(boolean enable) {
        enableLog = enable;
        return this;
    }

    /** jumpInstallPage. */
    public a_2 c(boolean jump) {
        jumpInstallPage = jump;
        return this;
    }

    /** setDialogButtonTextColor. */
    public a_2 a(int color) {
        buttonTextColor = color;
        return this;
    }

    /** setShowNotification. */
    public a_2 e(boolean show) {
        showNotification = show;
        return this;
    }

    /** setShowBgdToast. */
    public a_2 d(boolean show) {
        showBackgroundToast = show;
        return this;
    }

    /** setForcedUpgrade. */
    public a_2 b(boolean forced) {
        forcedUpgrade = forced;
        return this;
    }
}
