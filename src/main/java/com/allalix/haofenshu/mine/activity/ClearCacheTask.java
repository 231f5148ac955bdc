/*
 * Background job that clears Glide's disk image cache through the application context, then clears
 * the caches handled by AnalysisDaoFactory, returning null as its result.
 */
package com.allalix.haofenshu.mine.activity;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.db.AnalysisDaoFactory;

import java.util.concurrent.Callable;

class ClearCacheTask implements Callable<Object> {
    final ClearCacheActivity activity;

    ClearCacheTask(ClearCacheActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call() throws Exception {
        com.bumptech.glide.Glide.get(App.getInstance()).clearDiskCache();
        AnalysisDaoFactory.clearAllCaches(activity);
        return null;
    }
}
