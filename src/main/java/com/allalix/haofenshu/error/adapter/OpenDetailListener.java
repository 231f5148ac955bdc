/*
 * Opens the detail screen for a tapped wrong-question row, choosing the practice or review
 * activity by the adapter mode and logging a matching analytics event.
 */
package com.allalix.haofenshu.error.adapter;

import android.content.Intent;
import android.view.View;

import com.allalix.haofenshu.error.activity.PractiseErrorActivity;
import com.allalix.haofenshu.error.activity.ReviewErrorActivity;

class OpenDetailListener implements View.OnClickListener {
    final int position;
    final WrongDetailAdapter adapter;

    OpenDetailListener(WrongDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Mode 0 is the practice list, and every other mode, including 1 and 2, goes to the review
        // screen.
        if (adapter.mode == 0) {
            intent = new Intent(adapter.context, PractiseErrorActivity.class);
            intent.putExtra(PractiseErrorActivity.extraTitleName, "练习");
            intent.putExtra(PractiseErrorActivity.extraSemesterName, adapter.subjectId);
            intent.putExtra(PractiseErrorActivity.extraSubjectName, adapter.semesterId);
            // The position captured when the row was bound is passed as the index extra.
            intent.putExtra(PractiseErrorActivity.extraIndex, position);
            com.umeng.analytics.MobclickAgent.onEvent(adapter.context,
                    "click_errors_collection_practice_detail");
        } else {
            intent = new Intent(adapter.context, ReviewErrorActivity.class);
            intent.putExtra(ReviewErrorActivity.EXTRA_TITLE_NAME, "复习");
            intent.putExtra(ReviewErrorActivity.EXTRA_SEMESTER_NAME, adapter.subjectId);
            intent.putExtra(ReviewErrorActivity.EXTRA_SUBJECT_NAME, adapter.semesterId);
            intent.putExtra(ReviewErrorActivity.EXTRA_INDEX, position);
            // Only the review screen receives the mode itself, under its token key.
            intent.putExtra(ReviewErrorActivity.EXTRA_TOKEN, adapter.mode);
            com.umeng.analytics.MobclickAgent.onEvent(adapter.context,
                    "click_errors_collection_review_detail");
        }
        // Here the adapter context only needs to be a Context, unlike the other handlers, which
        // cast it.
        adapter.context.startActivity(intent);
    }
}
