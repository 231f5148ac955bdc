/*
 * Hands out account DAOs and clears the account cache, either by discarding its singleton or by
 * emptying the current instance.
 */
package com.allalix.haofenshu.db;

import android.content.Context;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.account.greendao.AccountDbDao;
import com.allalix.haofenshu.cache.AccountCache;

public final class AccountDaoFactory {
    private AccountDaoFactory() {
    }

    public static AccountDbDao getAccountDao(Context context) {
        // newSession gives each call its own DaoSession, so entities loaded through separate calls
        // do not share one identity scope.
        return App.getAccountDaoSession(context).newSession().getAccountDbDao();
    }

    public static void clearAccountCache() {
        AccountCache.clearInstance();
    }

    public static void clearAccounts(Context context) {
        AccountCache.getInstance().clearAccounts();
    }
}
