package com.azhon.appupdate.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.azhon.appupdate.config.UpdateConfiguration;

/**
 * Stand-in for AppUpdate's DownloadManager (no registry serves it): download() prompts with the
 * version name, size and notes (no cancel when the update is forced) and hands the download to the
 * platform's DownloadManager.
 */
public class DownloadManager {
    private final Context context;
    private String apkName = "update.apk";
    private String apkUrl = "";
    private UpdateConfiguration config = new UpdateConfiguration();
    private int smallIcon;
    private String versionName = "";
    private int versionCode;
    private String description = "";
    private String size = "";
    private String md5 = "";

    private DownloadManager(Context context) {
        this.context = context;
    }

    /** A manager for this context. */
    public static DownloadManager getInstance(Context context) {
        // Each call here builds a new manager, whereas AppUpdate's getInstance keeps and returns
        // one shared manager. So settings made through an earlier call carry over there but not
        // here.
        return new DownloadManager(context);
    }

    public DownloadManager setApkName(String name) {
        apkName = name;
        return this;
    }

    public DownloadManager setApkUrl(String url) {
        apkUrl = url;
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        config = configuration;
        return this;
    }

    public DownloadManager setSmallIcon(int icon) {
        smallIcon = icon;
        return this;
    }

    public DownloadManager setApkVersionName(String name) {
        versionName = name;
        return this;
    }

    public DownloadManager setApkVersionCode(int code) {
        versionCode = code;
        return this;
    }

    public DownloadManager setApkDescription(String text) {
        description = text;
        return this;
    }

    public DownloadManager setApkSize(String apkSize) {
        size = apkSize;
        return this;
    }

    public DownloadManager setApkMD5(String apkMd5) {
        md5 = apkMd5;
        return this;
    }

    /** Asks first, then hands the download on. */
    public void download() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + versionName)
                .setMessage("大小：" + size + "\n\n" + description)
                .setCancelable(!config.forcedUpgrade)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startDownload();
                    }
                });
        if (!config.forcedUpgrade) {
            builder.setNegativeButton("以后再说", null);
        }
        AlertDialog dialog = builder.show();
        if (config.buttonTextColor != -1) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(config.buttonTextColor);
        }
    }

    private void startDownload() {
        android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(Uri.parse(apkUrl))
                .setTitle(apkName)
                .setDescription(versionName)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(config.showNotification
                        ? android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                        : android.app.DownloadManager.Request.VISIBILITY_VISIBLE)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, apkName);
        long id = ((android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        if (config.enableLog) {
            Log.d("AppUpdate", "download " + id + ": " + apkUrl + " (version " + versionCode + ", md5 " + md5
                    + ", icon " + smallIcon + ")");
        }
        if (config.showBackgroundToast) {
            Toast.makeText(context, "正在后台下载新版本", Toast.LENGTH_SHORT).show();
        }
    }
}
