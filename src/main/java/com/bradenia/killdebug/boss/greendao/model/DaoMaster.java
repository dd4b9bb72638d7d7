package com.bradenia.killdebug.boss.greendao.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.a.a.d;

/**
 * createAllTables and the registration in the constructor must each list every entity DAO.
 */
public class DaoMaster extends org.greenrobot.a.b_2 {
    public static void createAllTables(org.greenrobot.a.a.a_2 db, boolean ifNotExists) {
        SearchVideoEntityDao.createTable(db, ifNotExists);
    }


    public static abstract class OpenHelper extends org.greenrobot.a.a.b_2 {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // When the stored version differs from SCHEMA_VERSION, the upgrade in
            // KillDebugOpenHelper runs and drops every table with its data.
            super(context, name, factory, SCHEMA_VERSION);
        }

        // Creates all tables when the database is first created
        @Override
        public void a(org.greenrobot.a.a.a_2 db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false, so creating over an existing table fails instead of being
            // skipped.
            createAllTables(db, false);
        }
    }


    private static final int SCHEMA_VERSION = 1;


    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database so both constructors end in the same registration path.
        this(new d(db));
    }

    public DaoMaster(org.greenrobot.a.a.a_2 db) {
        super(db, SCHEMA_VERSION);
        // Registers the DAO class with this master
        a(SearchVideoEntityDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(a, org.greenrobot.a.b.d.Session, c);
    }

}
