/*
 * Opens the help page from the right button of ErrorListActivity's title bar by starting
 * WebViewActivity with a fixed page address in its url extra.
 */
package com.allalix.haofenshu.error.activity;

import android.content.Intent;
import android.view.View;

import com.allalix.haofenshu.homepage.WebViewActivity;
import com.allalix.haofenshu.view.TitleView;

class ErrorListHelpListener implements TitleView.OnRightClickListener {
    final ErrorListActivity activity;

    ErrorListHelpListener(ErrorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick(View view) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", "http://m.scores.example/#/paperHelp");
        activity.startActivity(intent);
    }
}
