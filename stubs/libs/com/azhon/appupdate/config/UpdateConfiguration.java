package com.azhon.appupdate.config;

/**
 * Stand-in for AppUpdate's UpdateConfiguration (no registry serves it): a plain record of the
 * settings, read by the DownloadManager.
 */
public class UpdateConfiguration {
    public boolean enableLog;
    public boolean jumpInstallPage;
    /** Colour of the prompt's update button; -1 keeps the default. */
    public int buttonTextColor = -1;
    public boolean showNotification;
    public boolean showBackgroundToast;
    public boolean forcedUpgrade;

    public UpdateConfiguration setEnableLog(boolean enable) {
        enableLog = enable;
        return this;
    }

    public UpdateConfiguration setJumpInstallPage(boolean jump) {
        jumpInstallPage = jump;
        return this;
    }

    public UpdateConfiguration setDialogButtonTextColor(int color) {
        buttonTextColor = color;
        return this;
    }

    public UpdateConfiguration setShowNotification(boolean show) {
        showNotification = show;
        return this;
    }

    public UpdateConfiguration setShowBgdToast(boolean show) {
        showBackgroundToast = show;
        return this;
    }

    public UpdateConfiguration setForcedUpgrade(boolean forced) {
        forcedUpgrade = forced;
        return this;
    }
}
