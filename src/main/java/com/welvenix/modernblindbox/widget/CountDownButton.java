/*
 * A text button that is disabled while a 60-second countdown runs, showing the seconds left, and
 * is enabled again at the end.
 */
package com.welvenix.modernblindbox.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 获取验证码的倒计时按钮：倒计时 60 秒内不可点击
 */
public class CountDownButton extends TextView {
    private static final long SECONDS = 60;
    private CountDownTimer timer;

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown() {
        // Cancels an earlier countdown, so two timers never update the text at once.
        if (timer != null) {
            timer.cancel();
        }
        setEnabled(false);
        timer = new CountDownTimer(SECONDS * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so for example 59,400 ms left shows 60s and no 0s appears before
                // onFinish.
                setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                setEnabled(true);
                setText("重新获取");
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so it doesn't keep updating a view that has left the window.
        if (timer != null) {
            timer.cancel();
        }
    }
}
