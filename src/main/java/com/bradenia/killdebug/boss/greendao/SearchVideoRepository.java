/*
 * Wraps the search-video DAO in three uid-based operations: store a (uid, name) pair unless that
 * exact pair exists, list every row for a uid, and delete every row for a uid. The DAO comes from
 * DaoManager's shared session in the constructor, so the manager must already have its Context
 * when a repository is created.
 */
package com.bradenia.killdebug.boss.greendao;

import com.bradenia.killdebug.boss.greendao.model.SearchVideoEntity;
import com.bradenia.killdebug.boss.greendao.model.SearchVideoEntityDao;

import java.util.List;

public class SearchVideoRepository {

    private DaoManager daoManager;
    private SearchVideoEntityDao searchVideoDao;

    public SearchVideoRepository() {
        daoManager = DaoManager.getInstance();
        searchVideoDao = daoManager.getDaoSession().getSearchVideoEntityDao();
    }

    /**
     * Returns true only when a new row was written; a stored row with the same uid and name, or an
     * exception from insert, gives false. For example, calling twice with ("u1", "clip") returns
     * true and then false. The query runs before the try, so an error there reaches the caller.
     */
    public boolean insertIfAbsent(String uid, String name) {
        List<SearchVideoEntity> list = searchVideoDao.queryBuilder().where(SearchVideoEntityDao.Properties.uidProperty.eq(uid), SearchVideoEntityDao.Properties.nameProperty.eq(name)).build().list();

        boolean ok = false;
        SearchVideoEntity searchVideoEntity;
        try {
            if (list == null || list.size() == 0) {
                searchVideoEntity = new SearchVideoEntity();
                searchVideoEntity.setUid(uid);
                searchVideoEntity.setName(name);

                searchVideoDao.insert(searchVideoEntity);

                ok = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ok;
    }

    /**
     * Gives null rather than an empty list when the uid has no rows, so callers must check for
     * null.
     */
    public List<SearchVideoEntity> findByUid(String uid) {
        List<SearchVideoEntity> list = searchVideoDao.queryBuilder().where(SearchVideoEntityDao.Properties.uidProperty.eq(uid)).build().list();
        if (list != null && list.size() != 0) {
            return list;
        }
        return null;
    }

    public void deleteByUid(String uid) {
        List<SearchVideoEntity> list = searchVideoDao.queryBuilder().where(SearchVideoEntityDao.Properties.uidProperty.eq(uid)).build().list();
        if (list != null && list.size() > 0) {
            // Deletes all matched rows in one transaction, so either all of them go or none do.
            searchVideoDao.deleteInTx(list);
        }
    }
}
