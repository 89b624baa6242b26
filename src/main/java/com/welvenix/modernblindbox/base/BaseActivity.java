/*
 * Gives every screen one start-up order: inflate the layout from getLayoutId, bind annotated
 * views, register with AppManager, then call initData before initView, so data prepared in
 * initData is ready when initView runs. On destroy the activity leaves AppManager's stack and its
 * bindings are released before the framework teardown, so bound fields are null afterwards.
 */
package com.welvenix.modernblindbox.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvenix.modernblindbox.callback.AddressView;
import com.welvenix.modernblindbox.manager.AppManager;

/**
 * 所有界面的基类：设置布局、绑定控件、加入界面栈，先 initData 再 initView
 */
public abstract class BaseActivity extends FragmentActivity implements AddressView {
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        initData();
        initView();
    }

    /**
     * Empty default, so a subclass overrides onResult only when it needs the result.
     */
    @Override
    public void onResult(String code, String data, String path) {
    }

    public void hideKeyboard() {
        // Does nothing when no view holds focus.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        unbinder.unbind();
        super.onDestroy();
    }
}
