/*
 * Handles the positive button of a CustomDialog. The builder's positive listener, if set, receives
 * DialogInterface.BUTTON_POSITIVE, and the dialog is then dismissed only if autoDismiss is true at
 * click time.
 */
package com.allalix.haofenshu.view;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {
	final CustomDialog.AlertDialogBuilder builder;
	final CustomDialog dialog;

	PositiveClickListener(
			CustomDialog.AlertDialogBuilder builder, CustomDialog dialog) {
		super();
		this.builder = builder;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		if (builder.positiveListener != null) {
			builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		}
		if (builder.autoDismiss) {
			dialog.dismiss();
		}
	}
}
