/*
 * A WebView with JavaScript on whose plain WebViewClient keeps clicked links loading inside this
 * view; loadPageUrl just calls loadUrl.
 */
package com.welvenix.modernblindbox.mywebview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 在本控件内打开链接的 WebView
 */
public class MyWebView extends WebView {

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    public void loadPageUrl(String url) {
        loadUrl(url);
    }
}
