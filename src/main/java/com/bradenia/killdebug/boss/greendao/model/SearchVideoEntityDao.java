/*
 * Maps SearchVideoEntity to the SEARCH_VIDEO_ENTITY table for greenDAO: static methods create and
 * drop the table, bindValues writes an entity's fields into numbered statement parameters, and
 * readKey and readEntity rebuild keys and entities from cursor columns starting at an offset.
 * Column order is the shared contract: table column i, statement parameter i + 1, cursor offset +
 * i and Property ordinal i all mean the same field, so a change to one must be made to all four.
 */
package com.bradenia.killdebug.boss.greendao.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SearchVideoEntityDao extends AbstractDao<SearchVideoEntity, Long> {
    public static final String TABLENAME = "SEARCH_VIDEO_ENTITY";

    public SearchVideoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }


    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The AUTOINCREMENT integer key lets SQLite assign ids; the entity's name field is stored
        // in the column searchName.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_VIDEO_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"uid\" TEXT," + // 1: uid
                "\"searchName\" TEXT," + // 2: name
                "\"str1\" TEXT," + // 3: str1
                "\"str2\" TEXT," + // 4: str2
                "\"str3\" TEXT," + // 5: str3
                "\"str4\" TEXT);"); // 6: str4
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true produces DROP TABLE IF EXISTS "SEARCH_VIDEO_ENTITY".
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_VIDEO_ENTITY\"";
        db.execSQL(sql);
    }

    // Binds the entity's values to a database statement
    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchVideoEntity entity) {
        // Clearing first means a field skipped because it is null goes in as NULL, not as a value
        // bound for an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uid = entity.getUid();
        if (uid != null) {
            // Parameters are 1-based, one past the Property ordinal: uid has ordinal 1 and binds
            // to parameter 2.
            stmt.bindString(2, uid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String str1 = entity.getStr1();
        if (str1 != null) {
            stmt.bindString(4, str1);
        }
        String str2 = entity.getStr2();
        if (str2 != null) {
            stmt.bindString(5, str2);
        }
        String str3 = entity.getStr3();
        if (str3 != null) {
            stmt.bindString(6, str3);
        }
        String str4 = entity.getStr4();
        if (str4 != null) {
            stmt.bindString(7, str4);
        }
    }

    // Binds the entity's values to an Android SQLite statement
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchVideoEntity entity) {
        // Has to stay in step with the DatabaseStatement overload above; both bind the same seven
        // parameters in the same order.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String str1 = entity.getStr1();
        if (str1 != null) {
            stmt.bindString(4, str1);
        }
        String str2 = entity.getStr2();
        if (str2 != null) {
            stmt.bindString(5, str2);
        }
        String str3 = entity.getStr3();
        if (str3 != null) {
            stmt.bindString(6, str3);
        }
        String str4 = entity.getStr4();
        if (str4 != null) {
            stmt.bindString(7, str4);
        }
    }

    // Reads the primary key from the cursor row
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is the cursor column where this entity's columns begin; the id is at offset +
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    // Builds an entity from the cursor row
    @Override
    public SearchVideoEntity readEntity(Cursor cursor, int offset) {
        // Example: with offset 0, a row (5, "u1", "clip", NULL, NULL, NULL, NULL) gives id 5, uid
        // "u1", name "clip" and four null str fields.
        SearchVideoEntity entity = new SearchVideoEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // str1
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // str2
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // str3
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // str4
        );
        return entity;
    }

    // Reads the cursor row into an existing entity
    @Override
    public void readEntity(Cursor cursor, SearchVideoEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    // Stores the generated row id in the entity after insert
    @Override
    protected final Long updateKeyAfterInsert(SearchVideoEntity entity, long rowId) {
        // The new SQLite row id is written into the caller's entity, so after insert its getId
        // returns the stored key.
        entity.setId(rowId);
        return rowId;
    }

    // Returns the entity's primary key
    @Override
    public Long getKey(SearchVideoEntity entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchVideoEntity entity) {
        // A non-null id counts as already stored; greenDAO's save uses this to choose update over
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO run UPDATE statements for this entity, for example through update or
        // save.
        return true;
    }

    /**
     * Properties of entity SearchVideoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0 to 6 equal the cursor offsets used in readEntity. The last argument is the SQL
         * column name, which differs from the field name only for name and searchName.
         */
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        public final static Property uidProperty = new Property(1, String.class, "uid", false, "uid");
        /**
         * Queries compare against the column name, so nameProperty.eq(x) tests the searchName
         * column.
         */
        public final static Property nameProperty = new Property(2, String.class, "name", false, "searchName");
        public final static Property str1Property = new Property(3, String.class, "str1", false, "str1");
        public final static Property str2Property = new Property(4, String.class, "str2", false, "str2");
        public final static Property str3Property = new Property(5, String.class, "str3", false, "str3");
        public final static Property str4Property = new Property(6, String.class, "str4", false, "str4");
    }
}
