package com.allalix.haofenshu.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.allalix.haofenshu.R;

/**
 * Thin page-load bar. Page loads report no real progress here, so start creeps toward 90% and
 * finishProgress runs to the full width and then hides the bar.
 */
public class BrowserProgressBar extends View implements ValueAnimator.AnimatorUpdateListener {
	private final Paint paint = new Paint();
	private float progress;
	private ValueAnimator animator;

	public BrowserProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(getResources().getColor(R.color.r01));
	}

	/**
	 * Any running animation is cancelled first, so only one animator ever drives progress.
	 */
	private void animateTo(float target, long duration) {
		if (animator != null) {
			animator.cancel();
		}
		// Runs from the current progress, so finishProgress during the creep continues from where
		// the bar is, e.g. 0.6 to 1 in 300 ms.
		animator = ValueAnimator.ofFloat(progress, target);
		animator.setDuration(duration);
		animator.addUpdateListener(this);
		animator.start();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		progress = (Float) animation.getAnimatedValue();
		invalidate();
		// At full width the bar hides, but progress stays 1 until resetProgress clears it; start
		// calls that first.
		if (progress >= 1f) {
			hide();
		}
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	/**
	 * INVISIBLE keeps the bar's 3dp, so the page below does not move.
	 */
	public void hide() {
		setVisibility(View.INVISIBLE);
	}

	public void resetProgress() {
		if (animator != null) {
			animator.cancel();
		}
		progress = 0;
		invalidate();
	}

	public void startProgress() {
		show();
		animateTo(0.9f, 3000);
	}

	public void start() {
		resetProgress();
		startProgress();
	}

	public void finishProgress() {
		animateTo(1f, 300);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRect(0, 0, getWidth() * progress, getHeight(), paint);
	}
}
