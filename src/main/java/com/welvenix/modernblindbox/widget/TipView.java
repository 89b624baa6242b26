/*
 * Shows a count centred in a frame, for example as a badge. The number is a child TextView that
 * fills the frame and takes its text size, colour and starting text from the layout's attributes.
 * setText(int) then replaces that text with the count.
 */
package com.welvenix.modernblindbox.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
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
        // The layout's textSize, textColor and text, in the ascending order that the lookup needs.
        TypedArray a = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.textSize, android.R.attr.textColor, android.R.attr.text});
        // The size is applied only when the layout gives one, otherwise TextView's default stays;
        // getDimensionPixelSize returns pixels, hence the PX unit.
        if (a.hasValue(0)) {
            number.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(0, 0));
        }
        ColorStateList color = a.getColorStateList(1);
        if (color != null) {
            number.setTextColor(color);
        }
        CharSequence text = a.getText(2);
        // Without a text attribute the badge starts at "0".
        number.setText(text == null ? "0" : text);
        // The TypedArray must be recycled after its values are read.
        a.recycle();
        addView(number, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setText(int count) {
        number.setText(String.valueOf(count));
    }
}
