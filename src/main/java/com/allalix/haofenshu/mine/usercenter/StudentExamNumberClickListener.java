/*
 * Handles taps in StudentInfoActivity's exam-number list, opening BindNumberActivity only when the
 * adapter reports the tapped row as view type 1.
 */
package com.allalix.haofenshu.mine.usercenter;

import android.content.Intent;
import android.view.View;

import com.allalix.haofenshu.base.BaseRecyclerAdapter;

class StudentExamNumberClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    final StudentInfoActivity activity;

    StudentExamNumberClickListener(StudentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position){
        int type = activity.examNumberAdapter.getItemViewType(position);
        // 只有尚未绑定的入口项可点击
        if (type == 1) {
            Intent intent = new Intent(activity, BindNumberActivity.class);
            // Passes number type 1; the study-number list sends 3 and the school-number row sends
            // 2.
            intent.putExtra("number_type", 1);
            activity.startActivity(intent);
        }
    }
}
