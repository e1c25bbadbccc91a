/*
 * Stores one step total per day in TOTAL_STEPSURFACE through greenDAO's AbstractDao. Each object
 * holds two values: the day text, which is the key, and an int sum. Both are bound into statements
 * on write and read back from cursor columns in the same order on load.
 */
package com.zalrelia.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.cylaren.seader.db.TotalStepsurface;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TOTAL_STEPSURFACE".
*/
public class TotalStepsurfaceDao extends AbstractDao<TotalStepsurface, String> {

    /**
     * The key is the text column DAY, not an _ID column, so rows are found and replaced by
     * day.
     */
    public static final String TABLENAME = "TOTAL_STEPSURFACE";

    /**
     * Properties of entity TotalStepsurface.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Day is ordinal 0 and the only key; StepSum follows as column 1.
         */
        public final static Property Day = new Property(0, String.class, "day", true, "DAY");
        public final static Property StepSum = new Property(1, int.class, "stepSum", false, "STEP_SUM");
    }


    public TotalStepsurfaceDao(DaoConfig config) {
        super(config);
    }
    
    public TotalStepsurfaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, execSQL fails when the table already exists; with true, the
        // statement does nothing in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TOTAL_STEPSURFACE\" (" + //
                "\"DAY\" TEXT PRIMARY KEY NOT NULL ," + // 0: day
                "\"STEP_SUM\" INTEGER NOT NULL );"); // 1: stepSum
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOTAL_STEPSURFACE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TotalStepsurface entity) {
        // Neither column is optional, so both slots are bound on every write. DAY is NOT NULL, so
        // day must be set first, and an unset stepSum is stored as 0.
        stmt.clearBindings();
        stmt.bindString(1, entity.getDay());
        stmt.bindLong(2, entity.getStepSum());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TotalStepsurface entity) {
        // Same bindings as the DatabaseStatement overload, for Android's own statement type; the
        // two must stay in step.
        stmt.clearBindings();
        stmt.bindString(1, entity.getDay());
        stmt.bindLong(2, entity.getStepSum());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key DAY is the first column, so it is read at offset + 0.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TotalStepsurface readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor, so with offset 0 the day is
        // column 0 and the sum is column 1. Neither column can be NULL, so no isNull check is
        // made.
        TotalStepsurface entity = new TotalStepsurface( //
            cursor.getString(offset + 0), // day
            cursor.getInt(offset + 1) // stepSum
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TotalStepsurface entity, int offset) {
        // Refills an existing object in place, using the same column mapping as the constructor
        // call above.
        entity.setDay(cursor.getString(offset + 0));
        entity.setStepSum(cursor.getInt(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(TotalStepsurface entity, long rowId) {
        // The SQLite rowId is ignored, because the key is the day the entity already holds.
        return entity.getDay();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(TotalStepsurface entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getDay();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TotalStepsurface entity) {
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
