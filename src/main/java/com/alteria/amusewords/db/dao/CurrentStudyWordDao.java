/*
 * DAO for CurrentStudyWord, table CURRENT_STUDY_WORD, in the form greenDAO 3 generates (written by
 * hand: no generator runs in this build). The word and its study info are stored as Gson JSON
 * through the entity's converters.
 */
package com.alteria.amusewords.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.alteria.amusewords.db.entity.current.study.CurrentStudyWord;
import com.alteria.amusewords.db.entity.current.study.CurrentStudyWord.SimpleWordPOConverter;
import com.alteria.amusewords.db.entity.current.study.CurrentStudyWord.WordStudyInfoConverter;
import com.alteria.amusewords.module.study.bean.WordStudyInfo;
import com.alteria.amusewords.module.textbook.po.SimpleWordPO;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Keeps each CurrentStudyWord as one row keyed by the Long _id. Two columns hold converter text
 * (the word and its study info), and two are non-null integers (STUDY_BOOK_ID and IS_FINISH).
 * Column order 0 id, 1 studyBookId, 2 simpleWord, 3 wordStudyInfo, 4 isFinish is shared by
 * Properties, createTable, both bindValues and both readEntity; a change to one must be made in
 * all of them.
 */
public class CurrentStudyWordDao extends AbstractDao<CurrentStudyWord, Long> {

    public static final String TABLENAME = "CURRENT_STUDY_WORD";

    /**
     * Properties of entity CurrentStudyWord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive int property, so its column is NOT NULL and it is bound and read without null
         * checks.
         */
        public final static Property StudyBookId = new Property(1, int.class, "studyBookId", false, "STUDY_BOOK_ID");
        /**
         * Declared as String because the column stores the converter's text; query conditions on
         * it compare serialized strings, not SimpleWordPO objects.
         */
        public final static Property SimpleWord = new Property(2, String.class, "simpleWord", false, "SIMPLE_WORD");
        /**
         * Also String for the same reason: the column keeps WordStudyInfo as converter text.
         */
        public final static Property WordStudyInfo = new Property(3, String.class, "wordStudyInfo", false, "WORD_STUDY_INFO");
        /**
         * A boolean property kept in an INTEGER column as 0 or 1.
         */
        public final static Property IsFinish = new Property(4, boolean.class, "isFinish", false, "IS_FINISH");
    }

    /**
     * The two converters are used by bindValues on the way in and by both readEntity forms on the
     * way out.
     */
    private final SimpleWordPOConverter simpleWordConverter = new SimpleWordPOConverter();
    private final WordStudyInfoConverter wordStudyInfoConverter = new WordStudyInfoConverter();

    public CurrentStudyWordDao(DaoConfig config) {
        super(config);
    }

    public CurrentStudyWordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table and its rows are left untouched.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CURRENT_STUDY_WORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"STUDY_BOOK_ID\" INTEGER NOT NULL ," + // 1: studyBookId
                "\"SIMPLE_WORD\" TEXT," + // 2: simpleWord
                "\"WORD_STUDY_INFO\" TEXT," + // 3: wordStudyInfo
                "\"IS_FINISH\" INTEGER NOT NULL );"); // 4: isFinish
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CURRENT_STUDY_WORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CurrentStudyWord entity) {
        // The statement is reused from one entity to the next; clearing sets every parameter to
        // NULL, so a null id, word or study info is stored as NULL and not carried over from the
        // previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, so ordinal 0 binds at 1. A null id leaves _id NULL for
            // SQLite's AUTOINCREMENT to fill, and updateKeyAfterInsert copies that value back.
            stmt.bindLong(1, id);
        }
        // Bound unconditionally because it is a primitive int.
        stmt.bindLong(2, entity.getStudyBookId());

        SimpleWordPO simpleWord = entity.getSimpleWord();
        if (simpleWord != null) {
            // A null word skips the converter and the column stays NULL.
            stmt.bindString(3, simpleWordConverter.convertToDatabaseValue(simpleWord));
        }

        WordStudyInfo wordStudyInfo = entity.getWordStudyInfo();
        if (wordStudyInfo != null) {
            // A null study info skips the converter and the column stays NULL.
            stmt.bindString(4, wordStudyInfoConverter.convertToDatabaseValue(wordStudyInfo));
        }
        // true is stored as 1 and false as 0, which readEntity turns back with a non-zero test.
        stmt.bindLong(5, entity.getIsFinish() ? 1L : 0L);
    }

    /**
     * Same binding for the plain Android statement type; both overloads have to stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CurrentStudyWord entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStudyBookId());

        SimpleWordPO simpleWord = entity.getSimpleWord();
        if (simpleWord != null) {
            stmt.bindString(3, simpleWordConverter.convertToDatabaseValue(simpleWord));
        }

        WordStudyInfo wordStudyInfo = entity.getWordStudyInfo();
        if (wordStudyInfo != null) {
            stmt.bindString(4, wordStudyInfoConverter.convertToDatabaseValue(wordStudyInfo));
        }
        stmt.bindLong(5, entity.getIsFinish() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; each index is offset plus the
        // ordinal.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CurrentStudyWord readEntity(Cursor cursor, int offset) {
        // NULL text columns become null fields without calling a converter, while isFinish is read
        // with getShort and any non-zero value counts as true (1 gives true, 0 gives false).
        CurrentStudyWord entity = new CurrentStudyWord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // studyBookId
                cursor.isNull(offset + 2) ? null : simpleWordConverter.convertToEntityProperty(cursor.getString(offset + 2)), // simpleWord
                cursor.isNull(offset + 3) ? null : wordStudyInfoConverter.convertToEntityProperty(cursor.getString(offset + 3)), // wordStudyInfo
                cursor.getShort(offset + 4) != 0 // isFinish
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CurrentStudyWord entity, int offset) {
        // Fills an existing object in place, replacing all five fields from the same columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStudyBookId(cursor.getInt(offset + 1));
        entity.setSimpleWord(cursor.isNull(offset + 2) ? null : simpleWordConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setWordStudyInfo(cursor.isNull(offset + 3) ? null : wordStudyInfoConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setIsFinish(cursor.getShort(offset + 4) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(CurrentStudyWord entity, long rowId) {
        // Storing the new row id on the entity lets later updates and deletes find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CurrentStudyWord entity) {
        if (entity != null) {
            // Null is returned both for a null entity and for one whose id is still unset.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CurrentStudyWord entity) {
        // A null id marks an entity not yet inserted; the entity itself must not be null here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Every column has a setter on the entity, which the in-place readEntity and
        // updateKeyAfterInsert above depend on.
        return true;
    }

}
