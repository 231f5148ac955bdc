/*
 * Adapts Android's ScaleGestureDetector callbacks to the listener held by a MultiTouchDetector,
 * passing on each pinch step's scale factor with its focus point.
 */
package com.allalix.haofenshu.view;

import android.view.ScaleGestureDetector;

class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
	final MultiTouchDetector detector;

	ScaleListener(MultiTouchDetector detector) {
		super();
		this.detector = detector;
	}

	/**
	 * A NaN or infinite factor (seen on some devices) is dropped instead of passed on.
	 */
	public boolean onScale(ScaleGestureDetector scaleDetector) {
		float scaleFactor = scaleDetector.getScaleFactor();
		if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
			// Returning false leaves the step unconsumed, so the detector keeps measuring from the
			// earlier span until a usable factor arrives.
			return false;
		}
		detector.listener.onScale(scaleFactor, scaleDetector.getFocusX(), scaleDetector.getFocusY());
		return true;
	}

	public boolean onScaleBegin(ScaleGestureDetector scaleDetector) {
		return true;
	}

	public void onScaleEnd(ScaleGestureDetector scaleDetector) {
	}
}
