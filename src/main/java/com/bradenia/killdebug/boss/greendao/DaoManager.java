/*
 * Lazily builds one shared greenDAO database stack: getInstance hands out a process-wide
 * singleton, setContext stores the Context the open helper needs, and getDaoSession goes through
 * getDaoMaster to open the "kill_debug_operate" database for writing and wrap it in a master and
 * then a session. The helper, master and session are static and built on first request, so
 * setContext must be called before the first getDaoMaster or getDaoSession.
 */
package com.bradenia.killdebug.boss.greendao;

import android.content.Context;

import com.bradenia.killdebug.boss.greendao.model.DaoMaster;
import com.bradenia.killdebug.boss.greendao.model.DaoSession;

public class DaoManager {
    private static final String TAG = "b";
    private static volatile DaoManager instance = null;

    private Context context;
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;
    private static KillDebugOpenHelper helper;

    /**
     * The volatile field and the second null check inside the lock keep two threads from each
     * creating an instance.
     */
    public static DaoManager getInstance() {
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager();
                }
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            helper = new KillDebugOpenHelper(context,
                    "kill_debug_operate", null);

            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    public DaoSession getDaoSession() {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster();
            }
            // Every later call returns this same session, so all callers share one identity cache.
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }
}
