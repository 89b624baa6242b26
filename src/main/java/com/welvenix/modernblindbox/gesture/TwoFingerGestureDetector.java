/*
 * Tracks up to two touch pointers from MotionEvents, storing a start and a current position for
 * each slot. It notifies a GestureListener when a gesture begins, updates and ends. Every down or
 * up action ends the running gesture, re-records the pointers with start equal to current, and
 * begins a new gesture if any finger remains. Move events refresh only the current positions and
 * emit an update. The getters return the internal arrays themselves, so callers see live values.
 */
package com.welvenix.modernblindbox.gesture;

import android.view.MotionEvent;

public class TwoFingerGestureDetector {
	public interface GestureListener {
		void onGestureBegin(TwoFingerGestureDetector detector);
		void onGestureUpdate(TwoFingerGestureDetector detector);
		void onGestureEnd(TwoFingerGestureDetector detector);
	}

	/**
	 * Guards beginGesture and endGesture so that listeners never receive two begins or two ends in
	 * a row.
	 */
	private boolean tracking;
	/**
	 * Holds the MotionEvent pointer id per slot; -1 marks an empty slot.
	 */
	private final int[] pointerIds = new int[2];
	private int pointerCount;
	private final float[] startX = new float[2];
	private final float[] startY = new float[2];
	private final float[] currentX = new float[2];
	private final float[] currentY = new float[2];
	private GestureListener listener = null;

	public TwoFingerGestureDetector() {
		reset();
	}

	// overrideable in subclasses to add conditions for when to start
	protected boolean canStart() {
		return true;
	}

	private static int countActivePointers(MotionEvent event) {
		int result = event.getPointerCount();
		int action_code = event.getActionMasked();
		if (action_code == MotionEvent.ACTION_POINTER_UP
		    || action_code == MotionEvent.ACTION_UP)
			result--;

		return result;
	}

	/**
	 * Maps a slot number to an event pointer index while skipping the finger being lifted. For
	 * example, with three pointers and ACTION_POINTER_UP at index 0, slot 0 maps to 1 and slot 1
	 * maps to 2. When the slot runs past the available pointers it returns -1.
	 */
	private int findActivePointerIndex(MotionEvent event, int windex) {
		int	pointer_count = event.getPointerCount();
		int action_code = event.getActionMasked();
		int action_index = event.getActionIndex();

		/** Adjust the index for up codes because the lifted pointer won't be included **/
		if ((action_code == MotionEvent.ACTION_POINTER_UP
		     || action_code == MotionEvent.ACTION_UP)
		    && windex >= action_index)
			windex++;

		if (windex >= pointer_count)
			return -1;
		else
    			return windex;
	}

	/**
	 * Looks each slot up by pointer id rather than by index, because indices shift as fingers come
	 * and go; a slot whose id is absent keeps its last position.
	 */
	private void updatePositions(MotionEvent event) {
		for (int wi = 0; wi < 2; wi++) {
			int pi = event.findPointerIndex(pointerIds[wi]);
			if (pi != -1) {
				currentX[wi] = event.getX(pi);
				currentY[wi] = event.getY(pi);
			}
		}
	}

	/**
	 * Fills the slots from the lowest remaining pointer indices, so any fingers beyond the first
	 * two are ignored. Start and current are set to the same point.
	 */
	private void recordPointers(MotionEvent event) {
		pointerCount = 0;
		for (int wi = 0; wi < 2; wi++) {
			// Find the pointer for this finger, if it exists
			int pi = findActivePointerIndex(event, wi);
			if (pi == -1)
				pointerIds[wi] = -1;
			else {
				pointerIds[wi] = event.getPointerId(pi);
				currentX[wi] = startX[wi] = event.getX(pi);
				currentY[wi] = startY[wi] = event.getY(pi);
				pointerCount++;
			}
		}
	}

	public static TwoFingerGestureDetector create() {
		return new TwoFingerGestureDetector();
	}

	/**
	 * Notifies before raising the flag, whereas endGesture clears it before notifying, so a
	 * listener sees tracking false in both callbacks.
	 */
	private void beginGesture() {
		if (!tracking) {
			if (listener != null)
				listener.onGestureBegin(this);
			tracking = true;
		}
	}

	private void endGesture() {
		if (tracking) {
			tracking = false;
			if (listener != null)
				listener.onGestureEnd(this);
		}
	}

	public void setListener(GestureListener l) {
		listener = l;
	}

	public float[] getStartY() {
		return startY;
	}

	/**
	 * Clears state silently without calling onGestureEnd; the coordinate arrays keep their old
	 * values.
	 */
	public void reset() {
		tracking = false;
		pointerCount = 0;
		for (int wi = 0; wi < 2; wi++)
			pointerIds[wi] = -1;
	}

	/**
	 * Does nothing when no gesture is active; otherwise the end and the new begin bracket the copy
	 * of current into start.
	 */
	public void rebase() {
		if (!tracking)
			return;
		endGesture();
		for (int wi = 0; wi < 2; wi++) {
    			startX[wi] = currentX[wi];
			startY[wi] = currentY[wi];
		}
		beginGesture();
	}

	public float[] getCurrentY() {
		return currentY;
	}

	public int getPointerCount() {
		return pointerCount;
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		    case MotionEvent.ACTION_DOWN:
		    case MotionEvent.ACTION_UP:
		    case MotionEvent.ACTION_POINTER_DOWN:
		    case MotionEvent.ACTION_POINTER_UP:
			    countActivePointers(event);
			    endGesture();
			    // After the last finger lifts, the count is 0, so no new gesture begins.
			    recordPointers(event);
			    if (pointerCount > 0 && canStart())
					beginGesture();
			    break;
		    case MotionEvent.ACTION_MOVE:
			    updatePositions(event);
			    // Allows a subclass whose canStart refused at touch-down to start the gesture
			    // later, on a move.
			    if (!tracking && pointerCount > 0 && canStart()) {
				    beginGesture();
				}
			    if (tracking && null != listener)
				    listener.onGestureUpdate(this);
			    // Indicate that we consumed and processed this event
			    return true;
		    // Ends any gesture, then clears all slots, so the next event starts from scratch.
		    case MotionEvent.ACTION_CANCEL:
			    endGesture();
			    reset();
			    break;
		}
		return true;
	}

	public float[] getStartX() {
		return startX;
	}

	public float[] getCurrentX() {
		return currentX;
	}
}
