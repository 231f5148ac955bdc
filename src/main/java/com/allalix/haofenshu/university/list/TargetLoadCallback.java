/*
 * Handles the target university response on the UI thread. It hides the spinner, then either
 * caches and shows the returned list or reports the failure.
 */
package com.allalix.haofenshu.university.list;

import android.widget.Toast;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.cache.UniversityTargetCache;
import com.allalix.haofenshu.university.entity.CollegeListInfo;
import com.allalix.haofenshu.university.entity.CollegeTargetInfo;

import java.util.List;

import bolts.Continuation;
import bolts.Task;

class TargetLoadCallback implements Continuation<CollegeListInfo, Object> {
    final TargetUniversityFragment fragment;

    TargetLoadCallback(TargetUniversityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object then(Task<CollegeListInfo> task) {
        fragment.showProgress(false);
        CollegeListInfo response = task.getResult();
        // A null result is treated as a network failure.
        if (response == null) {
            // With nothing listed, the full no-network panel is shown. If cached items are already
            // on screen, they stay and a short toast appears instead.
            if (fragment.adapter.getItemCount() == 0) {
                fragment.showNoNetwork(true);
            } else if (fragment.getActivity() != null) {
                Toast.makeText(fragment.getActivity(), R.string.error_msg_network, Toast.LENGTH_SHORT).show();
            }
        } else if (response.isSuccess()) {
            List<CollegeTargetInfo> targets = response.getData();
            // Saving to the cache lets the next onActivityCreated show these items immediately.
            UniversityTargetCache.getInstance().saveTargets(targets);
            fragment.adapter.setData(targets);
        } else {
            if (fragment.adapter.getItemCount() == 0) {
                fragment.showNoNetwork(true);
            } else if (fragment.getActivity() != null) {
                // On a server-side failure the toast shows the message from the response.
                Toast.makeText(fragment.getActivity(), response.msg, Toast.LENGTH_SHORT).show();
            }
        }
        return null;
    }
}
