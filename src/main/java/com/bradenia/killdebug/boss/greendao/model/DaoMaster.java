/*
 * Entry point of the greenDAO schema at version 1: it registers SearchVideoEntityDao, creates its
 * table, and hands out DaoSession objects that share the master's database and DAO configuration
 * map. The nested OpenHelper passes SCHEMA_VERSION to the platform helper, so a new database gets
 * its tables through onCreate while a subclass decides what an upgrade does.
 */
package com.bradenia.killdebug.boss.greendao.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    public static void createAllTables(Database db, boolean ifNotExists) {
        SearchVideoEntityDao.createTable(db, ifNotExists);
    }


    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        // Creates all tables when the database is first created
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // False gives a plain CREATE TABLE, which fits because onCreate runs for a newly
            // created database.
            createAllTables(db, false);
        }
    }


    /**
     * Raising this value makes the open helper call onUpgrade on existing databases, which in
     * KillDebugOpenHelper drops and recreates the table.
     */
    private static final int SCHEMA_VERSION = 1;


    public DaoMaster(SQLiteDatabase db) {
        // Adapts a raw Android SQLiteDatabase to greenDAO's Database interface.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registers the DAO class with this master
        registerDaoClass(SearchVideoEntityDao.class);
    }

    /**
     * Session scope means that, within one session, loading the same key again returns the cached
     * object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
