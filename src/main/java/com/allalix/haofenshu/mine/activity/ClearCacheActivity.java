/*
 * Shows the question cache size and clears it after a confirm dialog: the size and the clearing
 * each run on a background thread through Bolts, and their callbacks come back on the UI thread to
 * update the label and end the loading dialog.
 */
package com.allalix.haofenshu.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.view.CustomDialog;
import com.allalix.haofenshu.view.TitleView;

import bolts.Task;

/**
 * Shows the cache size and clears the cache after a confirmation.
 */
public class ClearCacheActivity extends BaseActivity implements View.OnClickListener {
    TextView questionCacheSize;

    /**
     * CacheSizeCallable works off the main thread; CacheSizeDisplayCallback then writes its result
     * to the label on the UI thread.
     */
    void refreshCacheSize() {
        Task.callInBackground(new CacheSizeCallable(this)).continueWith(
                new CacheSizeDisplayCallback(this), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * The loading dialog appears before the background clear starts, and
     * ClearCacheCompleteCallback is the step that follows it; position is not read here.
     */
    void clearCache(int position) {
        showLoadingDialog(getString(R.string.progressloading));
        Task.callInBackground(new ClearCacheTask(this)).continueWith(
                new ClearCacheCompleteCallback(this), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onClick(View v) {
        CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(this);
        // Cancel has no listener and just closes the dialog; only the confirm button leads on to
        // clearing.
        builder.setMessage("确定要清除缓存吗？").setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new ClearCacheDialogClickListener(this, 0));
        builder.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear_cache);
        TitleView titleView = (TitleView) findViewById(R.id.title);
        titleView.setLeftIcon(R.drawable.nav_button_back1_bg, new ClearCacheBackListener(this));
        titleView.setTitle("清除缓存");
        questionCacheSize = (TextView) findViewById(R.id.tv_question_cache_size);
        findViewById(R.id.rl_clear_question_cache).setOnClickListener(this);
        // The size is fetched as soon as the screen is built, so the label fills in asynchronously
        // after onCreate returns.
        refreshCacheSize();
    }
}
