/*
 * A session over the study cache's schema, in the form greenDAO 3 generates (written by hand: no
 * generator runs in this build). It hands out the three DAOs.
 */
package com.alteria.amusewords.db.dao;

import com.alteria.amusewords.db.entity.current.study.CurrentStudyCandidateWord;
import com.alteria.amusewords.db.entity.current.study.CurrentStudyInformation;
import com.alteria.amusewords.db.entity.current.study.CurrentStudyWord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Builds one DAO for each of the three study-cache tables and hands them out through getters;
 * DaoMaster.newSession passes in its config map and the identity-scope type. Each table's config
 * is cloned from the map before its identity scope is set, so this session's entity cache is its
 * own and not shared with other sessions of the same master. The DAOs are then registered by
 * entity class, so the base session's generic calls that take an entity find the right DAO.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig currentStudyCandidateWordDaoConfig;
    private final DaoConfig currentStudyInformationDaoConfig;
    private final DaoConfig currentStudyWordDaoConfig;

    private final CurrentStudyCandidateWordDao currentStudyCandidateWordDao;
    private final CurrentStudyInformationDao currentStudyInformationDao;
    private final CurrentStudyWordDao currentStudyWordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // daoConfigMap.get returns null for a DAO class the master never registered, and the clone
        // call would then throw; DaoMaster's constructor registers all three classes used here.
        currentStudyCandidateWordDaoConfig = daoConfigMap.get(CurrentStudyCandidateWordDao.class).clone();
        currentStudyCandidateWordDaoConfig.initIdentityScope(type);

        currentStudyInformationDaoConfig = daoConfigMap.get(CurrentStudyInformationDao.class).clone();
        currentStudyInformationDaoConfig.initIdentityScope(type);

        currentStudyWordDaoConfig = daoConfigMap.get(CurrentStudyWordDao.class).clone();
        currentStudyWordDaoConfig.initIdentityScope(type);

        // The configs must be cloned and scoped before this point, because each DAO is built on
        // the config it is handed.
        currentStudyCandidateWordDao = new CurrentStudyCandidateWordDao(currentStudyCandidateWordDaoConfig, this);
        currentStudyInformationDao = new CurrentStudyInformationDao(currentStudyInformationDaoConfig, this);
        currentStudyWordDao = new CurrentStudyWordDao(currentStudyWordDaoConfig, this);

        registerDao(CurrentStudyCandidateWord.class, currentStudyCandidateWordDao);
        registerDao(CurrentStudyInformation.class, currentStudyInformationDao);
        registerDao(CurrentStudyWord.class, currentStudyWordDao);
    }

    /**
     * Each getter returns the same DAO object on every call for the life of the session.
     */
    public CurrentStudyCandidateWordDao getCurrentStudyCandidateWordDao() {
        return currentStudyCandidateWordDao;
    }

    public CurrentStudyInformationDao getCurrentStudyInformationDao() {
        return currentStudyInformationDao;
    }

    public CurrentStudyWordDao getCurrentStudyWordDao() {
        return currentStudyWordDao;
    }

}
