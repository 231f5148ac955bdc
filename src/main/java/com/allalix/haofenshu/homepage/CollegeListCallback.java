/*
 * Takes the region's college list fetched by UniversityFragment.loadTargets, on the UI thread the
 * fragment schedules it on, and on success saves the targets to the local cache and shows them in
 * the fragment's list.
 */
package com.allalix.haofenshu.homepage;

import com.allalix.haofenshu.cache.UniversityTargetCache;
import com.allalix.haofenshu.university.entity.CollegeListInfo;
import com.allalix.haofenshu.university.entity.CollegeTargetInfo;

import java.util.List;

import bolts.Continuation;
import bolts.Task;

/**
 * 院校列表的执行回调
 */
class CollegeListCallback implements Continuation<CollegeListInfo, Object> {
    final UniversityFragment fragment;

    CollegeListCallback(UniversityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object then(Task<CollegeListInfo> task) {
        CollegeListInfo info = task.getResult();
        // On failure, the cache and the list keep what onResume loaded from the cache.
        if (info.isSuccess()) {
            List<CollegeTargetInfo> targets = info.getData();
            UniversityTargetCache.getInstance().saveTargets(targets);
            fragment.adapter.setData(targets);
        }
        return null;
    }
}
