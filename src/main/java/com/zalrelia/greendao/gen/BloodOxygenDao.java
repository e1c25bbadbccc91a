/*
 * Maps the BloodOxygen entity to the BLOOD_OXYGEN SQLite table for greenDAO, with DAY as the text
 * primary key and _ID as a plain nullable integer column. Four places follow the same column
 * sequence _id, day, value, type: the Properties ordinals, the column order in createTable, the
 * 1-based bind indices (ordinal plus one) and the cursor offsets. Changing one therefore means
 * changing all of them. bindValues writes an entity into a statement, readEntity and readKey read
 * it back, and the key methods hand out the day string.
 */
package com.zalrelia.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.cylaren.seader.db.BloodOxygen;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BLOOD_OXYGEN".
 */
public class BloodOxygenDao extends AbstractDao<BloodOxygen, String> {

    public static final String TABLENAME = "BLOOD_OXYGEN";

    /**
     * Properties of entity BloodOxygen.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth constructor argument, false, marks _id as not the primary key even though its
         * name suggests one.
         */
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        /**
         * true here makes day the key, which is why the DAO is typed with String keys.
         */
        public final static Property Day = new Property(1, String.class, "day", true, "DAY");
        public final static Property Value = new Property(2, Integer.class, "value", false, "VALUE");
        public final static Property Type = new Property(3, Integer.class, "type", false, "TYPE");
    }


    public BloodOxygenDao(DaoConfig config) {
        super(config);
    }
    
    public BloodOxygenDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "BLOOD_OXYGEN"
        // (...), so running it against an existing table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BLOOD_OXYGEN\" (" + //
                "\"_ID\" INTEGER," + // 0: _id
                "\"DAY\" TEXT PRIMARY KEY NOT NULL ," + // 1: day
                "\"VALUE\" INTEGER NOT NULL ," + // 2: value
                "\"TYPE\" INTEGER NOT NULL );"); // 3: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLOOD_OXYGEN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BloodOxygen entity) {
        // Statements are reused, so clearing first stops an _id bound for an earlier entity from
        // staying at index 1 when this entity's _id is null. Unbound parameters are written as
        // NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindString(2, entity.getDay());
        stmt.bindLong(3, entity.getValue());
        stmt.bindLong(4, entity.getType());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BloodOxygen entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindString(2, entity.getDay());
        stmt.bindLong(3, entity.getValue());
        stmt.bindLong(4, entity.getType());
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read from offset + 1 because day is the second column.
        return cursor.getString(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public BloodOxygen readEntity(Cursor cursor, int offset) {
        BloodOxygen entity = new BloodOxygen( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getString(offset + 1), // day
            cursor.getInt(offset + 2), // value
            cursor.getInt(offset + 3) // type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BloodOxygen entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDay(cursor.getString(offset + 1));
        entity.setValue(cursor.getInt(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(BloodOxygen entity, long rowId) {
        // rowId is ignored because the key is the day string the caller supplied, not the SQLite
        // row id.
        return entity.getDay();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(BloodOxygen entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getDay();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BloodOxygen entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
