/*
 * Keeps open activities on one process-wide stack so they can be finished together or the whole
 * app shut down. getInstance creates the single instance lazily, and its constructor also creates
 * the shared stack, so every call must go through getInstance.
 */
package com.welvenix.modernblindbox.manager;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Process;

import java.util.Stack;

public class AppManager {
    private static AppManager instance;
    /**
     * Newest activity sits on top. The field is static but is only created by the private
     * constructor.
     */
    private static Stack<Activity> activities;

    private AppManager() {
        activities = new Stack<>();
    }


    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }


    public void addActivity(Activity activity) {
        activities.push(activity);
    }


    /**
     * Pops from the top, so activities finish newest first and the stack ends up empty.
     */
    public void finishAll() {
        while (!activities.isEmpty()) {
            activities.pop().finish();
        }
    }


    /**
     * Finishes the tracked activities, asks the activity manager to restart the package, cancels
     * every notification, then kills this process. An exception stops the remaining steps and is
     * ignored.
     */
    public void exitApp(Context context) {
        try {
            finishAll();
            ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.restartPackage(context.getPackageName());
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
            Process.killProcess(Process.myPid());
        } catch (Exception e) {

        }
    }


    /**
     * Pops when the activity is on top; otherwise removes its first match anywhere in the stack.
     * No match leaves the stack unchanged.
     */
    public void removeActivity(Activity activity) {
        if (activities.size() > 0 && activity == activities.peek()) {
            activities.pop();
        } else {
            activities.remove(activity);
        }
    }


}
