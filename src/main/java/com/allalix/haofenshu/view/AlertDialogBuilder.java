package com.allalix.haofenshu.view;

import android.content.Context;

/**
 * Top-level name for CustomDialog's builder.
 */
public class AlertDialogBuilder extends CustomDialog.AlertDialogBuilder {

	public AlertDialogBuilder(Context context) {
		super(context);
	}
}
