/*
 * Holds one SearchVideoEntityDao per session, built from a private copy of the master's config
 * with an identity scope of the requested type, and registers it so the base session can route
 * entity operations by class.
 */
package com.bradenia.killdebug.boss.greendao.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final SearchVideoEntityDao searchVideoEntityDao;
    private final DaoConfig identityScopeSearchVideo;

    public DaoSession(Database db, IdentityScopeType identityType, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> identityScopeMap) {
        super(db);

        // The clone keeps this session's identity cache apart from other sessions built from the
        // same master config map.
        identityScopeSearchVideo = identityScopeMap.get(SearchVideoEntityDao.class).clone();
        identityScopeSearchVideo.initIdentityScope(identityType);

        searchVideoEntityDao = new SearchVideoEntityDao(identityScopeSearchVideo, this);

        // Registers the DAO for the entity class
        registerDao(SearchVideoEntity.class, searchVideoEntityDao);
    }

    public SearchVideoEntityDao getSearchVideoEntityDao() {
        return searchVideoEntityDao;
    }
}
