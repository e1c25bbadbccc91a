/*
 * Maps the BloodPressure entity to the BLOOD_PRESSURE table for greenDAO, keyed by the DAY text
 * column. The sequence _id, day, open, shrink, hour, paramArr fixes the Properties ordinals, the
 * column order in createTable, the bind indices (ordinal plus one) and the cursor offsets read
 * back in readEntity. The nullable columns _ID, OPEN and SHRINK are bound only when set and are
 * read through isNull checks. DAY, HOUR and PARAM_ARR are bound and read directly, matching their
 * NOT NULL constraints.
 */
package com.zalrelia.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.cylaren.seader.db.BloodPressure;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BLOOD_PRESSURE".
 */
public class BloodPressureDao extends AbstractDao<BloodPressure, String> {

    public static final String TABLENAME = "BLOOD_PRESSURE";

    /**
     * Properties of entity BloodPressure.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        public final static Property Day = new Property(1, String.class, "day", true, "DAY");
        public final static Property Open = new Property(2, String.class, "open", false, "OPEN");
        public final static Property Shrink = new Property(3, String.class, "shrink", false, "SHRINK");
        /**
         * Declared with the primitive int.class, unlike the boxed types of the other columns, so
         * hour has no null state and is always bound.
         */
        public final static Property Hour = new Property(4, int.class, "hour", false, "HOUR");
        /**
         * Ordinal 5 maps to bind index 6 and to cursor offset + 5.
         */
        public final static Property ParamArr = new Property(5, String.class, "paramArr", false, "PARAM_ARR");
    }


    public BloodPressureDao(DaoConfig config) {
        super(config);
    }
    
    public BloodPressureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // OPEN and SHRINK are the only columns besides _ID without NOT NULL, which matches the
        // null checks in bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"BLOOD_PRESSURE\" (" + //
                "\"_ID\" INTEGER," + // 0: _id
                "\"DAY\" TEXT PRIMARY KEY NOT NULL ," + // 1: day
                "\"OPEN\" TEXT," + // 2: open
                "\"SHRINK\" TEXT," + // 3: shrink
                "\"HOUR\" INTEGER NOT NULL ," + // 4: hour
                "\"PARAM_ARR\" TEXT NOT NULL );"); // 5: paramArr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLOOD_PRESSURE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BloodPressure entity) {
        // Clearing is what makes a skipped bind mean NULL. For an entity with open null, index 3
        // keeps no value from a previous entity, so the column is stored as NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindString(2, entity.getDay());
 
        String open = entity.getOpen();
        if (open != null) {
            stmt.bindString(3, open);
        }
 
        String shrink = entity.getShrink();
        if (shrink != null) {
            stmt.bindString(4, shrink);
        }
        stmt.bindLong(5, entity.getHour());
        // PARAM_ARR is NOT NULL, so no null check precedes this bind.
        stmt.bindString(6, entity.getParamArr());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BloodPressure entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindString(2, entity.getDay());
 
        String open = entity.getOpen();
        if (open != null) {
            stmt.bindString(3, open);
        }
 
        String shrink = entity.getShrink();
        if (shrink != null) {
            stmt.bindString(4, shrink);
        }
        stmt.bindLong(5, entity.getHour());
        stmt.bindString(6, entity.getParamArr());
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // day sits at offset + 1, so with offset 0 the key comes from the cursor's second column.
        return cursor.getString(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public BloodPressure readEntity(Cursor cursor, int offset) {
        BloodPressure entity = new BloodPressure( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getString(offset + 1), // day
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // open
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // shrink
            cursor.getInt(offset + 4), // hour
            cursor.getString(offset + 5) // paramArr
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BloodPressure entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDay(cursor.getString(offset + 1));
        entity.setOpen(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShrink(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHour(cursor.getInt(offset + 4));
        entity.setParamArr(cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(BloodPressure entity, long rowId) {
        // The row id SQLite assigned is not used; the entity keeps its own day as its key.
        return entity.getDay();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(BloodPressure entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getDay();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BloodPressure entity) {
        // Any call to this method throws UnsupportedOperationException.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
