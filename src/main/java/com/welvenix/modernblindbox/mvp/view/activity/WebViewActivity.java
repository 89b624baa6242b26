/*
 * Shows either a remote page or an HTML string in MyWebView, titled from the intent. initData
 * picks the content: a non-empty url extra wins over html_text. A type extra of lookRule also
 * requests rule HTML, and onResult loads a successful non-empty reply into the same view,
 * replacing what was shown.
 */
package com.welvenix.modernblindbox.mvp.view.activity;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import butterknife.BindView;

import com.welvenix.modernblindbox.R;
import com.welvenix.modernblindbox.base.HeadActivity;
import com.welvenix.modernblindbox.mywebview.MyWebView;
import com.welvenix.modernblindbox.presenter.ApiRequest;
import com.welvenix.modernblindbox.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：网页展示
 * <p>
 */
public class WebViewActivity extends HeadActivity {

    @BindView(R.id.webview)
    MyWebView webview;

    private String title = "标题";
    private String url = "https://www.baidu.com";
    private String type = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager mg = this.getWindowManager();
        Display display = mg.getDefaultDisplay();
        display.getMetrics(metrics);
        // Screens above 240 dpi get a default font size of 40; at 240 dpi or below the web view's
        // own default stays.
        if(metrics.densityDpi>240){
            webview.getSettings().setDefaultFontSize(40);
        }
        if (!CommonUtils.isEmpty(getIntent().getStringExtra("title"))){
            title = getIntent().getStringExtra("title");
        }
        // Without a non-empty title extra the field's default title is used.
        titleBar.setTitle(title);
        if (!CommonUtils.isEmpty(getIntent().getStringExtra("url"))){
            url = getIntent().getStringExtra("url");
            webview.loadPageUrl(url);
        } else if (!CommonUtils.isEmpty(getIntent().getStringExtra("html_text"))){
            String text = getIntent().getStringExtra("html_text");
            // With a null base URL the string is loaded against about:blank, so relative links in
            // it resolve against no site.
            webview.loadDataWithBaseURL(null, text,"text/html", "UTF-8",null);
        }
        if (!CommonUtils.isEmpty(getIntent().getStringExtra("type"))){
            type = getIntent().getStringExtra("type");
            if (type.equals("lookRule")){//查看规则
                Map<String, String> params = new HashMap<String, String>();
                // The rule request carries no parameters; its reply arrives in onResult.
                new ApiRequest(WebViewActivity.this, WebViewActivity.this).request(params, "app/index/get/rule/detail");
            }
        }
    }

    @Override
    public void onResult(String status, String response, String apiPath) {
        if (status.equals("0")) {//请求成功
            if (apiPath.equals("app/index/get/rule/detail")){//查看规则
                // An empty response keeps whatever the view already shows.
                if (!CommonUtils.isEmpty(response)){

                    webview.loadDataWithBaseURL(null, response,"text/html", "UTF-8",null);

                }
            }
        }
    }
}
