/*
 * Drives ScaleRotateHandler with a single-finger down, move and up built by MotionEvent.obtain,
 * and records each listener callback as a string so the whole callback sequence is checked by one
 * assertion.
 */
package com.welvenix.modernblindbox.gesture;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScaleRotateHandlerTest {

    @Test
    public void aFingerDownBeginsTheTransformAndLiftingItEndsIt() {
        final List<String> calls = new ArrayList<>();
        ScaleRotateHandler handler = ScaleRotateHandler.create();
        handler.setListener(new ScaleRotateHandler.TransformListener() {
            @Override
            public void onTransformBegin(ScaleRotateHandler gest) {
                calls.add("begin");
            }

            @Override
            public void onTransformUpdate(ScaleRotateHandler gest) {
                calls.add("update " + gest.getDeltaX());
            }

            @Override
            public void onTransformEnd(ScaleRotateHandler gest) {
                calls.add("end");
            }
        });
        // The finger goes down at x 10, moves to x 40 on the same y, then lifts at that point.
        handler.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        handler.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 40, 10, 0));
        handler.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 40, 10, 0));
        // The one update reports a delta of 40 - 10 = 30. Lifting at the last point adds no
        // further update before end.
        assertEquals("[begin, update 30.0, end]", calls.toString());
    }
}
