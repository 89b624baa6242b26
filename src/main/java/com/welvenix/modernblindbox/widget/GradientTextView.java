/*
 * Paints its text with a left-to-right gradient between two colours. onLayout builds the shader
 * across the current width, and setGradientColors requests a layout so the shader is built again
 * with the new colours.
 */
package com.welvenix.modernblindbox.widget;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 文字颜色从左到右渐变的 TextView
 */
public class GradientTextView extends TextView {
    private int startColor;
    private int endColor;

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both ends start as the layout's text colour, so the gradient is flat until
        // setGradientColors is called.
        startColor = endColor = getCurrentTextColor();
    }

    public void setGradientColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        setTextColor(startColor);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The shader spans the view's full width, so it is rebuilt here each time a layout runs.
        getPaint().setShader(new LinearGradient(0, 0, getWidth(), 0, startColor, endColor, Shader.TileMode.CLAMP));
    }
}
