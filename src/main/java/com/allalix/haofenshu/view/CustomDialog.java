/*
 * Builds an alert-style dialog from the alert_dialog layout with an optional title, a message or
 * custom view, and up to two buttons. The nested builder stores settings; create() applies the
 * cancel flags, inflates the layout, fills or hides each part and attaches click listeners. Those
 * listeners read the builder's listeners and autoDismiss back when a button is pressed. Unlike the
 * bottom variant, it uses the Dialog style, plays no animations and can cancel on an outside touch
 * when asked.
 */
package com.allalix.haofenshu.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allalix.haofenshu.R;

public class CustomDialog extends Dialog {
	private Button positiveButton, negativeButton;
	/**
	 * Indexes for getButton only; any value other than BUTTON_POSITIVE returns the negative
	 * button.
	 */
	public static final int BUTTON_POSITIVE = 0;
	public static final int BUTTON_NEGATIVE = 1;
	/**
	 * The constructors leave the button fields null; only create() fills them, so getButton
	 * returns null on a dialog not made by the builder.
	 */
	public CustomDialog(Context context) {
		super(context);
	}

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public Button getButton(int whichButton) {
		if (whichButton == BUTTON_POSITIVE) {
			return positiveButton;
		}
		return negativeButton;
	}

	public static class AlertDialogBuilder {
		private Context context;
		private String title;
		private View titleView;
		private String message;
		private String positiveText, negativeText;
		DialogInterface.OnClickListener positiveListener, negativeListener;
		private boolean cancelable;
		private boolean canceledOnTouchOutside;
		private DialogInterface.OnCancelListener cancelListener;
		boolean autoDismiss;
		private int gravity;
		private View customView;

		/**
		 * Defaults are: cancelable, auto-dismiss after a positive click, no cancel on outside
		 * touch, and centered message text.
		 */
		public AlertDialogBuilder(Context context) {
			this.context = context;
			this.cancelable = true;
			this.autoDismiss = true;
			this.canceledOnTouchOutside = false;
			this.gravity = Gravity.CENTER;
		}

		public AlertDialogBuilder setTitle(int titledId) {
			this.title = context.getString(titledId);
			return this;
		}

		public AlertDialogBuilder setTitle(String title) {
			this.title = title;
			return this;
		}

		public AlertDialogBuilder setMessage(int messageId) {
			this.message = context.getString(messageId);
			return this;
		}

		/**
		 * The gravity applies only to the message text view, and only when a message is set.
		 */
		public AlertDialogBuilder setGravity2(int gravity) {
			this.gravity = gravity;
			return this;
		}

		public AlertDialogBuilder setMessage(String message) {
			this.message = message;
			return this;
		}

		public AlertDialogBuilder setPositiveButton(int textId,
				DialogInterface.OnClickListener listener) {
			this.positiveText = context.getString(textId);
			this.positiveListener = listener;
			return this;
		}

		public AlertDialogBuilder setPositiveButton(String text,
				DialogInterface.OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

		public AlertDialogBuilder setNegativeButton(int textId,
				DialogInterface.OnClickListener listener) {
			this.negativeText = context.getString(textId);
			this.negativeListener = listener;
			return this;
		}

		public AlertDialogBuilder setNegativeButton(String text,
				DialogInterface.OnClickListener listener) {
			this.negativeText = text;
			this.negativeListener = listener;
			return this;
		}

		/**
		 * Returns void, like setAutoDismiss, so neither can be chained.
		 */
		public void setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
		}

		public AlertDialogBuilder setOnCancelListener(
				DialogInterface.OnCancelListener listener) {
			this.cancelListener = listener;
			return this;
		}

		public AlertDialogBuilder setCustomView(View view) {
			this.customView = view;
			return this;
		}

		public void setAutoDismiss(boolean autoDismiss) {
			this.autoDismiss = autoDismiss;
		}

		public AlertDialogBuilder setCanceledOnTouchOutside(
				boolean canceledOnTouchOutside) {
			this.canceledOnTouchOutside = canceledOnTouchOutside;
			return this;
		}

		public CustomDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the customdialog with the custom style
			final CustomDialog dialog = new CustomDialog(context,
					R.style.Dialog);
			// The cancel listener set below fires for back-key or outside-touch cancels, but not
			// when a button dismisses the dialog.
			dialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
			dialog.setCancelable(cancelable);
			View layout = inflater.inflate(R.layout.alert_dialog, null);
			titleView = layout.findViewById(R.id.ll_dialog_title);
			dialog.positiveButton = (Button) layout
					.findViewById(R.id.positiveButton);
			dialog.negativeButton = (Button) layout
					.findViewById(R.id.negativeButton);
			// set the dialog content view
			dialog.addContentView(layout, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			// A null or empty title hides the title row; button texts are tested only for null, so
			// an empty string gives a visible blank button.
			if (!TextUtils.isEmpty(title)) {
				titleView.setVisibility(View.VISIBLE);
				((TextView) layout.findViewById(R.id.title)).setText(title);
			} else {
				titleView.setVisibility(View.GONE);
			}
			// set the confirm button
			if (positiveText != null) {
				((Button) layout.findViewById(R.id.positiveButton))
						.setText(positiveText);
				// A click calls the positive listener, then dismisses only if autoDismiss is true
				// at that moment.
				dialog.positiveButton
						.setOnClickListener(new PositiveClickListener(this,
								dialog));
			} else {
				dialog.positiveButton.setVisibility(View.GONE);
			}
			// set the cancel listener
			if (cancelListener != null) {
				dialog.setOnCancelListener(cancelListener);
			}
			// set the cancel button
			if (negativeText != null) {
				((Button) layout.findViewById(R.id.negativeButton))
						.setText(negativeText);
				// A click calls the negative listener and always dismisses.
				dialog.negativeButton
						.setOnClickListener(new NegativeClickListener(this,
								dialog));
			} else {
				dialog.negativeButton.setVisibility(View.GONE);
			}
			// set the content message
			if (message != null) {
				((TextView) layout.findViewById(R.id.message))
						.setGravity(gravity);
				((TextView) layout.findViewById(R.id.message)).setText(message);
			} else if (customView != null) {
				((LinearLayout) layout.findViewById(R.id.content))
						.removeAllViews();
				((LinearLayout) layout.findViewById(R.id.content)).addView(
						customView, new LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT));
			}
			// A message is shown with the chosen gravity; only when message is null does a custom
			// view replace all children of the content container. The layout added above is set
			// again as the content view.
			dialog.setContentView(layout);
			return dialog;
		}

	}

}
