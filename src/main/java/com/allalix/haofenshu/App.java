package com.allalix.haofenshu;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.allalix.haofenshu.account.greendao.AccountDaoMaster;
import com.allalix.haofenshu.common.HttpClientHelper;
import com.allalix.haofenshu.common.YXServerAPI;
import com.allalix.haofenshu.db.AccountDatabaseHelper;
import com.allalix.haofenshu.db.AppDatabaseHelper;
import com.allalix.haofenshu.greendao.DaoMaster;
import com.allalix.haofenshu.util.UserPreferences;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import java.io.File;

/**
 * 应用入口：持有全局实例、当前用户的数据库会话、账户数据库会话与会话 Cookie。
 */
public class App extends Application {

    /**
     * A Boolean object rather than a primitive, so reading it unboxes.
     */
    public static final Boolean DEBUG = Boolean.FALSE;

    /** Every signed-in user has a database of its own, named by this prefix and the user id. */
    private static final String USER_DB_PREFIX = "haofenshu_";
    private static final String ACCOUNT_DB_NAME = "account.db";

    private static App instance;
    /**
     * Opened for the user id stored at the first getDaoSession call and kept until
     * releaseDaoSession, so a change of user needs a release in between.
     */
    private static DaoMaster daoSession;
    private static AccountDaoMaster accountDaoSession;
    private static RefWatcher refWatcher;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        refWatcher = LeakCanary.install(this);
    }

    public static App getInstance() {
        return instance;
    }

    public static RefWatcher getRefWatcher() {
        return refWatcher;
    }

    /**
     * The suffix of the per-user preference keys. (A static getUserId() can't be declared here:
     * android-all's ContextWrapper has a hidden instance getUserId(); callers use UserPreferences'.)
     */
    public static String getUserKey() {
        return UserPreferences.getUserId();
    }

    public static boolean isUserInfoComplete() {
        return !TextUtils.isEmpty(getUserKey());
    }

    public static boolean isBindStudent() {
        return UserPreferences.getCandidate() != null;
    }

    /**
     * The file name is fixed here from the stored user id. While a session is cached, later calls
     * return it whatever id is stored by then.
     */
    public static synchronized DaoMaster getDaoSession(Context context) {
        if (daoSession == null) {
            AppDatabaseHelper helper = new AppDatabaseHelper(context,
                    USER_DB_PREFIX + getUserKey() + ".db", null);
            daoSession = new DaoMaster(helper.getWritableDatabase());
        }
        return daoSession;
    }

    /** Closes the current user's database, so that the next call opens the signed-in user's. */
    public static synchronized void releaseDaoSession() {
        if (daoSession != null) {
            // Closed before the reference is dropped, so no second helper is left holding the old
            // file open.
            daoSession.getDatabase().close();
            daoSession = null;
        }
    }

    public static synchronized AccountDaoMaster getAccountDaoSession(Context context) {
        if (accountDaoSession == null) {
            AccountDatabaseHelper helper = new AccountDatabaseHelper(context, ACCOUNT_DB_NAME, null);
            accountDaoSession = new AccountDaoMaster(helper.getWritableDatabase());
        }
        return accountDaoSession;
    }

    public static synchronized void releaseAccountDaoSession() {
        if (accountDaoSession != null) {
            accountDaoSession.getDatabase().close();
            accountDaoSession = null;
        }
    }

    /**
     * The open database is released first when it belongs to this user, so the cached session
     * never points at a deleted file.
     */
    public static void deleteAccountDatabase(Context context, String userId) {
        if (TextUtils.equals(userId, getUserKey())) {
            releaseDaoSession();
        }
        context.deleteDatabase(USER_DB_PREFIX + userId + ".db");
    }

    public static void clearAllAccountDatabases(Context context) {
        releaseDaoSession();
        // Every file with the user prefix and ".db" goes, the current user's included; the account
        // database lacks the prefix and survives.
        for (String name : context.databaseList()) {
            if (name.startsWith(USER_DB_PREFIX) && name.endsWith(".db")) {
                context.deleteDatabase(name);
            }
        }
    }

    /** Keeps the session cookie ("name=value") of a Set-Cookie header as the token. */
    public static void setTokenCookie(String cookie) {
        if (!TextUtils.isEmpty(cookie)) {
            // Only the text before the first ';' is kept, e.g. "SID=abc; Path=/; HttpOnly" saves
            // "SID=abc". Null or empty input leaves the stored token unchanged.
            UserPreferences.saveToken(cookie.split(";")[0].trim());
        }
    }

    /** The Cookie header of every request: the session token and the device. */
    public static String getDeviceInfo() {
        // E.g. "SID=abc; deviceType=1; device=<model>; osVersion=<release>".
        return UserPreferences.getToken() + "; deviceType=1; device=" + Build.MODEL
                + "; osVersion=" + Build.VERSION.RELEASE;
    }

    public static void clearCookies() {
        UserPreferences.saveToken("");
        // Passing null means no callback, so this returns before the WebView cookies are actually
        // gone.
        CookieManager.getInstance().removeAllCookies(null);
    }

    /** Hands the school's region to the web pages, which read it from their cookie. */
    public static void syncRegionCookie() {
        CookieManager.getInstance().setCookie(
                HttpClientHelper.buildUrl(YXServerAPI.URLTYPE.HAOFENSHU, ""),
                "regionCode=" + UserPreferences.getUserString(UserPreferences.SCHOOL_REGION_CODE_KEY));
    }

    public static void clearLoginInfo() {
        UserPreferences.logout();
    }

    /** Runs while the leaving user's id is still stored. */
    public static void onLogout() {
        releaseDaoSession();
    }

    public static int getScreenWidth() {
        // instance is set only in onCreate, so calling this earlier throws a NullPointerException.
        return instance.getResources().getDisplayMetrics().widthPixels;
    }

    public void initFeedback() {
        new com.umeng.fb.FeedbackAgent(this).getDefaultConversation();
    }
}
