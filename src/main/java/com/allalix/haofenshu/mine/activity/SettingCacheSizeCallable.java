package com.allalix.haofenshu.mine.activity;

import com.allalix.haofenshu.mine.util.CacheManager;

import java.util.concurrent.Callable;

/**
 * Computes the cache size text through CacheManager for display.
 */
class SettingCacheSizeCallable implements Callable<String> {
    final SettingActivity activity;

    SettingCacheSizeCallable(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public String call() throws Exception {
        return CacheManager.getCacheSize(activity);
    }
}
