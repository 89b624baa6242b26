/*
 * Sets the process-wide static context when the app starts and starts Fresco with the pipeline
 * settings from FrescoConfig; appConfig is a shared slot for the user's config.
 */
package com.welvenix.modernblindbox;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.welvenix.modernblindbox.database.AppConfigPB;
import com.welvenix.modernblindbox.image.FrescoConfig;

/**
 * 应用入口：保存全局的应用上下文和用户配置，启动图片加载
 */
public class MyApplication extends Application {
    public static Context context;
    public static AppConfigPB appConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Fresco.initialize(this, FrescoConfig.getPipelineConfig(this));
    }
}
