/*
 * A dialog showing only a progress bar in the AlphaDialogStyle theme; touches outside it do not
 * close it.
 */
package com.welvenix.modernblindbox.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.welvenix.modernblindbox.R;

/**
 * 请求进行中显示的加载框
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.AlphaDialogStyle);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}
