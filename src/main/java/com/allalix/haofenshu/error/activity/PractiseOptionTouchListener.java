/*
 * Turns a press on one of PractiseErrorActivity's four option TextViews into a toggle of that
 * option. It asks the activity for the option's index from the view's current text and hands view
 * and index to toggleOption.
 */
package com.allalix.haofenshu.error.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.allalix.haofenshu.R;

class PractiseOptionTouchListener implements View.OnTouchListener {

    final TextView textView;
    final PractiseErrorActivity activity;

    PractiseOptionTouchListener(PractiseErrorActivity activity, TextView textview) {
        this.activity = activity;
        textView = textview;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the press toggles, so each touch toggles once.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int id = textView.getId();
            String text = textView.getText().toString();
            // All four ids take the same path; a view with any other id is ignored.
            switch (id) {
                case R.id.one:
                    activity.toggleOption(textView, activity.getOptionIndex(text));
                    break;
                case R.id.two:
                    activity.toggleOption(textView, activity.getOptionIndex(text));
                    break;
                case R.id.three:
                    activity.toggleOption(textView, activity.getOptionIndex(text));
                    break;
                case R.id.four:
                    activity.toggleOption(textView, activity.getOptionIndex(text));
                    break;
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }
}
