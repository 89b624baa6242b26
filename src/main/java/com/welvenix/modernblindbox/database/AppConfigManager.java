/*
 * Lazily builds and caches the app-wide config on MyApplication, initialising it from
 * MyApplication.context on first request.
 */
package com.welvenix.modernblindbox.database;

import com.welvenix.modernblindbox.MyApplication;

@SuppressWarnings("all")
public class AppConfigManager {

    public static AppConfigPB getInitedAppConfig() {
        if (MyApplication.appConfig == null) {
            AppConfigPB pb = new AppConfigPB();
            pb.init(MyApplication.context);
            MyApplication.appConfig = pb;
        }
        return MyApplication.appConfig;
    }
}
