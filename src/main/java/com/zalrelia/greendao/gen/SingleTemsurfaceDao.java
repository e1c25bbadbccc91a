/*
 * Maps SingleTemsurface objects to rows of the SINGLE_TEMSURFACE table through greenDAO's
 * AbstractDao, keyed by the text DAY column. createTable and dropTable manage the schema. The
 * bindValues pair writes an entity's four fields into a prepared statement, and the two readEntity
 * methods turn a cursor row back into an entity. Four things must stay in step: the Properties
 * ordinals, the CREATE TABLE column order, the 1-based bind indexes and the cursor offsets, so a
 * column change has to touch every one of them.
 */
package com.zalrelia.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.cylaren.seader.db.SingleTemsurface;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SINGLE_TEMSURFACE".
*/
public class SingleTemsurfaceDao extends AbstractDao<SingleTemsurface, String> {

    public static final String TABLENAME = "SINGLE_TEMSURFACE";

    /**
     * Properties of entity SingleTemsurface.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Day is the only property flagged as primary key (fourth argument true), which is why the
         * DAO's key type is String.
         */
        public final static Property Day = new Property(0, String.class, "day", true, "DAY");
        public final static Property ParamArr = new Property(1, String.class, "paramArr", false, "PARAM_ARR");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Count = new Property(3, int.class, "count", false, "COUNT");
    }


    public SingleTemsurfaceDao(DaoConfig config) {
        super(config);
    }
    
    public SingleTemsurfaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SINGLE_TEMSURFACE\" (" + //
                "\"DAY\" TEXT PRIMARY KEY NOT NULL ," + // 0: day
                "\"PARAM_ARR\" TEXT NOT NULL ," + // 1: paramArr
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"COUNT\" INTEGER NOT NULL );"); // 3: count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SINGLE_TEMSURFACE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SingleTemsurface entity) {
        // Clearing first removes values bound for a previous entity, because the same statement
        // can be bound again for another row.
        stmt.clearBindings();
 
        // Every column is NOT NULL, so nothing is null-checked and the entity must supply all four
        // values; each bind index is the ordinal plus one, e.g. DAY has ordinal 0 and index 1.
        stmt.bindString(1, entity.getDay());
        stmt.bindString(2, entity.getParamArr());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SingleTemsurface entity) {
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getDay());
        stmt.bindString(2, entity.getParamArr());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getCount());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this DAO's columns, read relative to offset so the row may start
        // after other columns in the cursor.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SingleTemsurface readEntity(Cursor cursor, int offset) {
        // Reads each column at offset plus its ordinal, e.g. with offset 4, type comes from cursor
        // column 6; no isNull checks are needed because every column is NOT NULL.
        SingleTemsurface entity = new SingleTemsurface( //
            cursor.getString(offset + 0), // day
            cursor.getString(offset + 1), // paramArr
            cursor.getInt(offset + 2), // type
            cursor.getInt(offset + 3) // count
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SingleTemsurface entity, int offset) {
        // Refills an existing instance in place with the same column mapping as the constructor
        // form above.
        entity.setDay(cursor.getString(offset + 0));
        entity.setParamArr(cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setCount(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(SingleTemsurface entity, long rowId) {
        // rowId is ignored because the key is the DAY text the entity already holds, not the
        // SQLite row id.
        return entity.getDay();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SingleTemsurface entity) {
        if(entity != null) {
            return entity.getDay();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SingleTemsurface entity) {
        // Throws for every call: because the key column is NOT NULL, there is no absent-key case
        // to report.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
