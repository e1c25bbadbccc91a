/*
 * Stores water amounts in WATER_DETAILED through greenDAO's AbstractDao, keyed by the startTime
 * text. Writes bind startTime and the int amount, and reads rebuild an object from the same two
 * columns in that order. Every key hook (readKey, getKey, updateKeyAfterInsert) returns startTime.
 */
package com.zalrelia.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.cylaren.seader.db.WaterDetailed;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "WATER_DETAILED".
*/
public class WaterDetailedDao extends AbstractDao<WaterDetailed, String> {

    /**
     * The key is the text column START_TIME, the time of the drink, so one time holds one row and
     * insertOrReplace overwrites it; the entity has no day field.
     */
    public static final String TABLENAME = "WATER_DETAILED";

    /**
     * Properties of entity WaterDetailed.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * StartTime is both ordinal 0 and the primary key, so the key is the first column.
         */
        public final static Property StartTime = new Property(0, String.class, "startTime", true, "START_TIME");
        public final static Property Water = new Property(1, int.class, "water", false, "WATER");
    }


    public WaterDetailedDao(DaoConfig config) {
        super(config);
    }
    
    public WaterDetailedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, execSQL fails when the table already exists; with true, the
        // statement does nothing in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WATER_DETAILED\" (" + //
                "\"START_TIME\" TEXT PRIMARY KEY NOT NULL ," + // 0: startTime
                "\"WATER\" INTEGER NOT NULL );"); // 1: water
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WATER_DETAILED\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WaterDetailed entity) {
        // START_TIME is NOT NULL and is the key, so startTime must be set before any write. An
        // unset water amount is stored as 0.
        stmt.clearBindings();
        stmt.bindString(1, entity.getStartTime());
        stmt.bindLong(2, entity.getWater());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WaterDetailed entity) {
        // Same bindings as the DatabaseStatement overload, for Android's own statement type; the
        // two must stay in step.
        stmt.clearBindings();
        stmt.bindString(1, entity.getStartTime());
        stmt.bindLong(2, entity.getWater());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key START_TIME is the first column, so it is read at offset + 0.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WaterDetailed readEntity(Cursor cursor, int offset) {
        // With offset 0, startTime is column 0 and water is column 1. Both are NOT NULL, so no
        // isNull check is made.
        WaterDetailed entity = new WaterDetailed( //
            cursor.getString(offset + 0), // startTime
            cursor.getInt(offset + 1) // water
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WaterDetailed entity, int offset) {
        // Refills an existing object in place, using the same column mapping as the constructor
        // call above.
        entity.setStartTime(cursor.getString(offset + 0));
        entity.setWater(cursor.getInt(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(WaterDetailed entity, long rowId) {
        // The SQLite rowId is ignored, because the key is the startTime the entity already holds.
        return entity.getStartTime();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(WaterDetailed entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getStartTime();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(WaterDetailed entity) {
        // Always throws, so callers must read key presence through getKey instead.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports the entity as updateable to the base class; the three-argument readEntity is
        // what refills an existing object.
        return true;
    }
    
}
