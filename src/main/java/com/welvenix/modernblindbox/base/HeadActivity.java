/*
 * Wraps each screen's layout in a vertical LinearLayout with an ActionBar on top, whose left
 * container triggers back navigation, and forwards lifecycle events to one registered
 * LifecycleCallback. The config, status-bar helper and context are set before
 * BaseActivity.onCreate so initData and initView can use them. setContentView, called from
 * BaseActivity.onCreate, builds the title bar before ButterKnife binds views.
 */
package com.welvenix.modernblindbox.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.welvenix.modernblindbox.database.AppConfigManager;
import com.welvenix.modernblindbox.database.AppConfigPB;
import com.welvenix.modernblindbox.lifecycle.LifecycleCallback;
import com.welvenix.modernblindbox.widget.ActionBar;

/**
 * 带标题栏的界面：标题栏在布局之上，返回键关闭界面；生命周期转给注册的回调
 */
public abstract class HeadActivity extends BaseActivity {
    protected ActionBar titleBar;
    protected AppConfigPB appConfig;
    protected ImmersionBar statusBar;
    protected Context mContext;
    private LifecycleCallback lifecycleCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        appConfig = AppConfigManager.getInitedAppConfig();
        statusBar = ImmersionBar.with(this);
        super.onCreate(savedInstanceState);
        // Runs after initData and initView, so a callback registered there still gets onCreate;
        // one registered later misses it.
        if (lifecycleCallback != null) {
            lifecycleCallback.onCreate();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new ActionBar(this, null);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inflating into root appends the page below the title bar.
        getLayoutInflater().inflate(layoutResID, root);
        titleBar.mLeftContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        super.setContentView(root);
    }

    /**
     * Holds one callback; a new call replaces the previous one, and null stops forwarding.
     */
    public void setLifecycleCallback(LifecycleCallback lifecycleCallback) {
        this.lifecycleCallback = lifecycleCallback;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (lifecycleCallback != null) {
            lifecycleCallback.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (lifecycleCallback != null) {
            lifecycleCallback.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (lifecycleCallback != null) {
            lifecycleCallback.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (lifecycleCallback != null) {
            lifecycleCallback.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, so the activity is already off AppManager's stack and
        // unbound when the callback's onDestroy runs.
        super.onDestroy();
        if (lifecycleCallback != null) {
            lifecycleCallback.onDestroy();
        }
    }
}
