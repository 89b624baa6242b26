/*
 * Runs one ApiCall on a new background thread and delivers the answer to an ApiObserver on the
 * main thread unless the request was disposed first. Disposal comes from the Disposable's dispose
 * or from the activity reaching the bound lifecycle event, watched by an observer that subscribe
 * adds and delivery removes. A code equal to ApiRequest.SUCCESS goes to onRequestSuccess, any
 * other to onRequestError, both with the message wrapped in ApiResponse.
 */
package com.welvenix.modernblindbox.network.helper;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.welvenix.modernblindbox.network.api.ApiCall;
import com.welvenix.modernblindbox.network.response.ApiResponse;
import com.welvenix.modernblindbox.presenter.ApiRequest;

import io.reactivex.disposables.Disposable;

/**
 * 发出一次请求，结果只在界面到达给定的生命周期事件之前送回
 */
public class HttpRequestHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final ApiCall call;
    private final FragmentActivity activity;
    private final String path;
    private final LifecycleEventObserver observer;
    /**
     * Checked only when the answer arrives; setting it does not stop the thread or the network
     * call.
     */
    private boolean disposed;

    private HttpRequestHelper(ApiCall call, FragmentActivity activity, final ActivityEvent event, String path) {
        this.call = call;
        this.activity = activity;
        this.path = path;
        observer = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event lifecycleEvent) {
                // Matches by name, e.g. ActivityEvent.DESTROY gives "ON_DESTROY", equal to
                // Lifecycle.Event.ON_DESTROY.
                if (lifecycleEvent.name().equals("ON_" + event.name())) {
                    disposed = true;
                }
            }
        };
    }

    public static HttpRequestHelper bindToLifecycle(ApiCall call, FragmentActivity activity, ActivityEvent event, String path) {
        return new HttpRequestHelper(call, activity, event, path);
    }

    public void subscribe(final ApiObserver apiObserver) {
        // Observers must be added on the main thread, so subscribe must be called there; a new
        // observer also receives events up to the current state, so binding to an event already
        // passed disposes the request at once.
        activity.getLifecycle().addObserver(observer);
        apiObserver.onRequestStart(new Disposable() {
            @Override
            public void dispose() {
                disposed = true;
            }

            @Override
            public boolean isDisposed() {
                return disposed;
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JSONObject answer = ApiRequest.post(call.path, call.params, call.token);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // Removed before the disposed check, so the activity drops the observer
                        // whether or not delivery happens.
                        activity.getLifecycle().removeObserver(observer);
                        if (disposed) {
                            return;
                        }
                        ApiResponse response = new ApiResponse(answer.getString("message"));
                        if (ApiRequest.SUCCESS.equals(answer.getString("code"))) {
                            apiObserver.onRequestSuccess(response, path);
                        } else {
                            apiObserver.onRequestError(response, path);
                        }
                    }
                });
            }
        }).start();
    }
}
