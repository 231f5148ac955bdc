/*
 * Reacts to each edit of the school search box. A non-blank trimmed query starts a fresh
 * first-page search and retitles the header. A blank query restores the stored school list.
 */
package com.allalix.haofenshu.mine.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.allalix.haofenshu.R;

class SchoolSearchTextWatcher implements TextWatcher {
    final ChooseSchoolActivity activity;

    SchoolSearchTextWatcher(ChooseSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each change clears lastSchoolId and hides the error view before the new query is
        // handled.
        activity.lastSchoolId = "";
        activity.setErrorVisible(false);
        if (!TextUtils.isEmpty(s.toString().trim())) {
            activity.searchSchools(s.toString().trim(), true);
            activity.partnerText.setText("搜索结果");
        } else {
            activity.adapter.setShowFooter(false);
            activity.adapter.setData(activity.schools);
            activity.partnerText.setText(R.string.partner_school);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
