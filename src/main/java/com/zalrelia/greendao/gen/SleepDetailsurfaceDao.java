/*
 * Maps SleepDetailsurface objects to the SLEEP_DETAILSURFACE table through greenDAO's AbstractDao.
 * Rows are keyed by the text DAY column rather than by _ID, which is a plain nullable INTEGER.
 * createTable and dropTable manage the schema. bindValues writes entity fields into a statement by
 * 1-based index, and readEntity reads them back from a cursor at offset plus ordinal. Because _ID
 * comes first, the key sits at position 1 in all of these mappings, so column order changes affect
 * key reading too.
 */
package com.zalrelia.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.cylaren.seader.db.SleepDetailsurface;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SLEEP_DETAILSURFACE".
*/
public class SleepDetailsurfaceDao extends AbstractDao<SleepDetailsurface, String> {

    public static final String TABLENAME = "SLEEP_DETAILSURFACE";

    /**
     * Properties of entity SleepDetailsurface.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id is not the key here (fourth argument false); Day at ordinal 1 is.
         */
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        public final static Property Day = new Property(1, String.class, "day", true, "DAY");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
    }


    public SleepDetailsurfaceDao(DaoConfig config) {
        super(config);
    }
    
    public SleepDetailsurfaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _ID carries no constraint, so it may be NULL or repeat across rows; uniqueness comes
        // only from DAY.
        db.execSQL("CREATE TABLE " + constraint + "\"SLEEP_DETAILSURFACE\" (" + //
                "\"_ID\" INTEGER," + // 0: _id
                "\"DAY\" TEXT PRIMARY KEY NOT NULL ," + // 1: day
                "\"VALUE\" TEXT NOT NULL );"); // 2: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SLEEP_DETAILSURFACE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SleepDetailsurface entity) {
        // Clearing first matters because a null _id is skipped below, and parameter 1 must then be
        // NULL rather than a value left from an earlier row.
        stmt.clearBindings();
 
        // Only _id is optional; day and value are bound unchecked because their columns are NOT
        // NULL.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindString(2, entity.getDay());
        stmt.bindString(3, entity.getValue());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SleepDetailsurface entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindString(2, entity.getDay());
        stmt.bindString(3, entity.getValue());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read at offset + 1 because _ID occupies the first column, e.g. offset 0 reads
        // cursor column 1.
        return cursor.getString(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public SleepDetailsurface readEntity(Cursor cursor, int offset) {
        // The isNull check turns a NULL _ID into a null Long instead of relying on getLong for a
        // NULL column.
        SleepDetailsurface entity = new SleepDetailsurface( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getString(offset + 1), // day
            cursor.getString(offset + 2) // value
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SleepDetailsurface entity, int offset) {
        // Overwrites all three fields of an existing instance, including setting _id to null when
        // the column is NULL.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDay(cursor.getString(offset + 1));
        entity.setValue(cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(SleepDetailsurface entity, long rowId) {
        // rowId is ignored because the key is the DAY text, not the SQLite row id.
        return entity.getDay();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SleepDetailsurface entity) {
        if(entity != null) {
            return entity.getDay();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SleepDetailsurface entity) {
        // Throws for every call: the key column is NOT NULL, so there is no absent-key case to
        // report.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
