/*
 * Handles a school search response for a given keyword and page kind. It always clears the
 * adapter's loading and footer state, then applies the result only if the search box still holds
 * the same keyword.
 */
package com.allalix.haofenshu.mine.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.mine.entity.SchoolInfo;
import com.allalix.haofenshu.mine.entity.SchoolListHttpRst;

import java.util.ArrayList;

class SchoolSearchCallback implements bolts.Continuation<SchoolListHttpRst, Object> {
    final ChooseSchoolActivity activity;
    final String keyword;
    final boolean isFirstLoad;

    SchoolSearchCallback(ChooseSchoolActivity activity, String keyword, boolean isFirstLoad) {
        this.activity = activity;
        this.keyword = keyword;
        this.isFirstLoad = isFirstLoad;
    }

    @Override
    public Object then(bolts.Task<SchoolListHttpRst> task) {
        SchoolListHttpRst rst = task.getResult();
        activity.adapter.setLoading(false);
        activity.adapter.setShowFooter(false);
        // A stale response, whose keyword no longer matches the trimmed search text, is dropped so
        // an older search cannot overwrite newer results.
        if (TextUtils.equals(activity.searchEdit.getText().toString().trim(), keyword)) {
            if (rst == null) {
                // On a first load a failure shows the full error view; on a later page it only
                // shows a toast and keeps the list already shown.
                if (isFirstLoad) {
                    activity.setErrorVisible(true);
                } else {
                    Toast.makeText(activity, R.string.error_msg_network, Toast.LENGTH_SHORT).show();
                }
            } else if (rst.isSuccess()) {
                SchoolListHttpRst.EntityData entityData = rst.getData();
                // A success without data yields an empty list.
                ArrayList<SchoolInfo> resultList = new ArrayList<>();
                if (entityData != null) {
                    resultList = (ArrayList<SchoolInfo>) entityData.getSchoolList();
                }
                activity.showSchools(resultList, isFirstLoad);
            } else {
                if (isFirstLoad) {
                    activity.setErrorVisible(true);
                } else {
                    Toast.makeText(activity, rst.msg, Toast.LENGTH_SHORT).show();
                }
            }
        }
        return null;
    }
}
