package com.bradenia.killdebug.boss.greendao.model;

import java.util.Map;

import org.greenrobot.a.b.d;
import org.greenrobot.a.c_2;

public class DaoSession extends c_2 {

    private final SearchVideoEntityDao searchVideoEntityDao;
    private final org.greenrobot.a.c.a_2 identityScopeSearchVideo;

    public DaoSession(org.greenrobot.a.a.a_2 db, d identityType, Map<Class<? extends org.greenrobot.a.a_2<?, ?>>,
            org.greenrobot.a.c.a_2> identityScopeMap) {
        super(db);

        // get returns null if SearchVideoEntityDao was not registered with the DaoMaster, and the
        // following call then throws.
        identityScopeSearchVideo = identityScopeMap.get(SearchVideoEntityDao.class).a();
        identityScopeSearchVideo.a(identityType);

        searchVideoEntityDao = new SearchVideoEntityDao(identityScopeSearchVideo, this);

        // Registers the DAO for the entity class
        a(SearchVideoEntity.class, searchVideoEntityDao);
    }

    /**
     * Every call on this session returns the same DAO instance.
     */
    public SearchVideoEntityDao getSearchVideoEntityDao() {
        return searchVideoEntityDao;
    }
}
