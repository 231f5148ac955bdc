package com.allalix.haofenshu.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Holds the field it watches; only onTextChanged acts.
 */
class TextChangeWatcher implements TextWatcher {
	final YxEditText editText;

	TextChangeWatcher(YxEditText editText) {
		super();
		this.editText = editText;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/**
	 * Shows or hides the clear icon as the text becomes non-empty or empty.
	 */
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs after each change, typed or set by code.
		editText.updateClearIcon();
	}

	public void afterTextChanged(Editable s) {
	}
}
