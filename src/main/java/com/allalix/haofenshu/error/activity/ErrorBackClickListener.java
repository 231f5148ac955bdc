/*
 * Handles the back button on ErrorActivity's title bar: when the activity's isRemind flag is set
 * it first starts MainActivity, and in every case it then finishes the activity.
 */
package com.allalix.haofenshu.error.activity;

import android.content.Intent;
import android.view.View;

import com.allalix.haofenshu.homepage.MainActivity;
import com.allalix.haofenshu.view.TitleView;

class ErrorBackClickListener implements TitleView.OnLeftClickListener {
    final ErrorActivity activity;

    ErrorBackClickListener(ErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View view) {
        if(activity.isRemind) {
            Intent intent = new Intent(activity, MainActivity.class);
            // These flags clear the task that MainActivity runs in and start it as that task's
            // root.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
