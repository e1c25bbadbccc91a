/*
 * Maps SportRecord objects to the SPORT_RECORD table through greenDAO's AbstractDao, with no
 * primary key at all. That is why the key type is Void, readKey, getKey and updateKeyAfterInsert
 * return null, and hasKey returns false. Of the seventeen columns only MASTER is NOT NULL. Every
 * other field is a boxed type that bindValues binds only when non-null, and readEntity restores it
 * through an isNull check, so a missing value round-trips as NULL and back to null. The Properties
 * ordinals, CREATE TABLE column order, 1-based bind indexes and cursor offsets all follow one
 * sequence, so a column change must touch each of them.
 */
package com.zalrelia.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.cylaren.seader.db.SportRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SPORT_RECORD".
*/
public class SportRecordDao extends AbstractDao<SportRecord, Void> {

    public static final String TABLENAME = "SPORT_RECORD";

    /**
     * Properties of entity SportRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is not flagged as key, and no property here has that flag set, which leaves the DAO
         * without a key.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        /**
         * Master is the only primitive property, matching the only NOT NULL column, so it can
         * never be absent.
         */
        public final static Property Master = new Property(1, int.class, "master", false, "MASTER");
        /**
         * Distance and the other boxed numeric properties can be null, which is stored as a NULL
         * column.
         */
        public final static Property Distance = new Property(2, Double.class, "distance", false, "DISTANCE");
        public final static Property Duration = new Property(3, Long.class, "duration", false, "DURATION");
        public final static Property PathLine = new Property(4, String.class, "pathLine", false, "PATH_LINE");
        public final static Property StratPoint = new Property(5, String.class, "stratPoint", false, "STRAT_POINT");
        public final static Property EndPoint = new Property(6, String.class, "endPoint", false, "END_POINT");
        /**
         * The property name mStartTime becomes column M_START_TIME and is read through
         * getMStartTime and setMStartTime.
         */
        public final static Property MStartTime = new Property(7, Long.class, "mStartTime", false, "M_START_TIME");
        public final static Property MEndTime = new Property(8, Long.class, "mEndTime", false, "M_END_TIME");
        public final static Property Calorie = new Property(9, Double.class, "calorie", false, "CALORIE");
        public final static Property Speed = new Property(10, Double.class, "speed", false, "SPEED");
        public final static Property Distribution = new Property(11, Double.class, "distribution", false, "DISTRIBUTION");
        public final static Property DateTag = new Property(12, String.class, "dateTag", false, "DATE_TAG");
        public final static Property SportType = new Property(13, String.class, "sportType", false, "SPORT_TYPE");
        public final static Property Str1 = new Property(14, String.class, "str1", false, "STR1");
        public final static Property Str2 = new Property(15, String.class, "str2", false, "STR2");
        public final static Property Str3 = new Property(16, String.class, "str3", false, "STR3");
    }


    public SportRecordDao(DaoConfig config) {
        super(config);
    }
    
    public SportRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is declared without PRIMARY KEY, so rows have no declared unique column and may
        // repeat any values.
        db.execSQL("CREATE TABLE " + constraint + "\"SPORT_RECORD\" (" + //
                "\"ID\" INTEGER," + // 0: id
                "\"MASTER\" INTEGER NOT NULL ," + // 1: master
                "\"DISTANCE\" REAL," + // 2: distance
                "\"DURATION\" INTEGER," + // 3: duration
                "\"PATH_LINE\" TEXT," + // 4: pathLine
                "\"STRAT_POINT\" TEXT," + // 5: stratPoint
                "\"END_POINT\" TEXT," + // 6: endPoint
                "\"M_START_TIME\" INTEGER," + // 7: mStartTime
                "\"M_END_TIME\" INTEGER," + // 8: mEndTime
                "\"CALORIE\" REAL," + // 9: calorie
                "\"SPEED\" REAL," + // 10: speed
                "\"DISTRIBUTION\" REAL," + // 11: distribution
                "\"DATE_TAG\" TEXT," + // 12: dateTag
                "\"SPORT_TYPE\" TEXT," + // 13: sportType
                "\"STR1\" TEXT," + // 14: str1
                "\"STR2\" TEXT," + // 15: str2
                "\"STR3\" TEXT);"); // 16: str3
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the statement reads DROP TABLE IF EXISTS, so dropping a missing table
        // does nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORT_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportRecord entity) {
        // Clearing first ensures every field skipped below because it is null is bound as NULL,
        // not as a value left from the previous entity bound to this statement.
        stmt.clearBindings();
 
        // Each bind index is the property ordinal plus one, e.g. id has ordinal 0 and index 1, and
        // str3 has ordinal 16 and index 17.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // master is bound without a check because it is an int and its column is NOT NULL.
        stmt.bindLong(2, entity.getMaster());
 
        // Doubles use bindDouble into REAL columns, and Longs use bindLong into INTEGER columns,
        // following the column types in createTable.
        Double distance = entity.getDistance();
        if (distance != null) {
            stmt.bindDouble(3, distance);
        }
 
        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(4, duration);
        }
 
        // Text fields are bound the same way: a null pathLine leaves parameter 5 NULL.
        String pathLine = entity.getPathLine();
        if (pathLine != null) {
            stmt.bindString(5, pathLine);
        }
 
        String stratPoint = entity.getStratPoint();
        if (stratPoint != null) {
            stmt.bindString(6, stratPoint);
        }
 
        String endPoint = entity.getEndPoint();
        if (endPoint != null) {
            stmt.bindString(7, endPoint);
        }
 
        // Both time fields are Longs, so a record with only a start time stores NULL in
        // M_END_TIME.
        Long mStartTime = entity.getMStartTime();
        if (mStartTime != null) {
            stmt.bindLong(8, mStartTime);
        }
 
        Long mEndTime = entity.getMEndTime();
        if (mEndTime != null) {
            stmt.bindLong(9, mEndTime);
        }
 
        Double calorie = entity.getCalorie();
        if (calorie != null) {
            stmt.bindDouble(10, calorie);
        }
 
        Double speed = entity.getSpeed();
        if (speed != null) {
            stmt.bindDouble(11, speed);
        }
 
        Double distribution = entity.getDistribution();
        if (distribution != null) {
            stmt.bindDouble(12, distribution);
        }
 
        String dateTag = entity.getDateTag();
        if (dateTag != null) {
            stmt.bindString(13, dateTag);
        }
 
        String sportType = entity.getSportType();
        if (sportType != null) {
            stmt.bindString(14, sportType);
        }
 
        String str1 = entity.getStr1();
        if (str1 != null) {
            stmt.bindString(15, str1);
        }
 
        String str2 = entity.getStr2();
        if (str2 != null) {
            stmt.bindString(16, str2);
        }
 
        // str3 is the last column, so a statement built from this DAO has seventeen parameters.
        String str3 = entity.getStr3();
        if (str3 != null) {
            stmt.bindString(17, str3);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SportRecord entity) {
        // Same binding as the DatabaseStatement form above; any change to one has to be repeated
        // in the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMaster());
 
        Double distance = entity.getDistance();
        if (distance != null) {
            stmt.bindDouble(3, distance);
        }
 
        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(4, duration);
        }
 
        String pathLine = entity.getPathLine();
        if (pathLine != null) {
            stmt.bindString(5, pathLine);
        }
 
        String stratPoint = entity.getStratPoint();
        if (stratPoint != null) {
            stmt.bindString(6, stratPoint);
        }
 
        String endPoint = entity.getEndPoint();
        if (endPoint != null) {
            stmt.bindString(7, endPoint);
        }
 
        Long mStartTime = entity.getMStartTime();
        if (mStartTime != null) {
            stmt.bindLong(8, mStartTime);
        }
 
        Long mEndTime = entity.getMEndTime();
        if (mEndTime != null) {
            stmt.bindLong(9, mEndTime);
        }
 
        Double calorie = entity.getCalorie();
        if (calorie != null) {
            stmt.bindDouble(10, calorie);
        }
 
        Double speed = entity.getSpeed();
        if (speed != null) {
            stmt.bindDouble(11, speed);
        }
 
        Double distribution = entity.getDistribution();
        if (distribution != null) {
            stmt.bindDouble(12, distribution);
        }
 
        String dateTag = entity.getDateTag();
        if (dateTag != null) {
            stmt.bindString(13, dateTag);
        }
 
        String sportType = entity.getSportType();
        if (sportType != null) {
            stmt.bindString(14, sportType);
        }
 
        String str1 = entity.getStr1();
        if (str1 != null) {
            stmt.bindString(15, str1);
        }
 
        String str2 = entity.getStr2();
        if (str2 != null) {
            stmt.bindString(16, str2);
        }
 
        String str3 = entity.getStr3();
        if (str3 != null) {
            stmt.bindString(17, str3);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Returns null without reading the cursor, because the table has no key column to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public SportRecord readEntity(Cursor cursor, int offset) {
        // Each nullable column goes through isNull so NULL becomes null rather than a default,
        // e.g. a NULL DISTANCE gives a null Double instead of 0.0; master is read with getInt
        // directly because its column cannot be NULL.
        SportRecord entity = new SportRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // master
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // distance
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // duration
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pathLine
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // stratPoint
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // endPoint
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // mStartTime
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // mEndTime
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // calorie
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // speed
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // distribution
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // dateTag
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // sportType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // str1
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // str2
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // str3
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SportRecord entity, int offset) {
        // Overwrites all seventeen fields of an existing instance in place with the same mapping
        // as the constructor form, setting fields to null where columns are NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMaster(cursor.getInt(offset + 1));
        entity.setDistance(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setDuration(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPathLine(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStratPoint(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEndPoint(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMStartTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setMEndTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setCalorie(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setSpeed(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setDistribution(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setDateTag(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSportType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setStr1(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setStr2(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setStr3(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(SportRecord entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(SportRecord entity) {
        // Returns null for every entity, even a non-null one, since no field serves as a key.
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SportRecord entity) {
        // Returns false for every entity, so no SportRecord is ever reported as having a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
