/*
 * Carries the rows of the given DAOs' tables over a schema upgrade: each existing table is copied
 * to a temporary one, all tables are dropped and created in the new form, and the columns both
 * forms share are copied back.
 */
package com.alteria.amusewords.db.utils;

import android.database.Cursor;
import android.text.TextUtils;

import com.alteria.amusewords.db.dao.DaoMaster;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs a schema upgrade in three passes over the tables of the given DAO classes: back up each
 * table that exists into a _TEMP copy, drop and recreate every table of DaoMaster, then refill
 * each backed-up table from its copy and drop the copy. getInstance makes one shared instance on
 * first call; it holds no other state.
 */
public class MigrationHelper {
    private static final String TEMP_SUFFIX = "_TEMP";

    private static MigrationHelper instance;

    public static MigrationHelper getInstance() {
        if (instance == null) {
            instance = new MigrationHelper();
        }
        return instance;
    }

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            // A DaoConfig is built only to read the table name that the DAO class declares.
            tables.add(new DaoConfig(db, daoClass).tablename);
        }
        // Only tables that exist in the old schema have rows to keep.
        List<String> kept = new ArrayList<>();
        for (String table : tables) {
            if (tableExists(db, table)) {
                // Any table already carrying the _TEMP name is dropped first, because CREATE TABLE
                // fails on a name that exists.
                db.execSQL("DROP TABLE IF EXISTS \"" + table + TEMP_SUFFIX + "\"");
                db.execSQL("CREATE TABLE \"" + table + TEMP_SUFFIX + "\" AS SELECT * FROM \"" + table + "\"");
                kept.add(table);
            }
        }

        DaoMaster.dropAllTables(db, true);
        DaoMaster.createAllTables(db, false);

        for (String table : kept) {
            List<String> columns = getColumns(db, table);
            // Only columns in both the new table and its backup are copied; e.g. old (ID, WORD)
            // and new (ID, WORD, LEVEL) copy ID and WORD, and LEVEL gets no value from the backup.
            columns.retainAll(getColumns(db, table + TEMP_SUFFIX));
            if (!columns.isEmpty()) {
                String names = "\"" + TextUtils.join("\",\"", columns) + "\"";
                db.execSQL("INSERT INTO \"" + table + "\" (" + names + ") SELECT " + names
                        + " FROM \"" + table + TEMP_SUFFIX + "\"");
            }
            // The backup is dropped even when no column was shared, and its rows are then not
            // kept.
            db.execSQL("DROP TABLE \"" + table + TEMP_SUFFIX + "\"");
        }
    }

    private boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    private List<String> getColumns(Database db, String table) {
        // LIMIT 0 reads no rows, but the cursor still carries the table's column names.
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        try {
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        } finally {
            cursor.close();
        }
    }
}
