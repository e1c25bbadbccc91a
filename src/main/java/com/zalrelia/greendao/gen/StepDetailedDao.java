/*
 * Maps StepDetailed objects to rows of the STEP_DETAILED SQLite table through greenDAO's
 * AbstractDao, which calls these hooks when it inserts, loads, updates or deletes. Writes bind
 * each field into a prepared statement, and reads either build a new object from a cursor row or
 * refill an existing one. The column order is written out four times: in the Properties ordinals,
 * the CREATE TABLE list, the 1-based bind indexes and the cursor offsets. A column that is added
 * or moved must change in all four, or values land in the wrong column.
 */
package com.zalrelia.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.cylaren.seader.db.StepDetailed;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "STEP_DETAILED".
*/
public class StepDetailedDao extends AbstractDao<StepDetailed, String> {

    /**
     * The key is the text column DAY, not an _ID column, so rows are found and replaced by
     * day.
     */
    public static final String TABLENAME = "STEP_DETAILED";

    /**
     * Properties of entity StepDetailed.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the first column, but _ID is a plain nullable INTEGER and not the key. The
         * fourth argument marks the primary key, and only Day sets it to true.
         */
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        public final static Property Day = new Property(1, String.class, "day", true, "DAY");
        public final static Property StartTime = new Property(2, String.class, "startTime", false, "START_TIME");
        public final static Property Hour = new Property(3, int.class, "hour", false, "HOUR");
        public final static Property StepSum = new Property(4, int.class, "stepSum", false, "STEP_SUM");
        public final static Property ParamArr = new Property(5, String.class, "paramArr", false, "PARAM_ARR");
    }


    public StepDetailedDao(DaoConfig config) {
        super(config);
    }
    
    public StepDetailedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, execSQL fails when the table already exists; with true, the
        // statement does nothing in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"STEP_DETAILED\" (" + //
                "\"_ID\" INTEGER," + // 0: _id
                "\"DAY\" TEXT PRIMARY KEY NOT NULL ," + // 1: day
                "\"START_TIME\" TEXT," + // 2: startTime
                "\"HOUR\" INTEGER NOT NULL ," + // 3: hour
                "\"STEP_SUM\" INTEGER NOT NULL ," + // 4: stepSum
                "\"PARAM_ARR\" TEXT);"); // 5: paramArr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEP_DETAILED\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StepDetailed entity) {
        // Clearing first matters because null fields are skipped below. Without it, a reused
        // statement would keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            // Bind index is column ordinal + 1, so _ID (ordinal 0) goes to slot 1 and DAY (ordinal
            // 1) to slot 2.
            stmt.bindLong(1, _id);
        }
        // DAY is NOT NULL in the table, so day must be set before any insert or update.
        stmt.bindString(2, entity.getDay());
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(3, startTime);
        }
        // hour and stepSum are primitive ints, so they are bound on every write, and 0 is stored
        // when they were never set.
        stmt.bindLong(4, entity.getHour());
        stmt.bindLong(5, entity.getStepSum());
 
        String paramArr = entity.getParamArr();
        if (paramArr != null) {
            stmt.bindString(6, paramArr);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StepDetailed entity) {
        // Same bindings as the DatabaseStatement overload, but for Android's own statement type;
        // the two must stay in step.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindString(2, entity.getDay());
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(3, startTime);
        }
        stmt.bindLong(4, entity.getHour());
        stmt.bindLong(5, entity.getStepSum());
 
        String paramArr = entity.getParamArr();
        if (paramArr != null) {
            stmt.bindString(6, paramArr);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key DAY is the second column, hence offset + 1 rather than offset + 0.
        return cursor.getString(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public StepDetailed readEntity(Cursor cursor, int offset) {
        // offset is where this table's first column sits in the cursor, so with offset 0 the day
        // comes from column 1 and paramArr from column 5. The isNull check keeps a NULL _ID as
        // null instead of 0.
        StepDetailed entity = new StepDetailed( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getString(offset + 1), // day
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // startTime
            cursor.getInt(offset + 3), // hour
            cursor.getInt(offset + 4), // stepSum
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // paramArr
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StepDetailed entity, int offset) {
        // Refills an existing object in place, using the same column mapping as the constructor
        // call above.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDay(cursor.getString(offset + 1));
        entity.setStartTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHour(cursor.getInt(offset + 3));
        entity.setStepSum(cursor.getInt(offset + 4));
        entity.setParamArr(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(StepDetailed entity, long rowId) {
        // The SQLite rowId is ignored, because the key is the day the entity already holds.
        return entity.getDay();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(StepDetailed entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getDay();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(StepDetailed entity) {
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
