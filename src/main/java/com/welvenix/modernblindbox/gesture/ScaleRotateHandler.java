/*
 * Turns the raw pointer positions of a TwoFingerGestureDetector into transform values: scale,
 * rotation in radians, and translation of the finger centroid. Each value is measured from the
 * gesture's start positions. The handler registers itself as the detector's listener and relays
 * begin, update and end to its own TransformListener, passing itself so the listener can read the
 * getters. commit makes the current positions the new baseline, so later values are measured from
 * there.
 */
package com.welvenix.modernblindbox.gesture;

import android.view.MotionEvent;

public class ScaleRotateHandler implements TwoFingerGestureDetector.GestureListener {
	public interface TransformListener {
		void onTransformBegin(ScaleRotateHandler gest);
		void onTransformUpdate(ScaleRotateHandler gest);
		void onTransformEnd(ScaleRotateHandler gest);
	}

	private final TwoFingerGestureDetector	detector;
	private TransformListener listener = null;

	/**
	 * Replaces any listener already set on the detector, because this handler must receive its
	 * callbacks.
	 */
	public ScaleRotateHandler(TwoFingerGestureDetector def) {
		detector = def;
		detector.setListener(this);
	}

	public static ScaleRotateHandler create() {
		return new ScaleRotateHandler(TwoFingerGestureDetector.create());
	}

	public void setListener(TransformListener l) {
		listener = l;
	}

	/**
	 * Ratio of the current finger distance to the starting distance, for example 150 px apart now
	 * against 100 px at the start gives 1.5. With fewer than two fingers it returns the neutral
	 * value 1.
	 */
	public float getScale() {
		if (detector.getPointerCount() < 2)
			return 1.0f;
		float dx1 = detector.getStartX()[1] - detector.getStartX()[0];
		float dy1 = detector.getStartY()[1] - detector.getStartY()[0];
		float dx2 = detector.getCurrentX()[1] - detector.getCurrentX()[0];
		float dy2 = detector.getCurrentY()[1] - detector.getCurrentY()[0];
		float start_length = (float) Math.hypot(dx1, dy1);
		float current_length = (float) Math.hypot(dx2, dy2);
		return current_length / start_length;
	}

	/**
	 * Difference of the atan2 angles of the finger-to-finger vector. For example, a start vector
	 * of (100,0) and a current vector of (0,100) give π/2. The result is not wrapped into [-π, π].
	 */
	public float getRotation() {
		if (detector.getPointerCount() < 2)
			return 0.0f;
		float dx1 = detector.getStartX()[1] - detector.getStartX()[0];
		float dy1 = detector.getStartY()[1] - detector.getStartY()[0];
		float dx2 = detector.getCurrentX()[1] - detector.getCurrentX()[0];
		float dy2 = detector.getCurrentY()[1] - detector.getCurrentY()[0];
		float old_angle = (float) Math.atan2(dy1, dx1);
		float new_angle = (float) Math.atan2(dy2, dx2);
		return new_angle - old_angle;
	}

	/**
	 * Averages only the first count entries, because slots beyond the pointer count hold stale
	 * data; a count of 0 yields 0.
	 */
	private float average(float[] values, int count) {
		float sum = 0.0f;
		for (int vi = 0; vi < count; vi++)
			sum += values[vi];
		return count > 0 ? sum / count : 0.0f;
	}

	/**
	 * Centroid movement since the start; with one finger this is simply that finger's movement.
	 */
	public float getDeltaX() {
		return average(detector.getCurrentX(), detector.getPointerCount())
			- average(detector.getStartX(), detector.getPointerCount());
	}

	public float getDeltaY() {
		return average(detector.getCurrentY(), detector.getPointerCount())
			- average(detector.getStartY(), detector.getPointerCount());
	}

	public void reset() {
		detector.reset();
	}

	/**
	 * Re-baselines through the detector, which sends an end and then a begin, so scale returns to
	 * 1 and rotation and deltas return to 0.
	 */
	public void commit() {
		detector.rebase();
	}

	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event);
	}

	@Override
	public void onGestureBegin(TwoFingerGestureDetector gest) {
		if (listener != null) {
			listener.onTransformBegin(this);
		}
	}

	@Override
	public void onGestureEnd(TwoFingerGestureDetector gest) {
		if (listener != null) {
			listener.onTransformEnd(this);
		}
	}

	@Override
	public void onGestureUpdate(TwoFingerGestureDetector gest) {
		if (listener != null) {
			listener.onTransformUpdate(this);
		}
	}

	/**
	 * Centroid of the starting positions, usable as the pivot for the scale and rotation.
	 */
	public float getStartCenterX() {
		return average(detector.getStartX(), detector.getPointerCount());
	}

	public float getStartCenterY() {
		return average(detector.getStartY(), detector.getPointerCount());
	}
}
