/*
 * Shows a dialog whose content slides up from the bottom over a fading background, configured
 * through the nested builder. The builder collects title, message, button texts, listeners and
 * flags; create() then inflates the layout, wires the button listeners and hides the parts left
 * unset. show() attaches the window first, then fades in the background and slides in the content.
 * dismiss() runs the reverse animations and closes the window only once they finish. Both show()
 * and dismiss() use the background and content views, which only create() assigns, so instances
 * must come from the builder.
 */
package com.allalix.haofenshu.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allalix.haofenshu.R;

public class BottomListDialog extends Dialog {
	private Button positiveButton, negativeButton;
	/**
	 * Indexes accepted by getButton; they are this class's own values, not the DialogInterface
	 * button constants that the click listeners pass on.
	 */
	public static final int BUTTON_POSITIVE = 0;
	public static final int BUTTON_NEGATIVE = 1;
	private View bottomContent, bottomBackground;

	/**
	 * Both animation lengths are in milliseconds; dismiss() also uses EXIT_DURATION as the delay
	 * before the window really closes, which keeps the close in step with the exit animations.
	 */
	private static final int ENTER_DURATION = 300;
	private static final int EXIT_DURATION = 300;

	public BottomListDialog(Context context) {
		super(context, android.R.style.Theme_Light_NoTitleBar);
		// A fully transparent window background, so only the inflated layout's own views show over
		// the screen behind.
		Drawable mDrawable = new ColorDrawable();
		mDrawable.setAlpha(0);
		getWindow().setBackgroundDrawable(mDrawable);
	}

	private Animation createSlideInAnimation() {
		// Moves from one full own height below its place (y from 1 to 0, relative to self) up into
		// place; for example, a 400 px tall panel starts 400 px lower.
		TranslateAnimation slideInAnimation = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 1,
				TranslateAnimation.RELATIVE_TO_SELF, 0);
		slideInAnimation.setDuration(ENTER_DURATION);
		return slideInAnimation;
	}

	private Animation createFadeInAnimation() {
		AlphaAnimation fadeInAnimation = new AlphaAnimation(0, 1);
		fadeInAnimation.setDuration(ENTER_DURATION);
		return fadeInAnimation;
	}

	private Animation createSlideOutAnimation() {
		// Mirror of the slide-in, from its place down by one own height; fill-after keeps it off
		// screen until the delayed real dismiss, so it does not snap back for a frame.
		TranslateAnimation slideOutAnimation = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 1);
		slideOutAnimation.setDuration(EXIT_DURATION);
		slideOutAnimation.setFillAfter(true);
		return slideOutAnimation;
	}

	private Animation createFadeOutAnimation() {
		AlphaAnimation fadeOutAnimation = new AlphaAnimation(1, 0);
		fadeOutAnimation.setDuration(EXIT_DURATION);
		// Keeps the background at zero alpha after the fade instead of snapping back to opaque
		// before the window closes.
		fadeOutAnimation.setFillAfter(true);
		return fadeOutAnimation;
	}

	/**
	 * Any value other than BUTTON_POSITIVE, not only BUTTON_NEGATIVE, returns the negative button;
	 * both fields stay null until create() has run.
	 */
	public Button getButton(int whichButton) {
		if (whichButton == BUTTON_POSITIVE) {
			return positiveButton;
		}
		return negativeButton;
	}

	@Override
	public void dismiss() {
		// Starts both exit animations, then closes the window through the superclass rather than
		// this override, so the animations are not started again.
		Animation fadeOutAnimation = createFadeOutAnimation();
		bottomBackground.startAnimation(fadeOutAnimation);
		Animation slideOutAnimation = createSlideOutAnimation();
		bottomContent.startAnimation(slideOutAnimation);
		// Posting on the background view runs the real dismiss on the UI thread once the 300 ms
		// exit animations have ended.
		bottomBackground.postDelayed(new Runnable() {
			public void run() {
				BottomListDialog.super.dismiss();
			}
		}, EXIT_DURATION);
	}

	@Override
	public void show() {
		// The window must be shown first so the views are attached when their enter animations
		// start.
		super.show();
		Animation fadeInAnimation = createFadeInAnimation();
		bottomBackground.startAnimation(fadeInAnimation);
		Animation slideInAnimation = createSlideInAnimation();
		bottomContent.startAnimation(slideInAnimation);

	}

	/**
	 * Setters chain by returning the builder, except setAutoDismiss, which returns nothing.
	 * autoDismiss and the two button listeners are package-visible because the click listeners
	 * read them at click time, so changing them after create() still affects that dialog.
	 */
	public static class BottomListDialogBuilder {
		private Context context;
		private String title;
		private View titleView;
		private String message;
		private String positiveText, negativeText;
		DialogInterface.OnClickListener positiveListener, negativeListener;
		private DialogInterface.OnCancelListener cancelListener;
		boolean autoDismiss;
		private boolean dismissOnBackgroundClick;
		private boolean cancelable = true;
		private View customView;

		/**
		 * Turns on autoDismiss; cancelable already defaults to true and dismissOnBackgroundClick
		 * to false.
		 */
		public BottomListDialogBuilder(Context context) {
			this.context = context;
			this.autoDismiss = true;
		}

		public BottomListDialogBuilder setTitle(int titledId) {
			// Resolves the string resource at once; each int overload and its String twin just
			// overwrite the same field.
			this.title = context.getString(titledId);
			return this;
		}

		public BottomListDialogBuilder setTitle(String title) {
			this.title = title;
			return this;
		}

		public BottomListDialogBuilder setMessage(int messageId) {
			this.message = context.getString(messageId);
			return this;
		}

		public BottomListDialogBuilder setMessage(String message) {
			this.message = message;
			return this;
		}

		public BottomListDialogBuilder setPositiveButton(int textId,
				DialogInterface.OnClickListener listener) {
			this.positiveText = context.getString(textId);
			this.positiveListener = listener;
			return this;
		}

		public BottomListDialogBuilder setPositiveButton(String text,
				DialogInterface.OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

		public BottomListDialogBuilder setNegativeButton(int textId,
				DialogInterface.OnClickListener listener) {
			this.negativeText = context.getString(textId);
			this.negativeListener = listener;
			return this;
		}

		public BottomListDialogBuilder setNegativeButton(String text,
				DialogInterface.OnClickListener listener) {
			this.negativeText = text;
			this.negativeListener = listener;
			return this;
		}

		public BottomListDialogBuilder setOnCancelListener(
				DialogInterface.OnCancelListener listener) {
			this.cancelListener = listener;
			return this;
		}

		public BottomListDialogBuilder setCustomView(View view) {
			this.customView = view;
			return this;
		}

		public BottomListDialogBuilder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public void setAutoDismiss(boolean autoDismiss) {
			this.autoDismiss = autoDismiss;
		}

		public BottomListDialogBuilder setDismissOnBackgroundClick(
				boolean dismissOnBackgroundClick) {
			this.dismissOnBackgroundClick = dismissOnBackgroundClick;
			return this;
		}

		public BottomListDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the customdialog with the custom style
			BottomListDialog dialog = new BottomListDialog(context);
			// Touching outside never cancels this dialog; the cancelable flag only governs the
			// back key.
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(cancelable);
			// Inflated without a parent; the views the dialog needs are looked up and stored
			// before the layout is added to the window.
			View layout = inflater.inflate(R.layout.alert_dialog_bottom, null);
			dialog.bottomBackground = layout
					.findViewById(R.id.ll_dialog_bottom_bg);
			dialog.bottomContent = layout
					.findViewById(R.id.ll_dialog_bottom_content);
			titleView = layout.findViewById(R.id.ll_dialog_title);
			dialog.positiveButton = (Button) layout
					.findViewById(R.id.positiveButton);
			dialog.negativeButton = (Button) layout
					.findViewById(R.id.negativeButton);
			// set the dialog content view
			dialog.addContentView(layout, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			// Background clicks go through the animated dismiss(), not cancel, so the cancel
			// listener is not called for them.
			if (dismissOnBackgroundClick) {
				dialog.bottomBackground
						.setOnClickListener(new BottomBackgroundClickListener(
								this, dialog));
			}
			// An empty title hides the title row just like a null one, whereas button texts below
			// are checked only for null, so an empty string still shows a blank button.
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
				// A positive click calls the listener, then dismisses only when autoDismiss is
				// true.
				dialog.positiveButton
						.setOnClickListener(new BottomPositiveClickListener(
								this, dialog));
			} else {
				// With no text the button is hidden and gets no click listener.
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
				// A negative click calls the listener and always dismisses.
				dialog.negativeButton
						.setOnClickListener(new BottomNegativeClickListener(
								this, dialog));
			} else {
				dialog.negativeButton.setVisibility(View.GONE);
			}
			// set the content message
			if (message != null) {
				((TextView) layout.findViewById(R.id.message)).setText(message);
			} else if (customView != null) {
				((LinearLayout) layout.findViewById(R.id.content))
						.removeAllViews();
				((LinearLayout) layout.findViewById(R.id.content)).addView(
						customView, new LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT));
			}
			// By now a non-null message has filled the message view, or, with message null, a
			// custom view has replaced every child of the content container; with both null the
			// layout's own defaults remain. The same layout, already added above, is then set as
			// the content view.
			dialog.setContentView(layout);
			return dialog;
		}

	}

}
