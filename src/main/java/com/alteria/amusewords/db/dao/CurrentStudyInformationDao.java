/*
 * DAO for CurrentStudyInformation, table CURRENT_STUDY_INFORMATION, in the form greenDAO 3
 * generates (written by hand: no generator runs in this build).
 */
package com.alteria.amusewords.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.alteria.amusewords.db.entity.current.study.CurrentStudyInformation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Keeps each CurrentStudyInformation as one row keyed by the Long _id. Besides the key it holds
 * four non-null integer columns. Column order 0 id, 1 bookId, 2 studyLogId, 3 studyType, 4
 * wordCount is shared by Properties, createTable, both bindValues and both readEntity, so they
 * must change together.
 */
public class CurrentStudyInformationDao extends AbstractDao<CurrentStudyInformation, Long> {

    public static final String TABLENAME = "CURRENT_STUDY_INFORMATION";

    /**
     * Properties of entity CurrentStudyInformation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive int properties map to NOT NULL columns, so neither binding nor reading checks
         * them for null.
         */
        public final static Property BookId = new Property(1, int.class, "bookId", false, "BOOK_ID");
        public final static Property StudyLogId = new Property(2, int.class, "studyLogId", false, "STUDY_LOG_ID");
        public final static Property StudyType = new Property(3, int.class, "studyType", false, "STUDY_TYPE");
        public final static Property WordCount = new Property(4, int.class, "wordCount", false, "WORD_COUNT");
    }

    public CurrentStudyInformationDao(DaoConfig config) {
        super(config);
    }

    public CurrentStudyInformationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table and its rows are left as they are.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NOT NULL on the four integer columns matches the primitive fields, which always have a
        // value to bind.
        db.execSQL("CREATE TABLE " + constraint + "\"CURRENT_STUDY_INFORMATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BOOK_ID\" INTEGER NOT NULL ," + // 1: bookId
                "\"STUDY_LOG_ID\" INTEGER NOT NULL ," + // 2: studyLogId
                "\"STUDY_TYPE\" INTEGER NOT NULL ," + // 3: studyType
                "\"WORD_COUNT\" INTEGER NOT NULL );"); // 4: wordCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CURRENT_STUDY_INFORMATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CurrentStudyInformation entity) {
        // The statement is reused; clearing resets each parameter to NULL, so a null id is not
        // replaced by the previous entity's id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1. A null id leaves _id NULL, SQLite then assigns the next row
            // id, and updateKeyAfterInsert copies it back.
            stmt.bindLong(1, id);
        }
        // The four ints are bound unconditionally and widened to long; for example bookId 3 binds
        // as 3L at index 2.
        stmt.bindLong(2, entity.getBookId());
        stmt.bindLong(3, entity.getStudyLogId());
        stmt.bindLong(4, entity.getStudyType());
        stmt.bindLong(5, entity.getWordCount());
    }

    /**
     * Same binding for the plain Android statement type; both overloads have to stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CurrentStudyInformation entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBookId());
        stmt.bindLong(3, entity.getStudyLogId());
        stmt.bindLong(4, entity.getStudyType());
        stmt.bindLong(5, entity.getWordCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; every index is offset plus
        // the ordinal.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CurrentStudyInformation readEntity(Cursor cursor, int offset) {
        // getInt is called without an isNull check because the schema forbids NULL in those four
        // columns.
        CurrentStudyInformation entity = new CurrentStudyInformation( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // bookId
                cursor.getInt(offset + 2), // studyLogId
                cursor.getInt(offset + 3), // studyType
                cursor.getInt(offset + 4) // wordCount
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CurrentStudyInformation entity, int offset) {
        // Fills an existing object in place, replacing all five fields from the same columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.getInt(offset + 1));
        entity.setStudyLogId(cursor.getInt(offset + 2));
        entity.setStudyType(cursor.getInt(offset + 3));
        entity.setWordCount(cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(CurrentStudyInformation entity, long rowId) {
        // Keeping the new row id on the entity is what lets a later update or delete address the
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CurrentStudyInformation entity) {
        if (entity != null) {
            // Null is returned both for a null entity and for one whose id is still unset.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CurrentStudyInformation entity) {
        // A null id marks an entity that has not been inserted yet; the entity itself must not be
        // null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Every column has a setter on the entity, which the in-place readEntity and
        // updateKeyAfterInsert rely on.
        return true;
    }

}
