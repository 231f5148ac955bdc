/*
 * Handles the negative button of a BottomListDialog. It calls the builder's negative listener, if
 * any, with DialogInterface.BUTTON_NEGATIVE, then always starts the animated dismiss, whatever
 * autoDismiss says.
 */
package com.allalix.haofenshu.view;

import android.content.DialogInterface;
import android.view.View;

class BottomNegativeClickListener implements View.OnClickListener {
	final BottomListDialog.BottomListDialogBuilder builder;
	final BottomListDialog dialog;

	BottomNegativeClickListener(
			BottomListDialog.BottomListDialogBuilder builder,
			BottomListDialog dialog) {
		super();
		this.builder = builder;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		if (builder.negativeListener != null) {
			builder.negativeListener.onClick(dialog,
					DialogInterface.BUTTON_NEGATIVE);
		}
		dialog.dismiss();
	}
}
