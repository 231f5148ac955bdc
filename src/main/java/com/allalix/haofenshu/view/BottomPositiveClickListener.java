/*
 * Handles the positive button of a BottomListDialog. The builder's positive listener, if set, gets
 * the dialog and DialogInterface.BUTTON_POSITIVE, and the dialog then closes only if the builder's
 * autoDismiss is true at click time.
 */
package com.allalix.haofenshu.view;

import android.content.DialogInterface;
import android.view.View;

class BottomPositiveClickListener implements View.OnClickListener {
	final BottomListDialog.BottomListDialogBuilder builder;
	final BottomListDialog dialog;

	BottomPositiveClickListener(
			BottomListDialog.BottomListDialogBuilder builder,
			BottomListDialog dialog) {
		super();
		this.builder = builder;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		if (builder.positiveListener != null) {
			builder.positiveListener.onClick(dialog,
					DialogInterface.BUTTON_POSITIVE);
		}
		if (builder.autoDismiss) {
			dialog.dismiss();
		}
	}
}
