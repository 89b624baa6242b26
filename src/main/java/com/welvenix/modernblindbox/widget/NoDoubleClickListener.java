/*
 * Hands a click to onNoDoubleClick only when CommonUtils.isFastDoubleClick() says it isn't a quick
 * repeat; otherwise the click is dropped.
 */
package com.welvenix.modernblindbox.widget;

import android.view.View;

import com.welvenix.modernblindbox.utils.CommonUtils;

/**
 * 防止重复点击：300ms 内的再次点击不处理
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public abstract void onNoDoubleClick(View v);

    @Override
    public void onClick(View v) {
        if (!CommonUtils.isFastDoubleClick()) {
            onNoDoubleClick(v);
        }
    }
}
