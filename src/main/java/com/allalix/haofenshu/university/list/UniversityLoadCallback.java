/*
 * Applies one page response from loadUniversities on the UI thread. It first clears every loading
 * indicator: the spinner, the footer's in-flight flag, the footer itself and the no-network panel.
 * It then either passes the list to showUniversities, which turns the footer back on for a full
 * page, or reports the failure.
 */
package com.allalix.haofenshu.university.list;

import android.widget.Toast;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.university.entity.CollegeListInfo;
import com.allalix.haofenshu.university.entity.CollegeTargetInfo;

import java.util.List;

import bolts.Continuation;
import bolts.Task;

class UniversityLoadCallback implements Continuation<CollegeListInfo, Object> {
    final AllUniversityFragment fragment;
    final boolean refresh;

    UniversityLoadCallback(AllUniversityFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public Object then(Task<CollegeListInfo> task) {
        fragment.showProgress(false);
        // Clearing the in-flight flag lets the scroll listener request another page. If it stayed
        // set, no further page would load.
        fragment.adapter.setFooterLoaded(false);
        fragment.adapter.setShowFooter(false);
        fragment.showNoNetwork(false);
        CollegeListInfo response = task.getResult();
        // On a refresh, a failure swaps in the no-network panel. On a next-page load, the existing
        // items stay and a toast shows instead.
        if (response == null) {
            if (refresh) {
                fragment.showNoNetwork(true);
            } else if (fragment.getActivity() != null) {
                Toast.makeText(fragment.getActivity(), R.string.error_msg_network, Toast.LENGTH_SHORT).show();
            }
        } else if (response.isSuccess()) {
            List<CollegeTargetInfo> universities = response.getData();
            fragment.showUniversities(universities, refresh);
        } else {
            if (refresh) {
                fragment.showNoNetwork(true);
            } else if (fragment.getActivity() != null) {
                // A server-side failure shows the response message rather than the generic network
                // error.
                Toast.makeText(fragment.getActivity(), response.msg, Toast.LENGTH_SHORT).show();
            }
        }
        return null;
    }
}
