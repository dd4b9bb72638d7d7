/*
 * Checks that Robolectric starts BossApplication from the manifest and that its database setup
 * leaves DaoManager ready, then exercises SearchVideoRepository's per-uid search history.
 */
package com.bradenia.killdebug.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bradenia.killdebug.boss.greendao.DaoManager;
import com.bradenia.killdebug.boss.greendao.SearchVideoRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BossApplicationTest {

    @Test
    public void applicationFromManifestRunsItsInitHooks() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BossApplication);
        // initDatabase gave DaoManager its context: the database opens and its table answers
        assertEquals(1, DaoManager.getInstance().getDaoMaster().getSchemaVersion());
        // count() >= 0 holds for any count; the point is that the query runs at all, which needs
        // the table to exist.
        assertTrue(DaoManager.getInstance().getDaoSession().getSearchVideoEntityDao().count() >= 0);
    }

    @Test
    public void searchHistoryIsKeptOncePerPairAndDeletedByUid() {
        SearchVideoRepository repository = new SearchVideoRepository();
        assertTrue(repository.insertIfAbsent("u1", "蟑螂"));
        // Inserting the same uid and name again returns false and adds no row, so u1 ends up with
        // one entry.
        assertFalse(repository.insertIfAbsent("u1", "蟑螂"));
        assertTrue(repository.insertIfAbsent("u2", "白蚁"));
        assertEquals(1, repository.findByUid("u1").size());
        assertEquals("蟑螂", repository.findByUid("u1").get(0).getName());
        repository.deleteByUid("u1");
        // After deleteByUid, findByUid returns null, not an empty list, and u2's entry is
        // untouched.
        assertNull(repository.findByUid("u1"));
        assertEquals(1, repository.findByUid("u2").size());
    }
}
