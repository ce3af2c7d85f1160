/*
 * Opens the greenDAO database and handles schema version changes, keeping data only when the
 * version rises.
 */
package com.alteria.amusewords.db.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alteria.amusewords.db.DaoClass;
import com.alteria.amusewords.db.dao.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class CreateOrUpgradeOpenHelper extends DaoMaster.DevOpenHelper {

    public CreateOrUpgradeOpenHelper(Context context, String name) {
        super(context, name);
    }

    public CreateOrUpgradeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {

        if(newVersion > oldVersion){
            // When the version rises, the DAO classes in DaoClass.daoClasses are handed to
            // MigrationHelper to migrate.
            MigrationHelper.getInstance().migrate(db, DaoClass.daoClasses);
        }else{
            // Any other case drops every table and loses all stored rows, then onCreate rebuilds
            // the tables empty.
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
    }
}
