/*
 * DAO for CurrentStudyCandidateWord, table CURRENT_STUDY_CANDIDATE_WORD, in the form greenDAO 3
 * generates (written by hand: no generator runs in this build). The word is stored as Gson JSON.
 */
package com.alteria.amusewords.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.alteria.amusewords.db.entity.current.study.CurrentStudyCandidateWord;
import com.alteria.amusewords.db.entity.current.study.CurrentStudyWord.SimpleWordPOConverter;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps each CurrentStudyCandidateWord to one row keyed by the Long _id, and greenDAO calls these
 * methods itself. Column order 0 (id), 1 (simpleWord) has to agree across Properties, createTable,
 * both bindValues and both readEntity. A new column therefore means changing all six together.
 */
public class CurrentStudyCandidateWordDao extends AbstractDao<CurrentStudyCandidateWord, Long> {

    public static final String TABLENAME = "CURRENT_STUDY_CANDIDATE_WORD";

    /**
     * Properties of entity CurrentStudyCandidateWord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, property name, primary-key flag and column
         * name; the ordinal is the column's position among this entity's cursor columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The type is String, not SimpleWordPO, because the column holds the converter's text, so
         * a QueryBuilder condition on it must compare against that serialized string.
         */
        public final static Property SimpleWord = new Property(1, String.class, "simpleWord", false, "SIMPLE_WORD");
    }

    /**
     * One converter serves both directions: bindValues writes through it and both readEntity forms
     * read through it.
     */
    private final SimpleWordPOConverter simpleWordConverter = new SimpleWordPOConverter();

    public CurrentStudyCandidateWordDao(DaoConfig config) {
        super(config);
    }

    public CurrentStudyCandidateWordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table, so a second call
        // keeps the stored rows.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CURRENT_STUDY_CANDIDATE_WORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SIMPLE_WORD\" TEXT);"); // 1: simpleWord
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CURRENT_STUDY_CANDIDATE_WORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CurrentStudyCandidateWord entity) {
        // The statement is reused from one entity to the next; clearing resets every parameter to
        // NULL, so a null id or word is stored as NULL and not as the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, so ordinal 0 binds at 1. A null id leaves _id NULL,
            // SQLite's AUTOINCREMENT picks the next row id, and updateKeyAfterInsert copies it
            // back onto the entity.
            stmt.bindLong(1, id);
        }

        SimpleWordPO simpleWord = entity.getSimpleWord();
        if (simpleWord != null) {
            stmt.bindString(2, simpleWordConverter.convertToDatabaseValue(simpleWord));
        }
    }

    /**
     * Same binding for the plain Android statement type; both overloads have to stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CurrentStudyCandidateWord entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        SimpleWordPO simpleWord = entity.getSimpleWord();
        if (simpleWord != null) {
            stmt.bindString(2, simpleWordConverter.convertToDatabaseValue(simpleWord));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so each index is offset plus
        // the column's ordinal.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CurrentStudyCandidateWord readEntity(Cursor cursor, int offset) {
        // A NULL SIMPLE_WORD comes back as a null word without calling the converter.
        CurrentStudyCandidateWord entity = new CurrentStudyCandidateWord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : simpleWordConverter.convertToEntityProperty(cursor.getString(offset + 1)) // simpleWord
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CurrentStudyCandidateWord entity, int offset) {
        // Fills an existing object in place from the same two columns, replacing both fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSimpleWord(cursor.isNull(offset + 1) ? null : simpleWordConverter.convertToEntityProperty(cursor.getString(offset + 1)));
    }

    @Override
    protected final Long updateKeyAfterInsert(CurrentStudyCandidateWord entity, long rowId) {
        // Storing the new row id on the entity lets later updates and deletes find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CurrentStudyCandidateWord entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CurrentStudyCandidateWord entity) {
        // A null id marks an entity not yet inserted; the entity itself must not be null here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // The entity has setters for every column, which the in-place readEntity and
        // updateKeyAfterInsert above both use.
        return true;
    }

}
