/*
 * Opens the app database through the generated DaoMaster.OpenHelper and, on a schema version
 * change, deletes the entity table and builds it again, so an upgrade discards every stored row.
 */
package com.bradenia.killdebug.boss.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bradenia.killdebug.boss.greendao.model.DaoMaster;
import com.bradenia.killdebug.boss.greendao.model.SearchVideoEntityDao;

import org.greenrobot.greendao.database.Database;

public class KillDebugOpenHelper extends DaoMaster.OpenHelper {
    public KillDebugOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Drops the single search-video table; with ifExists true a table that is not there causes no
     * error.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        SearchVideoEntityDao.dropTable(db, ifExists);
    }

    // Schema upgrade: drops all tables and creates them again
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        dropAllTables(db, true);
        // Must follow the drop so the tables exist again, with the current schema, before the
        // database is used.
        onCreate(db);
    }
}
