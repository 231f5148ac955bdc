/*
 * Opens the account database and creates its tables through the generated master helper, while
 * version changes leave the schema as it is.
 */
package com.allalix.haofenshu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.allalix.haofenshu.account.greendao.AccountDaoMaster;

public class AccountDatabaseHelper extends AccountDaoMaster.OpenHelper {

    public AccountDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * An empty override replaces the platform default, which throws on a downgrade. Opening the
     * file with a lower schema version therefore succeeds and changes nothing.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
