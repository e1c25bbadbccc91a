/*
 * Maps Raw entities to a four-column table keyed by the text DAY column, with the same columns,
 * bindings and cursor layout as RawDao. TABLENAME is RAW, while createTable and dropTable quote
 * Raw; SQLite compares table names case-insensitively, so both refer to the same table. bindValues
 * fills parameters 1 to 4, readEntity and readKey read offset to offset + 3, and the key methods
 * return the day string.
 */
package com.zalrelia.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.cylaren.seader.db.Raw;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "RAW".
*/
public class RawDataDao extends AbstractDao<Raw, String> {

    public static final String TABLENAME = "RAW";

    /**
     * Properties of entity Raw.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals double as column positions: Count (ordinal 3) is read at offset + 3 and
         * bound at parameter 4.
         */
        public final static Property Day = new Property(0, String.class, "day", true, "DAY");
        public final static Property ParamArr = new Property(1, String.class, "paramArr", false, "PARAM_ARR");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Count = new Property(3, int.class, "count", false, "COUNT");
    }


    public RawDataDao(DaoConfig config) {
        super(config);
    }
    
    public RawDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // If a table of this name already exists, including one created as RAW, this call with
        // ifNotExists true leaves it unchanged, and with false it fails.
        db.execSQL("CREATE TABLE " + constraint + "\"Raw\" (" + //
                "\"DAY\" TEXT PRIMARY KEY NOT NULL ," + // 0: day
                "\"PARAM_ARR\" TEXT NOT NULL ," + // 1: paramArr
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"COUNT\" INTEGER NOT NULL );"); // 3: count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping here removes the same table RawDao reads and writes, since SQLite treats Raw
        // and RAW as one name.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Raw\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Raw entity) {
        // Resets all four parameters; each is then bound again, so no value carries over from an
        // earlier use.
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getDay());
        stmt.bindString(2, entity.getParamArr());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Raw entity) {
        stmt.clearBindings();
 
        // Android's bindString throws IllegalArgumentException on null, so day and paramArr must
        // be non-null for a write to succeed.
        stmt.bindString(1, entity.getDay());
        stmt.bindString(2, entity.getParamArr());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getCount());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns, read at the offset itself.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Raw readEntity(Cursor cursor, int offset) {
        // Values are read without isNull checks because each column is declared NOT NULL.
        Raw entity = new Raw( //
            cursor.getString(offset + 0), // day
            cursor.getString(offset + 1), // paramArr
            cursor.getInt(offset + 2), // type
            cursor.getInt(offset + 3) // count
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Raw entity, int offset) {
        entity.setDay(cursor.getString(offset + 0));
        entity.setParamArr(cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setCount(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Raw entity, long rowId) {
        // Returns the day already on the entity; the rowId argument is not used.
        return entity.getDay();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Raw entity) {
        if(entity != null) {
            return entity.getDay();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Raw entity) {
        // Throws UnsupportedOperationException on every call; a null test on getKey answers the
        // same question.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
