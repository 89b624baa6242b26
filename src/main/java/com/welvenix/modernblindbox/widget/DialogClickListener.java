package com.welvenix.modernblindbox.widget;

import android.view.View;

/**
 * 对话框按钮的点击回调
 */
public interface DialogClickListener extends View.OnClickListener {
}
