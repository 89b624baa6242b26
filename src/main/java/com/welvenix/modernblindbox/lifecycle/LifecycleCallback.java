package com.welvenix.modernblindbox.lifecycle;

/**
 * Activity lifecycle events, passed on by HeadActivity to the presenter that registered itself.
 */
public interface LifecycleCallback {
    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
