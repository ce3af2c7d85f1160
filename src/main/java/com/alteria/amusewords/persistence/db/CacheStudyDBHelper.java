/*
 * Declares the local SQLite schema for a word-study cache: dictionary entries with answers and
 * example sentences, books, units and words, plus study books, plans and logs, and per-word study
 * records with their own logs. SQLiteOpenHelper calls onCreate once, when the file CacheStudy.db
 * does not exist yet, and it creates all eleven tables in one pass. Every table has an
 * autoincrementing local _id key and a separate id column that is required but not declared
 * unique. Columns whose names end in _id link rows together only by value: none of them has a
 * FOREIGN KEY clause, so SQLite does not check them, and the order of creation does not matter.
 */
package com.alteria.amusewords.persistence.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CacheStudyDBHelper extends SQLiteOpenHelper {

    /**
     * File name of the database in the app's private database directory; renaming it makes the
     * helper start a new, empty database.
     */
    private static final String DB_NAME = "CacheStudy.db";
    /**
     * The helper compares this with the version stored in the file; raising it makes onUpgrade run
     * on existing installs instead of onCreate.
     */
    private static final int DB_VERSION = 1;

    /**
     * Public names that other code can use in queries; each one must match the name written
     * literally in its CREATE statement below.
     */
    public static final String TABLE_NAME_DICT = "dict";
    public static final String TABLE_NAME_DICT_ANSWERS = "dict_answers";
    public static final String TABLE_NAME_DICT_SENTENCE = "dict_example_sentence";
    public static final String TABLE_NAME_BOOKS = "books";
    public static final String TABLE_NAME_BOOK_UNITS = "bookunits";
    public static final String TABLE_NAME_WORDS = "words";
    public static final String TABLE_NAME_STUDY_BOOK = "studybook";
    public static final String TABLE_NAME_STUDY_BOOK_PLAN = "studybook_plan";
    public static final String TABLE_NAME_STUDY_BOOK_LOG = "studybook_log";
    public static final String TABLE_NAME_STUDY_WORD = "studyword";
    public static final String TABLE_NAME_STUDY_WORD_LOG = "studyword_log";

    /**
     * SQLite ignores the (11) size, and INT gives the column integer affinity, so the quoted
     * DEFAULT '0' is stored as the integer 0.
     */
    private static final String TABLE_CREATE_DICT = "CREATE TABLE IF NOT EXISTS dict (\n" +
            "    _id             INTEGER  PRIMARY KEY AUTOINCREMENT,\n" +
            "    id              INT (11) NOT NULL,\n" +
            "    question        TEXT     NOT NULL,\n" +
            "    am_phonogram    TEXT,\n" +
            "    am_sound        TEXT,\n" +
            "    en_phonogram    TEXT,\n" +
            "    en_sound        TEXT,\n" +
            "    other_phonogram TEXT,\n" +
            "    other_sound     TEXT,\n" +
            "    default_order   INT (11) NOT NULL\n" +
            "                             DEFAULT '0'\n" +
            ");";

    /**
     * Each row has a link to a dictionary entry in dict_id and optional word_class and means text.
     */
    private static final String TABLE_CREATE_DICT_ANSWERS =
            "CREATE TABLE IF NOT EXISTS dict_answers (\n" +
                    "    _id        INTEGER  PRIMARY KEY AUTOINCREMENT,\n" +
                    "    id         INT (11) NOT NULL,\n" +
                    "    dict_id    INT (11) NOT NULL,\n" +
                    "    word_class TEXT,\n" +
                    "    means      TEXT\n" +
                    ");";

    /**
     * dict_id may be NULL here, unlike in dict_answers, so a sentence can exist without a link.
     */
    private static final String TABLE_CREATE_DICT_SENTENCE = "CREATE TABLE IF NOT EXISTS dict_example_sentence (\n" +
            "    _id      INTEGER  PRIMARY KEY AUTOINCREMENT,\n" +
            "    id       INT (11) NOT NULL,\n" +
            "    dict_id  INT (11) DEFAULT NULL,\n" +
            "    question TEXT,\n" +
            "    answer   TEXT\n" +
            ");";

    /**
     * word_answer is the only required text column; all three links may be NULL.
     */
    private static final String TABLE_CREATE_WORDS = "CREATE TABLE IF NOT EXISTS words (\n" +
            "    _id           INTEGER  PRIMARY KEY AUTOINCREMENT,\n" +
            "    id            INT (11) NOT NULL,\n" +
            "    book_id       INT (11) DEFAULT NULL,\n" +
            "    bookunit_id   INT (11) DEFAULT NULL,\n" +
            "    dict_id       INT (11) DEFAULT NULL,\n" +
            "    word_answer   TEXT     NOT NULL,\n" +
            "    default_order INT (11) NOT NULL\n" +
            "                           DEFAULT '0'\n" +
            ");";

    /**
     * VARCHAR sizes are not enforced by SQLite: the column gets text affinity, and longer strings
     * are stored as given.
     */
    private static final String TABLE_CREATE_BOOK_UNITS = "CREATE TABLE IF NOT EXISTS bookunits (\n" +
            "    _id         INTEGER       PRIMARY KEY AUTOINCREMENT,\n" +
            "    id          INT (11)      NOT NULL,\n" +
            "    name        VARCHAR (50)  NOT NULL,\n" +
            "    unit_desc   VARCHAR (255) DEFAULT NULL,\n" +
            "    book_id     INT (11)      NOT NULL,\n" +
            "    word_count  INT (11)      NOT NULL\n" +
            "                              DEFAULT '0',\n" +
            "    create_time DATETIME      NOT NULL\n" +
            ");";

    /**
     * DATETIME columns get numeric affinity, so create_time holds whatever text or number the
     * caller inserts, with no date check.
     */
    private static final String TABLE_CREATE_BOOKS = "CREATE TABLE IF NOT EXISTS books (\n" +
            "    _id         INTEGER       PRIMARY KEY AUTOINCREMENT,\n" +
            "    id          INT (11)      NOT NULL,\n" +
            "    name        VARCHAR (60)  NOT NULL,\n" +
            "    book_desc   VARCHAR (255) DEFAULT NULL,\n" +
            "    cover_image VARCHAR (200) DEFAULT NULL,\n" +
            "    word_count  INT (11)      NOT NULL\n" +
            "                              DEFAULT '0',\n" +
            "    price       INT (11)      NOT NULL\n" +
            "                              DEFAULT '0',\n" +
            "    create_time DATETIME      NOT NULL,\n" +
            "    booktype_id INT (11)      NOT NULL\n" +
            ");";

    /**
     * state and is_current both default to 1 when an insert leaves them out.
     */
    private static final String TABLE_CREATE_STUDY_BOOK = "CREATE TABLE IF NOT EXISTS studybook (\n" +
            "    _id        INTEGER  PRIMARY KEY AUTOINCREMENT,\n" +
            "    id         INT (11) NOT NULL,\n" +
            "    book_id    INT (11) NOT NULL,\n" +
            "    user_id    INT (11) NOT NULL,\n" +
            "    state      INT (11) NOT NULL\n" +
            "                        DEFAULT '1',\n" +
            "    is_current INT (11) NOT NULL\n" +
            "                        DEFAULT '1'\n" +
            ");";

    /**
     * end_date and complete_date may stay NULL, while start_date, plan_day and everyday_count are
     * required.
     */
    private static final String TABLE_CREATE_STUDY_BOOK_PLAN = "CREATE TABLE IF NOT EXISTS studybook_plan (\n" +
            "    _id            INTEGER  PRIMARY KEY AUTOINCREMENT,\n" +
            "    id             INT (11) NOT NULL,\n" +
            "    studybook_id   INT (11) DEFAULT NULL,\n" +
            "    plan_day       INT (11) NOT NULL,\n" +
            "    everyday_count INT (11) NOT NULL,\n" +
            "    start_date     DATETIME NOT NULL,\n" +
            "    end_date       DATETIME DEFAULT NULL,\n" +
            "    complete_date  DATETIME DEFAULT NULL,\n" +
            "    is_current     INT (11) NOT NULL\n" +
            "                            DEFAULT '1'\n" +
            ");";

    /**
     * The three counters default to 0, so a new log row can be inserted with only id set.
     */
    private static final String TABLE_CREATE_STUDY_BOOK_LOG = "CREATE TABLE IF NOT EXISTS studybook_log (\n" +
            "    _id                  INTEGER  PRIMARY KEY AUTOINCREMENT,\n" +
            "    id                   INT (11) NOT NULL,\n" +
            "    studybook_id         INT (11) DEFAULT NULL,\n" +
            "    study_datetime       DATETIME DEFAULT NULL,\n" +
            "    use_time             INT (11) NOT NULL\n" +
            "                                  DEFAULT '0',\n" +
            "    new_study_word_count INT (11) NOT NULL\n" +
            "                                  DEFAULT '0',\n" +
            "    review_word_count    INT (11) NOT NULL\n" +
            "                                  DEFAULT '0'\n" +
            ");";

    /**
     * study_log_id and word_id are required links; level, study_tag and the correct and failed
     * counts may be NULL.
     */
    private static final String TABLE_CREATE_STUDY_WORD = "CREATE TABLE IF NOT EXISTS studyword (\n" +
            "    _id           INTEGER  PRIMARY KEY AUTOINCREMENT,\n" +
            "    id            INT (11) NOT NULL,\n" +
            "    study_log_id  INT (11) NOT NULL,\n" +
            "    word_id       INT (11) NOT NULL,\n" +
            "    start_date    DATETIME NOT NULL,\n" +
            "    complete_date DATETIME DEFAULT NULL,\n" +
            "    last_date     DATETIME DEFAULT NULL,\n" +
            "    level         INT (11) DEFAULT NULL,\n" +
            "    study_tag     INT (11) DEFAULT NULL,\n" +
            "    correct       INT (11) DEFAULT NULL,\n" +
            "    failed        INT (11) DEFAULT NULL\n" +
            ");";

    /**
     * is_correct is required for each attempt row, while error_info is free text that may be NULL.
     */
    private static final String TABLE_CREATE_STUDY_WORD_LOG = "CREATE TABLE IF NOT EXISTS studyword_log (\n" +
            "    _id            INTEGER  PRIMARY KEY AUTOINCREMENT,\n" +
            "    id             INT (11) NOT NULL,\n" +
            "    studyword_id   INT (11) NOT NULL,\n" +
            "    study_datetime DATETIME NOT NULL,\n" +
            "    use_time       INT (11) DEFAULT NULL,\n" +
            "    level          INT (11) DEFAULT NULL,\n" +
            "    type           INT (11) DEFAULT NULL,\n" +
            "    is_correct     INT (11) NOT NULL,\n" +
            "    error_info     TEXT\n" +
            ");";

    /**
     * A null factory means the default cursor factory; the file is not opened until
     * getReadableDatabase or getWritableDatabase is first called.
     */
    public CacheStudyDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * The statements use IF NOT EXISTS, so running them again on a database that already has these
     * tables changes nothing.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TABLE_CREATE_DICT);
        db.execSQL(TABLE_CREATE_DICT_ANSWERS);
        db.execSQL(TABLE_CREATE_DICT_SENTENCE);
        db.execSQL(TABLE_CREATE_BOOKS);
        db.execSQL(TABLE_CREATE_BOOK_UNITS);
        db.execSQL(TABLE_CREATE_WORDS);
        db.execSQL(TABLE_CREATE_STUDY_BOOK);
        db.execSQL(TABLE_CREATE_STUDY_BOOK_PLAN);
        db.execSQL(TABLE_CREATE_STUDY_BOOK_LOG);
        db.execSQL(TABLE_CREATE_STUDY_WORD);
        db.execSQL(TABLE_CREATE_STUDY_WORD_LOG);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
