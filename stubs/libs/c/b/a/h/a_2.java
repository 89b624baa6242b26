package c.b.a.h;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

/**
 * Stand-in for AppUpdate's DownloadManager under the obfuscated name the code uses (no registry
 * serves it): a() prompts with the version name, size and notes (no cancel when the update is
 * forced) and hands the download to the platform's DownloadManager.
 */
public class a_2 {
    private final Context context;
    private String apkName = "update.apk";
    private String apkUrl = "";
    private com.azhon.appupdate.config.a_2 config = new com.azhon.appupdate.config.a_2();
    private int smallIcon;
    private String versionName = "";
    private int versionCode;
    private String description = "";
    private String size = "";
    private String md5 = "";

    private a_2(Context context) {
        this.context = context;
    }

    /** getInstance: a manager for this context. */
    public static a_2 a(Context context) {
        return new a_2(context);
    }

    /** setApkName. */
    public a_2 c(String name) {
        apkName = name;
        return this;
    }

    /** setApkUrl. */
    public a_2 e(String url) {
        apkUrl = url;
        return this;
    }

    /** setConfiguration. */
    public a_2 a(com.azhon.appupdate.config.a_2 configuration) {
        config = configuration;
        return this;
    }

    /** setSmallIcon. */
    public a_2 b(int icon) {
        smallIcon = icon;
        return this;
    }

    /** setApkVersionName. */
    public a_2 f(String name) {
        versionName = name;
        return this;
    }

    /** setApkVersionCode. */
    public a_2 a(int code) {
        versionCode = code;
        return this;
    }

    /** setApkDescription. */
    public a_2 a(String text) {
        description = text;
        return this;
    }

    /** setApkSize. */
    public a_2 d(String apkSize) {
        size = apkSize;
        return this;
    }

    /** setApkMD5. */
    public a_2 b(String apkMd5) {
        md5 = apkMd5;
        return this;
    }

    /** download: asks first, then hands the download on. */
    public void a() {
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
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl))
                .setTitle(apkName)
                .setDescription(versionName)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(config.showNotification
                        ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                        : DownloadManager.Request.VISIBILITY_VISIBLE)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, apkName);
        long id = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        if (config.enableLog) {
            Log.d("AppUpdate", "download " + id + ": " + apkUrl + " (version " + versionCode + ", md5 " + md5
                    + ", icon " + smallIcon + ")");
        }
        if (config.showBackgroundToast) {
            Toast.makeText(context, "正在后台下载新版本", Toast.LENGTH_SHORT).show();
        }
    }
}
