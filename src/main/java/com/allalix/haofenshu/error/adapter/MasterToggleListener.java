/*
 * Click handler for a detail row's mastered button. It shows a loading dialog, asks the repository
 * to change the question's mastered state, and hands the reply to MasterResultCallback on the UI
 * thread, which closes the dialog.
 */
package com.allalix.haofenshu.error.adapter;

import android.view.View;

import bolts.Task;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.error.entity.WrongDetail;

class MasterToggleListener implements View.OnClickListener {
    final WrongDetailAdapter adapter;
    final WrongDetail detail;
    final int position;
    final WrongDetailAdapter.DetailHolder holder;

    MasterToggleListener(WrongDetailAdapter adapter, WrongDetail detail, int position,
            WrongDetailAdapter.DetailHolder holder) {
        this.adapter = adapter;
        this.detail = detail;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ((BaseActivity)adapter.context).showLoadingDialog(adapter.context.getString(R.string.updateloading));

        // Mode 1 sends true and mode 2 sends false, so the same button marks or unmarks depending
        // on the list it sits in.
        adapter.repository
                .updateMasterState(detail.getQuestionId(), adapter.semesterId,
                        adapter.mode == 1)
                .continueWith(new MasterResultCallback(this), Task.UI_THREAD_EXECUTOR);
    }
}
