/*
 * Maps TemPerature objects to the TEM_PERATURE table through greenDAO's AbstractDao, with the day
 * text as the key. Writes bind the object's five fields into a prepared statement, and reads turn
 * a cursor row back into a new or existing object. The order day, startTime, paramArr, hour,
 * temperature is shared by the Properties ordinals, the CREATE TABLE list, the bind indexes and
 * the cursor offsets. Changing it in one place without the others puts values in the wrong
 * columns.
 */
package com.zalrelia.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.cylaren.seader.db.TemPerature;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TEM_PERATURE".
*/
public class TemPeratureDao extends AbstractDao<TemPerature, String> {

    /**
     * The key is the text column DAY, not an _ID column, so rows are found and replaced by
     * day.
     */
    public static final String TABLENAME = "TEM_PERATURE";

    /**
     * Properties of entity TemPerature.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Day is ordinal 0 here, so unlike the step table the key is also the first column.
         */
        public final static Property Day = new Property(0, String.class, "day", true, "DAY");
        public final static Property StartTime = new Property(1, String.class, "startTime", false, "START_TIME");
        public final static Property ParamArr = new Property(2, String.class, "paramArr", false, "PARAM_ARR");
        public final static Property Hour = new Property(3, int.class, "hour", false, "HOUR");
        public final static Property Temperature = new Property(4, int.class, "temperature", false, "TEMPERATURE");
    }


    public TemPeratureDao(DaoConfig config) {
        super(config);
    }
    
    public TemPeratureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, execSQL fails when the table already exists; with true, the
        // statement does nothing in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEM_PERATURE\" (" + //
                "\"DAY\" TEXT PRIMARY KEY NOT NULL ," + // 0: day
                "\"START_TIME\" TEXT," + // 1: startTime
                "\"PARAM_ARR\" TEXT," + // 2: paramArr
                "\"HOUR\" INTEGER NOT NULL ," + // 3: hour
                "\"TEMPERATURE\" INTEGER NOT NULL );"); // 4: temperature
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEM_PERATURE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TemPerature entity) {
        // startTime and paramArr are skipped when null, so clearing first is what leaves their
        // slots NULL instead of holding the last entity's text.
        stmt.clearBindings();
        // DAY is NOT NULL, so day must be set before any write. Its slot is 1 because its ordinal
        // is 0.
        stmt.bindString(1, entity.getDay());
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(2, startTime);
        }
 
        String paramArr = entity.getParamArr();
        if (paramArr != null) {
            stmt.bindString(3, paramArr);
        }
        // hour and temperature are primitive ints, so both are bound on every write, and 0 is
        // stored when they were never set.
        stmt.bindLong(4, entity.getHour());
        stmt.bindLong(5, entity.getTemperature());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TemPerature entity) {
        // Same bindings as the DatabaseStatement overload, for Android's own statement type; the
        // two must stay in step.
        stmt.clearBindings();
        stmt.bindString(1, entity.getDay());
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(2, startTime);
        }
 
        String paramArr = entity.getParamArr();
        if (paramArr != null) {
            stmt.bindString(3, paramArr);
        }
        stmt.bindLong(4, entity.getHour());
        stmt.bindLong(5, entity.getTemperature());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key DAY is the first column, so it is read at offset + 0.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TemPerature readEntity(Cursor cursor, int offset) {
        // With offset 0, paramArr comes from column 2 and temperature from column 4. The isNull
        // checks return null for the two optional text columns.
        TemPerature entity = new TemPerature( //
            cursor.getString(offset + 0), // day
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // startTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // paramArr
            cursor.getInt(offset + 3), // hour
            cursor.getInt(offset + 4) // temperature
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TemPerature entity, int offset) {
        // Refills an existing object in place, using the same column mapping as the constructor
        // call above.
        entity.setDay(cursor.getString(offset + 0));
        entity.setStartTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParamArr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHour(cursor.getInt(offset + 3));
        entity.setTemperature(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(TemPerature entity, long rowId) {
        // The SQLite rowId is ignored, because the key is the day the entity already holds.
        return entity.getDay();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(TemPerature entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getDay();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TemPerature entity) {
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
