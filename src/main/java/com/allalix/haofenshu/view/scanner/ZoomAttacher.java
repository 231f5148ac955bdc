package com.allalix.haofenshu.view.scanner;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.allalix.haofenshu.view.MultiTouchDetector;

/**
 * Makes an ImageView zoomable. The image is fitted to the view by a base matrix, and the user's
 * drags and pinches go into a second matrix kept between MIN_SCALE and MAX_SCALE.
 */
public class ZoomAttacher extends GestureDetector.SimpleOnGestureListener
		implements View.OnTouchListener, MultiTouchDetector.GestureListener {

	public interface OnMatrixChangeListener {
		void onMatrixChanged(RectF rect);
	}

	public interface OnPhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}

	public interface OnViewTapListener {
		void onViewTap(View view, float x, float y);
	}

	/**
	 * Scales are relative to the fitted image: 1 fits the view, 3 is three times that.
	 */
	static final float MIN_SCALE = 1f;
	static final float MID_SCALE = 1.75f;
	static final float MAX_SCALE = 3f;

	private final ImageView imageView;
	private final MultiTouchDetector multiTouchDetector;
	private final GestureDetector tapDetector;
	private final Matrix baseMatrix = new Matrix();
	/**
	 * suppMatrix holds the user's zoom and pan, applied after baseMatrix; drawMatrix is reused for
	 * their product.
	 */
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final RectF displayRect = new RectF();
	private final float[] values = new float[9];

	public ZoomAttacher(ImageView imageView) {
		this.imageView = imageView;
		// The image matrix takes effect only with the MATRIX scale type.
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setOnTouchListener(this);
		multiTouchDetector = MultiTouchDetector.create(imageView.getContext(), this);
		tapDetector = new GestureDetector(imageView.getContext(), this);
	}

	private int viewWidth() {
		return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
	}

	private int viewHeight() {
		return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
	}

	/**
	 * Fits the current drawable into the view, centered, and drops any zoom.
	 */
	public void update() {
		Drawable d = imageView.getDrawable();
		baseMatrix.reset();
		if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
			// A 1000x500 image in a 500x500 view is scaled by 0.5 to 500x250 and moved down 125.
			baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
					new RectF(0, 0, viewWidth(), viewHeight()), Matrix.ScaleToFit.CENTER);
		}
		suppMatrix.reset();
		apply();
	}

	/**
	 * Returns the shared displayRect, overwritten by the next call; null without a drawable.
	 */
	private RectF getDisplayRect() {
		Drawable d = imageView.getDrawable();
		if (d == null) {
			return null;
		}
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		drawMatrix.mapRect(displayRect);
		return displayRect;
	}

	/**
	 * An image smaller than the view is centered on that axis; a larger one may not leave a gap
	 * at either edge.
	 */
	private void apply() {
		RectF r = getDisplayRect();
		if (r != null) {
			// A 300px-wide image in a 500px view moves to left 100; a wider one whose left edge is
			// at 20 moves by -20.
			float dx = r.width() <= viewWidth() ? (viewWidth() - r.width()) / 2 - r.left
					: r.left > 0 ? -r.left : r.right < viewWidth() ? viewWidth() - r.right : 0;
			float dy = r.height() <= viewHeight() ? (viewHeight() - r.height()) / 2 - r.top
					: r.top > 0 ? -r.top : r.bottom < viewHeight() ? viewHeight() - r.bottom : 0;
			suppMatrix.postTranslate(dx, dy);
		}
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		imageView.setImageMatrix(drawMatrix);
	}

	private float getScale() {
		suppMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	private void scaleTo(float scale, float focusX, float focusY) {
		// Clamped target divided by current scale: at 2, asking for 4 gives 3, so the factor is
		// 1.5.
		float factor = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale)) / getScale();
		suppMatrix.postScale(factor, factor, focusX, focusY);
		apply();
	}

	@Override
	public void onDrag(float dx, float dy) {
		// Pinch movement is handled by scaling, so drags during a pinch are ignored.
		if (multiTouchDetector.isInProgress()) {
			return;
		}
		suppMatrix.postTranslate(dx, dy);
		apply();
		// Once the image edge is reached in the drag direction, the parent (the pager) may take
		// the drag and turn the page.
		RectF r = getDisplayRect();
		// Half a pixel of slack absorbs rounding from the edge clamp in apply.
		if (r == null || (dx > 0 && r.left >= -0.5f) || (dx < 0 && r.right <= viewWidth() + 0.5f)) {
			imageView.getParent().requestDisallowInterceptTouchEvent(false);
		}
	}

	@Override
	public void onFling(float startX, float startY, float velocityX, float velocityY) {
	}

	@Override
	public void onScale(float scaleFactor, float focusX, float focusY) {
		scaleTo(getScale() * scaleFactor, focusX, focusY);
	}

	/**
	 * Double tap zooms in to MID_SCALE at the tap, or back out to MIN_SCALE when already zoomed.
	 */
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// From 1.2 it zooms to 1.75; at 1.75 or more it returns to 1.
		scaleTo(getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE, e.getX(), e.getY());
		return true;
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		if (imageView.getDrawable() == null) {
			return false;
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// Stops the pager from taking the gesture; onDrag gives it back at an image edge.
			v.getParent().requestDisallowInterceptTouchEvent(true);
		}
		tapDetector.onTouchEvent(ev);
		multiTouchDetector.onTouchEvent(ev);
		return true;
	}
}
