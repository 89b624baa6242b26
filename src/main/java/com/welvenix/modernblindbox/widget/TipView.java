package com.welvenix.modernblindbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 显示一个数量的角标
 */
public class TipView extends FrameLayout {
    private final TextView number;

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        number = new TextView(context);
        number.setGravity(Gravity.CENTER);
        number.setText("0");
        addView(number, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setText(int count) {
        number.setText(String.valueOf(count));
    }
}
