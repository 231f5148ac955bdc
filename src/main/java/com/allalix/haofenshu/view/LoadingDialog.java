/*
 * A progress dialog that the back key cannot cancel, whose message is set just before showing.
 * Only the one-argument constructor inflates the layout and finds the message view that
 * showMessage writes to.
 */
package com.allalix.haofenshu.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.allalix.haofenshu.R;

public class LoadingDialog extends Dialog {
	private TextView messageView;

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	public LoadingDialog(Context context) {
		super(context, R.style.Dialog);
		setContentView(R.layout.dialog_progress);
		setCancelable(false);
		messageView = (TextView) findViewById(R.id.tv_dialog_message);
	}

	public void dismissProgress() {
		dismiss();
	}

	public void showMessage(String message) {
		messageView.setText(message);
		show();
	}
}
