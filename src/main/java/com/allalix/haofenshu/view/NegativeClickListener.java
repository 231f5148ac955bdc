/*
 * Handles the negative button of a CustomDialog. It calls the builder's negative listener, if set,
 * with DialogInterface.BUTTON_NEGATIVE, then always dismisses, regardless of autoDismiss.
 */
package com.allalix.haofenshu.view;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {
	final CustomDialog.AlertDialogBuilder builder;
	final CustomDialog dialog;

	NegativeClickListener(
			CustomDialog.AlertDialogBuilder builder, CustomDialog dialog) {
		super();
		this.builder = builder;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		if (builder.negativeListener != null) {
			builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		}
		dialog.dismiss();
	}
}
