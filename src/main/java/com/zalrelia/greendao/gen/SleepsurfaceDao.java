/*
 * Maps Sleepsurface objects to the SLEEPSURFACE table through greenDAO's AbstractDao, keyed by the
 * text DAY column. _ID and TEMP are nullable columns, while DAY and PARAM_ARR are NOT NULL. The
 * bindValues pair writes fields to a statement by 1-based index, skipping null optional fields.
 * The readEntity methods read the columns back at offset plus ordinal and map NULL to null.
 * Properties ordinals, CREATE TABLE order, bind indexes and cursor offsets must stay in step for a
 * column change to work.
 */
package com.zalrelia.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.cylaren.seader.db.Sleepsurface;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SLEEPSURFACE".
*/
public class SleepsurfaceDao extends AbstractDao<Sleepsurface, String> {

    public static final String TABLENAME = "SLEEPSURFACE";

    /**
     * Properties of entity Sleepsurface.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id is not the key (fourth argument false); Day at ordinal 1 is, giving the String key
         * type.
         */
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        public final static Property Day = new Property(1, String.class, "day", true, "DAY");
        public final static Property ParamArr = new Property(2, String.class, "paramArr", false, "PARAM_ARR");
        public final static Property Temp = new Property(3, String.class, "temp", false, "TEMP");
    }


    public SleepsurfaceDao(DaoConfig config) {
        super(config);
    }
    
    public SleepsurfaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TEMP and _ID are the two columns without NOT NULL, so only they may be stored empty.
        db.execSQL("CREATE TABLE " + constraint + "\"SLEEPSURFACE\" (" + //
                "\"_ID\" INTEGER," + // 0: _id
                "\"DAY\" TEXT PRIMARY KEY NOT NULL ," + // 1: day
                "\"PARAM_ARR\" TEXT NOT NULL ," + // 2: paramArr
                "\"TEMP\" TEXT);"); // 3: temp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SLEEPSURFACE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Sleepsurface entity) {
        // Clearing first ensures any optional field skipped below is bound as NULL, not as a value
        // left from a previously bound entity.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // day and paramArr go unchecked because their columns are NOT NULL, so the entity must
        // supply both.
        stmt.bindString(2, entity.getDay());
        stmt.bindString(3, entity.getParamArr());
 
        // A null temp is left unbound, which after clearBindings stores NULL, e.g. an entity with
        // no temperature produces a row whose TEMP is NULL.
        String temp = entity.getTemp();
        if (temp != null) {
            stmt.bindString(4, temp);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Sleepsurface entity) {
        // Same binding as the DatabaseStatement form above; any change to one has to be repeated
        // in the other.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindString(2, entity.getDay());
        stmt.bindString(3, entity.getParamArr());
 
        String temp = entity.getTemp();
        if (temp != null) {
            stmt.bindString(4, temp);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read at offset + 1 because _ID occupies the first column.
        return cursor.getString(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public Sleepsurface readEntity(Cursor cursor, int offset) {
        // _id and temp pass through isNull so NULL becomes null; day and paramArr are read
        // directly as their columns cannot be NULL.
        Sleepsurface entity = new Sleepsurface( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getString(offset + 1), // day
            cursor.getString(offset + 2), // paramArr
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // temp
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Sleepsurface entity, int offset) {
        // Overwrites every field of an existing instance, setting _id and temp to null when their
        // columns are NULL.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDay(cursor.getString(offset + 1));
        entity.setParamArr(cursor.getString(offset + 2));
        entity.setTemp(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Sleepsurface entity, long rowId) {
        // rowId is ignored because the key is the DAY text, not the SQLite row id.
        return entity.getDay();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Sleepsurface entity) {
        if(entity != null) {
            return entity.getDay();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Sleepsurface entity) {
        // Throws for every call: the key column is NOT NULL, so there is no absent-key case to
        // report.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
