package com.allalix.haofenshu.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

/**
 * Button that shrinks its text size, never below what fits and never above the size it was
 * created with, so the text stays on one line within its width.
 */
public class AutofitButton extends Button {
	private final float maxTextSize;

	public AutofitButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Captured before any refit, so the size from the layout attributes stays the upper bound.
		maxTextSize = getTextSize();
		setSingleLine();
	}

	/**
	 * Text width grows in proportion to the text size, so one measure at the largest size gives
	 * the size that fits.
	 */
	private void refitText(int width) {
		int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
		// Before layout the width is 0, so the refit waits for onSizeChanged.
		if (maxTextSize <= 0 || available <= 0) {
			return;
		}
		// Measured on a copy, so the button's own paint keeps its size until setTextSize.
		Paint paint = new Paint(getPaint());
		paint.setTextSize(maxTextSize);
		float textWidth = paint.measureText(getText().toString());
		// For example, text 300 px wide at 40 px in 200 px of room gives 40 × 200 / 300 ≈ 26.7 px.
		float size = textWidth > available ? maxTextSize * available / textWidth : maxTextSize;
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before, int after) {
		super.onTextChanged(text, start, before, after);
		refitText(getWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Only a width change can change the fit.
		if (w != oldw) {
			refitText(w);
		}
	}
}
