/*
 * Shows the clear icon through YxEditText.updateClearIcon when the field gains focus, and removes
 * all compound drawables when it loses focus.
 */
package com.allalix.haofenshu.view;

import android.view.View;

class FocusChangeHandler implements View.OnFocusChangeListener {
	final YxEditText editText;

	FocusChangeHandler(YxEditText editText) {
		super();
		this.editText = editText;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			editText.updateClearIcon();
		} else {
			editText.setCompoundDrawables(null, null, null, null);
		}
	}
}
