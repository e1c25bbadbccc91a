package cn.cylaren.seader.db;

import android.content.Context;

import com.zalrelia.greendao.gen.DaoMaster;
import com.zalrelia.greendao.gen.DaoSession;

/**
 * Holds the one greenDAO session of the app. App.initGreenDao and every db helper call init, so
 * only the first call opens the database; later calls keep the open session.
 */
public class DaoManager {

    private static final String DB_NAME = "seader.db";
    private static DaoManager mManager;

    private DaoMaster.DevOpenHelper mHelper;
    private DaoSession mDaoSession;

    public static synchronized DaoManager getInstance() {
        if (mManager == null) {
            mManager = new DaoManager();
        }
        return mManager;
    }

    /**
     * synchronized together with the null check, so concurrent first calls open one helper only.
     * The application context keeps no Activity alive.
     */
    public synchronized void init(Context context) {
        if (mHelper == null) {
            // DevOpenHelper drops and recreates all tables when the schema version changes, so
            // stored rows are lost on upgrade.
            mHelper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
            mDaoSession = new DaoMaster(mHelper.getWritableDb()).newSession();
        }
    }

    /**
     * Null until init has run.
     */
    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
