/*
 * An EditText that shows its right compound drawable as a clear icon only while it has focus and
 * holds text. A tap released inside the right compound padding empties the text. Any non-null
 * right drawable passed to setCompoundDrawables is remembered as the icon, so updateClearIcon can
 * hide it and show it again later. The listeners added at construction call updateClearIcon again
 * as the text or focus changes.
 */
package com.allalix.haofenshu.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.allalix.haofenshu.util.Logger;

public class YxEditText extends EditText {

	private final String tag = "YxEditText";
	private Drawable clearIcon;

	public YxEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initListeners();
	}

	public YxEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initListeners();
	}

	public YxEditText(Context context) {
		super(context);
		initListeners();
	}

	private void initListeners() {
		addTextChangedListener(new TextChangeWatcher(this));
		setOnFocusChangeListener(new FocusChangeHandler(this));
		// Run once at construction so an empty or unfocused field starts with no icon shown.
		updateClearIcon();
	}

	public void updateClearIcon() {
		// Passing a null right drawable here leaves clearIcon unchanged, because the override
		// stores only non-null drawables.
		if (getText().toString().length() == 0 || !isFocused()) {
			setCompoundDrawables(null, null, null, null);
		} else {
			setCompoundDrawables(null, null, clearIcon, null);
		}
	}
	
	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		
		// Returns the default connection so a soft keyboard can edit this view's text.
		return super.onCreateInputConnection(outAttrs);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// After detach there is no stored icon, so tap-to-clear stops and updateClearIcon has
		// nothing to show until a new right drawable is set.
		clearIcon = null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (clearIcon != null) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				int xup = (int) event.getX();
				Logger.debug(tag, "xup="+xup+"   padding="+getCompoundPaddingRight());
				// Example: width 600 and compound padding right 60 mean a release at x ≥ 540
				// clears the text.
				if (getWidth() - xup <=  getCompoundPaddingRight()) {
						if (!TextUtils.isEmpty(getText().toString()))
							setText("");
				}
			}
		}
		// Always passed on, so normal focus and cursor handling still runs after a clear.
		return super.onTouchEvent(event);
	}

	@Override
	public void setCompoundDrawables(Drawable left, Drawable top,
			Drawable right, Drawable bottom) {
		// The last non-null right drawable stays stored when it is later hidden with null.
		if (right != null)
			this.clearIcon = right;
		super.setCompoundDrawables(left, top, right, bottom);
	}

}
