/*
 * Downloads the splash-screen ad image named in the intent into the app data folder and records it
 * for the next launch. IntentService handles each intent on its worker thread, one at a time.
 */
package com.welvenix.modernblindbox.utils;

import android.app.IntentService;
import android.content.Intent;

import com.welvenix.modernblindbox.storage.PathConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 后台下载启动页广告图，保存文件路径和图片地址，下次启动时显示
 */
public class ADIntentService extends IntentService {

    public ADIntentService() {
        super("ADIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra("downUrl");
        File file = new File(PathConfig.appDataPath, intent.getStringExtra("name"));
        try {
            // Creates the folder first, because FileOutputStream fails when it is missing.
            file.getParentFile().mkdirs();
            InputStream in = new URL(url).openStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            // The path and the "ad_url" value are saved only after the whole image is written; a
            // failed download saves neither and is only logged.
            AdCacheUtils.saveAdFilePath(this, file.getAbsolutePath());
            EventTracker.putString("ad_url", url);
        } catch (Exception e) {
            Logger.logError("ad download failed: " + e);
        }
    }
}
