/*
 * Callbacks HttpRequestHelper calls on the main thread: start with a Disposable that cancels
 * delivery, then success or error with the request path.
 */
package com.welvenix.modernblindbox.network.helper;

import com.welvenix.modernblindbox.network.response.ApiResponse;

import io.reactivex.disposables.Disposable;

/**
 * 接收一次请求的开始、成功和失败，均在主线程
 */
public abstract class ApiObserver {

    protected abstract void onRequestStart(Disposable disposable);

    protected abstract void onRequestSuccess(Object apiResponse, String path);

    protected abstract void onRequestError(ApiResponse errorResponse, String path);
}
