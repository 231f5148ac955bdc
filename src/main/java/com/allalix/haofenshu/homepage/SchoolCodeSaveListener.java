/*
 * When a dialog button is clicked, marks the member tip as shown for the school code given at
 * construction by saving true under that code in user preferences.
 */
package com.allalix.haofenshu.homepage;

import android.content.DialogInterface;

import com.allalix.haofenshu.util.UserPreferences;

/**
 * 点击学校代号保存的点击
 */
class SchoolCodeSaveListener implements DialogInterface.OnClickListener {

    final ScoreTrendFragment homeFragment;

    final String schoolCode;

    SchoolCodeSaveListener(ScoreTrendFragment homeFragment, String schoolCode) {
        this.homeFragment = homeFragment;
        this.schoolCode = schoolCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserPreferences.saveMemberTipShown(schoolCode, true);
    }
}
