/*
 * Ties the fourteen generated DAOs together at schema version 20. Static helpers create or drop
 * all of their tables, and the constructor registers each DAO class so its configuration lands in
 * daoConfigMap. newSession then builds a DaoSession from that map and the database. OpenHelper
 * creates every table when a database file is first made, while DevOpenHelper handles a version
 * change by dropping and recreating all tables, which loses stored rows. newDevSession chains
 * DevOpenHelper, DaoMaster and newSession for one-line setup.
 */
package com.zalrelia.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 20): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to DatabaseOpenHelper; raising it sends an existing database with a lower version
     * through onUpgrade when it is opened.
     */
    public static final int SCHEMA_VERSION = 20;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // A new DAO has to be added to this list, to dropAllTables and to the constructor's
        // registrations, or its table or configuration will be missing.
        BloodOxygenDao.createTable(db, ifNotExists);
        BloodPressureDao.createTable(db, ifNotExists);
        HeartsurfaceDao.createTable(db, ifNotExists);
        RawDao.createTable(db, ifNotExists);
        RemarkDao.createTable(db, ifNotExists);
        SingleTemsurfaceDao.createTable(db, ifNotExists);
        SleepDetailsurfaceDao.createTable(db, ifNotExists);
        SleepsurfaceDao.createTable(db, ifNotExists);
        SportRecordDao.createTable(db, ifNotExists);
        SportsurfaceDao.createTable(db, ifNotExists);
        StepDetailedDao.createTable(db, ifNotExists);
        TemPeratureDao.createTable(db, ifNotExists);
        TotalStepsurfaceDao.createTable(db, ifNotExists);
        WaterDetailedDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        BloodOxygenDao.dropTable(db, ifExists);
        BloodPressureDao.dropTable(db, ifExists);
        HeartsurfaceDao.dropTable(db, ifExists);
        RawDao.dropTable(db, ifExists);
        RemarkDao.dropTable(db, ifExists);
        SingleTemsurfaceDao.dropTable(db, ifExists);
        SleepDetailsurfaceDao.dropTable(db, ifExists);
        SleepsurfaceDao.dropTable(db, ifExists);
        SportRecordDao.dropTable(db, ifExists);
        SportsurfaceDao.dropTable(db, ifExists);
        StepDetailedDao.dropTable(db, ifExists);
        TemPeratureDao.dropTable(db, ifExists);
        TotalStepsurfaceDao.dropTable(db, ifExists);
        WaterDetailedDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, and that is when onCreate or the dropping
        // onUpgrade runs.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's Database interface and delegates to the other
        // constructor.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        // The superclass keeps the database in the db field that newSession later passes on.
        super(db, SCHEMA_VERSION);
        registerDaoClass(BloodOxygenDao.class);
        registerDaoClass(BloodPressureDao.class);
        registerDaoClass(HeartsurfaceDao.class);
        registerDaoClass(RawDao.class);
        registerDaoClass(RemarkDao.class);
        registerDaoClass(SingleTemsurfaceDao.class);
        registerDaoClass(SleepDetailsurfaceDao.class);
        registerDaoClass(SleepsurfaceDao.class);
        registerDaoClass(SportRecordDao.class);
        registerDaoClass(SportsurfaceDao.class);
        registerDaoClass(StepDetailedDao.class);
        registerDaoClass(TemPeratureDao.class);
        registerDaoClass(TotalStepsurfaceDao.class);
        registerDaoClass(WaterDetailedDao.class);
    }
    
    public DaoSession newSession() {
        // Uses a session identity scope, so within one session the same key resolves to a cached
        // entity instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        // Lets callers choose the scope, for example IdentityScopeType.None to skip entity
        // caching.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is used because onCreate runs only when the database file is first created; a
            // plain CREATE TABLE would fail if the table already existed.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // For example, an upgrade from 19 to 20 drops all fourteen tables. true keeps a table
            // that was absent in the old version from aborting the drop.
            dropAllTables(db, true);
            // Recreates the tables empty, so the database ends at the new schema with no data.
            onCreate(db);
        }
    }

}
