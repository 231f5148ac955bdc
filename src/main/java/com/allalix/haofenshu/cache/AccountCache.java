/*
 * Process-wide singleton over the greenDAO AccountDbDao that saves, updates, deletes and lists
 * Account rows. getInstance builds it lazily with double-checked locking and looks the DAO up
 * through AccountDaoFactory with the App instance. After clearInstance, the next call builds a new
 * cache with a fresh lookup. Listing and latest-account queries both sort on the time property in
 * descending order.
 */
package com.allalix.haofenshu.cache;

import android.text.TextUtils;

import com.allalix.haofenshu.App;
import com.allalix.haofenshu.account.greendao.Account;
import com.allalix.haofenshu.account.greendao.AccountDbDao;
import com.allalix.haofenshu.db.AccountDaoFactory;

import java.util.List;

public class AccountCache {
    private static AccountCache instance;

    public synchronized static void clearInstance(){
        instance = null;
    }

    public static AccountCache getInstance(){
        if (instance == null){
            synchronized (AccountCache.class){
                if (instance == null){
                    instance = new AccountCache();
                }
            }
        }
        return instance;
    }

    private AccountDbDao accountDao;
    private String tag = AccountCache.class.getSimpleName();

    private AccountCache(){
        accountDao = AccountDaoFactory.getAccountDao(App.getInstance());
    }

    /**
     * Null is ignored; insertOrReplace overwrites a row with the same key, so saving one account
     * twice leaves one row.
     */
    public synchronized void saveAccount(Account account){
        synchronized (accountDao) {
            if (account != null) {
                accountDao.insertOrReplace(account);
            }
        }
    }

    public synchronized void removeAccount(String account){
        if (TextUtils.isEmpty(account)){
            return;
        }
        accountDao.deleteByKey(account);
    }

    /**
     * Changes only the password of an existing row found by userIdProperty, and does nothing when
     * either argument is empty or no row matches.
     */
    public void updateAccount(String userId, String password){
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(password)){
            return;
        }
        Account account = accountDao.queryBuilder()
                .where(AccountDbDao.Properties.userIdProperty.eq(userId))
                .unique();
        if (account != null){
            account.setPassword(password);
            accountDao.update(account);
        }
    }

    public synchronized void clearAccounts(){
        accountDao.deleteAll();
    }

    public List<Account> getAccounts(){
        return accountDao.queryBuilder().orderDesc(AccountDbDao.Properties.timeProperty).list();
    }

    /**
     * limit(1) keeps unique() from failing when several rows exist; an empty table gives null.
     */
    public synchronized Account getLatestAccount(){
        return accountDao.queryBuilder()
                .limit(1)
                .orderDesc(AccountDbDao.Properties.timeProperty)
                .unique();
    }

}
