/*
 * Per-session holder of the account DAO: it clones the master's DaoConfig for AccountDbDao, gives
 * the clone an identity scope of the requested type, and registers the DAO for Account entities.
 */
package com.allalix.haofenshu.account.greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class AccountDaoSession extends AbstractDaoSession {

    private final DaoConfig accountDbDaoConfig;

    private final AccountDbDao accountDbDao;

    public AccountDaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?,
        ?>>, DaoConfig>
        daoConfigMap) {
        super(db);
        // Cloning keeps this session's identity cache apart from other sessions built from the
        // same map.
        accountDbDaoConfig = daoConfigMap.get(AccountDbDao.class).clone();
        accountDbDaoConfig.initIdentityScope(type);

        accountDbDao = new AccountDbDao(accountDbDaoConfig, this);

        registerDao(Account.class, accountDbDao);
    }

    public void clearIdentityScope() {
        accountDbDaoConfig.getIdentityScope().clear();
    }

    public AccountDbDao getAccountDbDao() {
        return accountDbDao;
    }
}
