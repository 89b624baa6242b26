package com.welvenix.modernblindbox.manager;

import com.welvenix.modernblindbox.MyApplication;

/**
 * 登录状态的变化
 */
public class SessionManager {
    private static SessionManager instance;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /**
     * Drops the cached user config, so the next reader loads the cleared one from storage.
     */
    public void notifyLogout() {
        MyApplication.appConfig = null;
    }
}
