package com.allalix.haofenshu.homepage;

import bolts.Continuation;
import bolts.Task;

import com.allalix.haofenshu.mine.entity.VersionHttpRst;
import com.allalix.haofenshu.mine.entity.VersionInfo;
import com.allalix.haofenshu.util.CommonUtils;

/**
 * 版本更新
 */
class VersionCheckCallback implements Continuation<VersionHttpRst, Object> {

    final MainActivity activity;

    VersionCheckCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<VersionHttpRst> task) {
        VersionHttpRst rst = task.getResult();
        if (rst != null && rst.code == 0) {
            VersionInfo info = rst.getData();
            if (info.getNeedUpdate() == 1) {
                CommonUtils.showUpdateDialog(activity, info);
            }
        }
        return null;
    }
}
