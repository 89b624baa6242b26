package com.welvenix.modernblindbox.network.helper;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import c.i.a.d.a_2;

import com.alibaba.fastjson.JSONObject;
import com.welvenix.modernblindbox.network.api.ApiCall;
import com.welvenix.modernblindbox.network.response.ApiResponse;
import com.welvenix.modernblindbox.presenter.ApiRequest;

import d.a.b0.b_2;

/**
 * 发出一次请求，结果只在界面到达给定的生命周期事件之前送回
 */
public class HttpRequestHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final ApiCall call;
    private final FragmentActivity activity;
    private final String path;
    private final LifecycleEventObserver observer;
    private boolean disposed;

    private HttpRequestHelper(ApiCall call, FragmentActivity activity, final a_2 event, String path) {
        this.call = call;
        this.activity = activity;
        this.path = path;
        observer = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event lifecycleEvent) {
                if (lifecycleEvent.name().equals("ON_" + event.name())) {
                    disposed = true;
                }
            }
        };
    }

    public static HttpRequestHelper bindToLifecycle(ApiCall call, FragmentActivity activity, a_2 event, String path) {
        return new HttpRequestHelper(call, activity, event, path);
    }

    public void subscribe(final ApiObserver apiObserver) {
        activity.getLifecycle().addObserver(observer);
        apiObserver.onRequestStart(new b_2() {
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JSONObject answer = ApiRequest.post(call.path, call.params, call.token);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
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
