/*
 * Turns raw touch events into drag, fling and pinch-scale callbacks, choosing the most capable
 * handler for the platform level. Each level wraps the one below. The scale handler feeds every
 * event to a ScaleGestureDetector. The pointer-tracking handler then picks which pointer's
 * coordinates to read. The single-touch handler measures drags against the touch slop and flings
 * against the minimum fling velocity. Instances come only from create(), which sets the shared
 * listener after construction.
 */
package com.allalix.haofenshu.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public abstract class MultiTouchDetector {

	@SuppressWarnings("unused")
	static final String TAG = "VersionedGestureDetector";
	GestureListener listener;

	public interface GestureListener {
		void onDrag(float dx, float dy);

		void onFling(float startX, float startY, float velocityX,
				float velocityY);

		void onScale(float scaleFactor, float focusX, float focusY);
	}

	/**
	 * Below ECLAIR only one pointer is read; from ECLAIR up to FROYO several pointers are tracked;
	 * FROYO and later also detect pinch scaling.
	 */
	public static MultiTouchDetector create(Context context,
			GestureListener listener) {
		MultiTouchDetector detector;

		int sdkVersion = Build.VERSION.SDK_INT;
		if (sdkVersion < Build.VERSION_CODES.ECLAIR) {
			detector = new SingleTouchHandler(context);
		} else if (sdkVersion < Build.VERSION_CODES.FROYO) {
			detector = new PointerTrackingHandler(context);
		} else {
			detector = new ScaleGestureHandler(context);
		}

		detector.listener = listener;
		return detector;
	}

	public abstract boolean onTouchEvent(MotionEvent ev);

	/**
	 * Not available on SDK < 8
	 */
	public abstract boolean isInProgress();

	private static class SingleTouchHandler extends MultiTouchDetector {

		private VelocityTracker velocityTracker;

		/**
		 * lastX and lastY hold the last position reported to onDrag, or the down position before
		 * dragging starts, so moves below the slop add up from the down point.
		 */
		private boolean isDragging;
		float lastX;
		float lastY;
		final float touchSlop;
		final float minFlingVelocity;

		public SingleTouchHandler(Context context) {
			ViewConfiguration config = ViewConfiguration.get(context);
			minFlingVelocity = config.getScaledMinimumFlingVelocity();
			touchSlop = config.getScaledTouchSlop();
		}

		/**
		 * The single-pointer handlers never report a gesture in progress.
		 */
		@Override
		public boolean isInProgress() {
			return false;
		}

		@Override
		public boolean onTouchEvent(final MotionEvent ev) {
			// Switches on the raw action, so multi-pointer events carry pointer-index bits and
			// match no case here.
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(ev);

				lastX = getTouchX(ev);
				lastY = getTouchY(ev);
				isDragging = false;
				break;
			}

			case MotionEvent.ACTION_MOVE: {
				final float x = getTouchX(ev);
				final float y = getTouchY(ev);
				final float dx = x - lastX, dy = y - lastY;

				// For example, with a slop of 8 px, a move of dx 6 and dy 6 is about 8.49 px away,
				// so dragging starts and onDrag(6, 6) is reported.
				if (!isDragging) {
					// Use Pythagoras to see if drag length is larger than
					// touch slop
					isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
				}

				if (isDragging) {
					listener.onDrag(dx, dy);
					lastX = x;
					lastY = y;

					if (velocityTracker != null) {
						velocityTracker.addMovement(ev);
					}
				}
				break;
			}

			case MotionEvent.ACTION_CANCEL: {
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
			}

			case MotionEvent.ACTION_UP: {
				// A fling is only considered for a gesture that became a drag; a plain tap just
				// recycles the tracker.
				if (isDragging && velocityTracker != null) {
					lastX = getTouchX(ev);
					lastY = getTouchY(ev);

					velocityTracker.addMovement(ev);

					// Units of 1000 give pixels per second. For example, with vX -1200, vY 300 and
					// a minimum of 50, the larger magnitude 1200 passes, so onFling gets the
					// negated velocities 1200 and -300.
					velocityTracker.computeCurrentVelocity(1000);

					final float vX = velocityTracker.getXVelocity(), vY = velocityTracker
							.getYVelocity();

					if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
						listener.onFling(lastX, lastY, -vX, -vY);
					}
				}

				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
			}
			}

			// Always consumes the event, so later events of the same gesture keep arriving.
			return true;
		}

		float getTouchX(final MotionEvent ev) {
			return ev.getX();
		}

		float getTouchY(final MotionEvent ev) {
			return ev.getY();
		}
	}

	/**
	 * Follows one active pointer so that a second finger does not make the drag jump.
	 */
	@TargetApi(Build.VERSION_CODES.ECLAIR)
	private static class PointerTrackingHandler extends SingleTouchHandler {

		private static final int INVALID_POINTER_ID = -1;
		private int activePointerId = INVALID_POINTER_ID;
		private int activePointerIndex = 0;

		public PointerTrackingHandler(Context context) {
			super(context);
		}

		@Override
		public boolean onTouchEvent(final MotionEvent ev) {
			final int action = ev.getAction();
			switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				activePointerId = ev.getPointerId(0);
				break;

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				activePointerId = INVALID_POINTER_ID;
				break;

			case MotionEvent.ACTION_POINTER_UP:
				// When the active finger lifts, another pointer (index 1 if index 0 lifted, else
				// index 0) takes over, and lastX and lastY reset to its position so the next
				// move's delta starts from there.
				final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
				final int pointerId = ev.getPointerId(pointerIndex);
				if (pointerId == activePointerId) {
					final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
					activePointerId = ev.getPointerId(newPointerIndex);
					lastX = ev.getX(newPointerIndex);
					lastY = ev.getY(newPointerIndex);
				}
				break;
			}

			// With no active pointer (after up or cancel), pointer id 0 is looked up instead;
			// findPointerIndex gives -1 when the id is absent.
			final int pointerIndex = ev.findPointerIndex(activePointerId != INVALID_POINTER_ID ? activePointerId
					: 0);
			activePointerIndex = pointerIndex;
			return super.onTouchEvent(ev);
		}

		@Override
		float getTouchX(final MotionEvent ev) {
			float x;
			// An out-of-range index such as -1 makes getX throw, and the first pointer's X is used
			// instead.
			try {
				x = ev.getX(activePointerIndex);
			} catch (Exception e) {
				x = ev.getX();
			}
			return x;
		}

		@Override
		float getTouchY(final MotionEvent ev) {
			float y;
			try {
				// Same fallback as for X.
				y = ev.getY(activePointerIndex);
			} catch (Exception e) {
				y = ev.getY();
			}
			return y;
		}
	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	private static class ScaleGestureHandler extends PointerTrackingHandler {

		private final ScaleGestureDetector scaleDetector;
		/**
		 * This field initializer runs before the constructor body, so the listener exists when the
		 * detector is built below.
		 */
		private final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleListener(
				this);

		public ScaleGestureHandler(Context context) {
			super(context);

			scaleDetector = new ScaleGestureDetector(context, scaleListener);
		}

		@Override
		public boolean isInProgress() {
			return scaleDetector.isInProgress();
		}

		@Override
		public boolean onTouchEvent(final MotionEvent ev) {
			// Every event goes to the scale detector first and is still passed down, so drags and
			// flings are reported alongside scaling.
			scaleDetector.onTouchEvent(ev);
			return super.onTouchEvent(ev);
		}
	}
}
