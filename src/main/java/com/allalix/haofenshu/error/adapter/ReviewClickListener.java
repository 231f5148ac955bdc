/*
 * Follows the same flow as the practice handler but for the review button. An empty semester only
 * shows a toast; otherwise ErrorListActivity opens for result with fragment number 1, and a review
 * analytics event is logged.
 */
package com.allalix.haofenshu.error.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.allalix.haofenshu.error.activity.ErrorListActivity;
import com.allalix.haofenshu.error.entity.WrongSemester;

class ReviewClickListener implements View.OnClickListener {
    final WrongSemester semester;
    final WrongSemesterAdapter adapter;

    ReviewClickListener(WrongSemesterAdapter adapter, WrongSemester semester) {
        this.adapter = adapter;
        this.semester = semester;
    }

    @Override
    public void onClick(View view) {
        if (semester.getWrongNum() == 0) {
            Toast.makeText(adapter.context, "该学科在本学期没有错题", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(adapter.context, ErrorListActivity.class);
            intent.putExtra("extra_subject_name", adapter.subject.getSubject());
            // The semester is put into the intent as an object, so WrongSemester must be
            // Serializable or Parcelable.
            intent.putExtra("extra_semester_info", semester);
            intent.putExtra("extra_fragment_number", 1);
            ((Activity)adapter.context).startActivityForResult(intent,0);
            com.umeng.analytics.MobclickAgent.onEvent(adapter.context, "click_errors_collection_review");
        }
    }
}
