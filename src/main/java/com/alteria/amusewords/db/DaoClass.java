/*
 * The DAOs of the study cache, whose tables a schema upgrade carries over (MigrationHelper).
 */
package com.alteria.amusewords.db;

import com.alteria.amusewords.db.dao.CurrentStudyCandidateWordDao;
import com.alteria.amusewords.db.dao.CurrentStudyInformationDao;
import com.alteria.amusewords.db.dao.CurrentStudyWordDao;

import org.greenrobot.greendao.AbstractDao;

public class DaoClass {
    @SuppressWarnings("unchecked")
    public static Class<? extends AbstractDao<?, ?>>[] daoClasses = new Class[]{
            CurrentStudyWordDao.class,
            CurrentStudyInformationDao.class,
            CurrentStudyCandidateWordDao.class
    };
}
