/*
 * Maps Heartsurface entities to the HEARTSURFACE table, whose primary key is the text DAY column
 * while _ID is an ordinary nullable integer. bindValues writes an entity into statement parameters
 * 1 to 5 in column order, and readEntity and readKey read the same columns back from a cursor
 * starting at a caller-given offset. Every key method returns the day string. The positions in
 * Properties, the CREATE TABLE text, the bind indices and the cursor offsets must stay aligned, or
 * columns are misread.
 */
package com.zalrelia.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.cylaren.seader.db.Heartsurface;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HEARTSURFACE".
*/
public class HeartsurfaceDao extends AbstractDao<Heartsurface, String> {

    public static final String TABLENAME = "HEARTSURFACE";

    /**
     * Properties of entity Heartsurface.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column position used below: ordinal n is read at cursor offset +
         * n and bound at parameter n + 1, so StepSum (ordinal 3) is read at offset + 3 and bound
         * at 4. Only Day carries the primary-key flag.
         */
        public final static Property _id = new Property(0, Long.class, "_id", false, "_ID");
        public final static Property Day = new Property(1, String.class, "day", true, "DAY");
        public final static Property Hour = new Property(2, int.class, "hour", false, "HOUR");
        public final static Property StepSum = new Property(3, int.class, "stepSum", false, "STEP_SUM");
        public final static Property ParamArr = new Property(4, String.class, "paramArr", false, "PARAM_ARR");
    }


    public HeartsurfaceDao(DaoConfig config) {
        super(config);
    }
    
    public HeartsurfaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DAY is the only primary key, so a plain insert of a second row with the same day string
        // fails the constraint; _ID and PARAM_ARR may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"HEARTSURFACE\" (" + //
                "\"_ID\" INTEGER," + // 0: _id
                "\"DAY\" TEXT PRIMARY KEY NOT NULL ," + // 1: day
                "\"HOUR\" INTEGER NOT NULL ," + // 2: hour
                "\"STEP_SUM\" INTEGER NOT NULL ," + // 3: stepSum
                "\"PARAM_ARR\" TEXT);"); // 4: paramArr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HEARTSURFACE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Heartsurface entity) {
        // Clearing sets every parameter to NULL, so an _id or paramArr left unbound below is
        // stored as NULL rather than keeping a value from an earlier binding of this statement.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindString(2, entity.getDay());
        stmt.bindLong(3, entity.getHour());
        stmt.bindLong(4, entity.getStepSum());
 
        String paramArr = entity.getParamArr();
        if (paramArr != null) {
            stmt.bindString(5, paramArr);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Heartsurface entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Day and the two ints are bound unconditionally; Android's bindString throws
        // IllegalArgumentException for null, so an entity without a day cannot be written.
        stmt.bindString(2, entity.getDay());
        stmt.bindLong(3, entity.getHour());
        stmt.bindLong(4, entity.getStepSum());
 
        String paramArr = entity.getParamArr();
        if (paramArr != null) {
            stmt.bindString(5, paramArr);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is DAY, the second column, hence offset + 1; with offset 0 this reads cursor
        // column 1.
        return cursor.getString(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public Heartsurface readEntity(Cursor cursor, int offset) {
        // The nullable columns are checked with isNull first so that a NULL _ID or PARAM_ARR
        // yields null rather than a number or string; hour and stepSum are NOT NULL and are read
        // directly.
        Heartsurface entity = new Heartsurface( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getString(offset + 1), // day
            cursor.getInt(offset + 2), // hour
            cursor.getInt(offset + 3), // stepSum
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // paramArr
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Heartsurface entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDay(cursor.getString(offset + 1));
        entity.setHour(cursor.getInt(offset + 2));
        entity.setStepSum(cursor.getInt(offset + 3));
        entity.setParamArr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(Heartsurface entity, long rowId) {
        // The key is the day string the caller supplied, so the rowId SQLite reports for the
        // insert is ignored.
        return entity.getDay();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Heartsurface entity) {
        if(entity != null) {
            return entity.getDay();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Heartsurface entity) {
        // Every call throws UnsupportedOperationException; to learn whether a key is set, test
        // getKey for null instead.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
