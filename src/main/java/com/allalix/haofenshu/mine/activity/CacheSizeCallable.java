package com.allalix.haofenshu.mine.activity;

import com.allalix.haofenshu.base.BaseActivity;
import com.allalix.haofenshu.mine.util.CacheManager;

import java.util.concurrent.Callable;

/**
 * Computes the cache size text through CacheManager for display (settings and clear-cache screens).
 */
class CacheSizeCallable implements Callable<String> {
    final BaseActivity activity;

    CacheSizeCallable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public String call() throws Exception {
        return CacheManager.getCacheSize(activity);
    }
}
