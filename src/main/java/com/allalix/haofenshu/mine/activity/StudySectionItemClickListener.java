package com.allalix.haofenshu.mine.activity;

import android.view.View;

import com.allalix.haofenshu.base.BaseRecyclerAdapter;
import com.allalix.haofenshu.util.UserPreferences;

import java.util.Calendar;

/**
 * Saves a newly chosen section. The review stages "中考" and "高考" (positions 1 and 3) take the
 * coming exam year, the next one once June is past; the other sections keep the stored year, which
 * is chosen on the exam year screen.
 */
class StudySectionItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final StudySectionActivity activity;

    StudySectionItemClickListener(StudySectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Nothing is saved unless selectItem returns true.
        if (activity.sectionAdapter.selectItem(position)) {
            // Positions other than 1 and 3 resend the stored exam year unchanged.
            String gaokaoTime = UserPreferences.getUserString("examyear");
            if (position == 1 || position == 3) {
                Calendar now = Calendar.getInstance();
                // Calendar.MONTH is 0-based and JUNE is 5, so only July to December add a year. In
                // June Y stays Y, and from July it becomes Y+1.
                gaokaoTime = String.valueOf(now.get(Calendar.YEAR)
                        + (now.get(Calendar.MONTH) > Calendar.JUNE ? 1 : 0));
            }
            activity.saveStudySection(activity.sectionAdapter.getItem(position), gaokaoTime);
        }
    }
}
