/*
 * Measures to the exact size its parent offers, ignoring the video's aspect ratio, so the picture
 * stretches to fill; an UNSPECIFIED spec gives 0.
 */
package com.welvenix.modernblindbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 铺满父布局的 VideoView，不按视频比例缩放
 */
public class FullVideoView extends VideoView {

    public FullVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
