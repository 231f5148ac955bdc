/*
 * Draws 26 letters in equal-height cells down the view and turns a touch's y position into a cell
 * index; chosen holds the last reported index, so moves inside one cell stay silent.
 */
package com.allalix.haofenshu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A-Z index bar. Touching or dragging over it reports the letter under the finger each
 * time that letter changes.
 */
public class SideBar extends View {
	private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnLetterChangedListener listener;
	/**
	 * -1 while no finger is down, so the first touch always reports, even on the letter reported
	 * last time.
	 */
	private int chosen = -1;

	public interface OnLetterChangedListener {
		void onLetterChanged(String letter);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xFF666666);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnLetterChangedListener(OnLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cell = (float) getHeight() / LETTERS.length();
		// Text is 70% of a cell and each baseline sits 80% down its cell: at height 520 a cell is
		// 20px, text 14px, and A's baseline is at y 16.
		paint.setTextSize(cell * 0.7f);
		for (int i = 0; i < LETTERS.length(); i++) {
			canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, cell * (i + 0.8f), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Cell under the finger: y 130 on a 520px bar gives 130 / 520 * 26 = 6.5, cut to 6, which
		// is "G". Below the bar the index reaches 26 or more and is ignored.
		int index = (int) (event.getY() / getHeight() * LETTERS.length());
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			chosen = -1;
		} else if (index != chosen && index >= 0 && index < LETTERS.length()) {
			chosen = index;
			if (listener != null) {
				listener.onLetterChanged(LETTERS.substring(index, index + 1));
			}
		}
		// Consuming every event, the down included, keeps the rest of the gesture coming to this
		// view.
		return true;
	}
}
