/*
 * Closes a BottomListDialog through its animated dismiss when the view it listens to is clicked;
 * create() attaches it to the background only when background-click dismissal is on.
 */
package com.allalix.haofenshu.view;

import android.view.View;

class BottomBackgroundClickListener implements View.OnClickListener {
	final BottomListDialog.BottomListDialogBuilder builder;
	final BottomListDialog dialog;

	BottomBackgroundClickListener(
			BottomListDialog.BottomListDialogBuilder builder,
			BottomListDialog dialog) {
		super();
		this.builder = builder;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
