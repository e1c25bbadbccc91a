/*
 * Data access for two greenDAO tables: Sleepsurface summary rows and SleepDetailsurface detail
 * rows. The constructor calls init on the DaoManager instance with a context, and each method
 * fetches the DaoSession again on every call. Summary rows can be inserted, batch-inserted,
 * updated, deleted, loaded or searched by day pattern or day range; detail rows have only a batch
 * insert and a range query. Every public method declares throws Exception, yet only the single
 * inserts and the queries let failures out, because the batch, update and delete paths catch
 * everything and return false.
 */
package cn.cylaren.seader.db;

import android.content.Context;
import android.util.Log;

import com.zalrelia.greendao.gen.SleepDetailsurfaceDao;
import com.zalrelia.greendao.gen.SleepsurfaceDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class SleepUtils {

    private static final String TAG = SleepUtils.class.getSimpleName();
    private DaoManager mManager;

    /**
     * Init must run before any getDaoSession call below, which is why it happens in the
     * constructor rather than lazily.
     */
    public SleepUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    /**
     * 插入一条记录
     */
    public boolean insertMeizi(Sleepsurface meizi) throws Exception {
        boolean flag = false;
        // Sleepsurface has an autoincrement _id, so insert returns the new row id, which greenDAO
        // also writes back into _id; only -1 gives false, and errors thrown by insert propagate.
        flag = mManager.getDaoSession().getSleepsurfaceDao().insert(meizi) == -1 ? false : true;
        Log.i(TAG, "insert Meizi :" + flag + "-->" + meizi.toString());
        return flag;
    }

    /**
     * 插入一条记录
     */
    public boolean insertHeart(Sleepsurface meizi) throws Exception {
        boolean flag = false;
        flag = mManager.getDaoSession().getSleepsurfaceDao().insert(meizi) == -1 ? false : true;
        Log.i(TAG, "insert Meizi :" + flag + "-->" + meizi.toString());
        return flag;
    }

    /**
     * 插入多条数据，在事务中操作
     */
    public boolean insertMultMeizi(final List<Sleepsurface> meiziList) throws Exception {
        boolean flag = false;
        try {
            // With a null _id, insertOrReplace adds a new row; with a set _id it overwrites the
            // row holding that key. All rows share one transaction, so a single failure leaves
            // none of the list stored and returns false.
            mManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {

                    for (Sleepsurface meizi : meiziList) {
                        mManager.getDaoSession().insertOrReplace(meizi);
                    }
                }
            });
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * 插入多条数据，在事务中操作
     */
    public boolean insertMultMeiziDetail(final List<SleepDetailsurface> meiziList) throws Exception {
        boolean flag = false;
        try {
            // Same transactional rule as the summary batch, applied to detail rows, which are also
            // keyed by an autoincrement _id; a failure on any row leaves the detail table as it
            // was.
            mManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {

                    for (SleepDetailsurface meizi : meiziList) {
                        mManager.getDaoSession().insertOrReplace(meizi);
                    }
                }
            });
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * 修改一条数据
     */
    public boolean updateMeizi(Sleepsurface meizi) throws Exception {
        boolean flag = false;
        try {
            // update locates the row by _id; an entity without a key cannot be matched, and any
            // thrown error turns into false in the catch.
            mManager.getDaoSession().update(meizi);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * 单个删除
     */
    public boolean deleteMeizi(Sleepsurface meizi) throws Exception {
        boolean flag = false;
        try {
            //按照id删除
            mManager.getDaoSession().delete(meizi);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }


    /**
     * 删除所有
     */
    public boolean deleteAll() throws Exception {
        boolean flag = false;
        try {
            // Only the Sleepsurface table is cleared; SleepDetailsurface rows stay in place.
            mManager.getDaoSession().deleteAll(Sleepsurface.class);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * 查询所有
     */
    public List<Sleepsurface> queryAllMeizi() throws Exception {
        return mManager.getDaoSession().loadAll(Sleepsurface.class);

    }

    /**
     * 查询所有
     */
    public List<Sleepsurface> queryAllHear() throws Exception {
        return mManager.getDaoSession().loadAll(Sleepsurface.class);

    }


    /**
     * 根据主键id查询记录
     */
    public Sleepsurface queryMeiziById(long key) throws Exception {
        // load returns null when no row has this key.
        return mManager.getDaoSession().load(Sleepsurface.class, key);
    }

    /**
     * 使用native sql进行查询操作
     */
    public List<Sleepsurface> queryMeiziByNativeSql(String sql, String[] conditions) throws Exception {
        mManager.getDaoSession().getSleepsurfaceDao().queryRaw(sql, conditions);
        // The sql text is appended after greenDAO's own SELECT ... FROM for the Sleepsurface
        // table, so pass only the clause that follows, such as "WHERE DAY = ?".
        return mManager.getDaoSession().queryRaw(Sleepsurface.class, sql, conditions);
    }

    /**
     * 使用queryBuilder进行查询
     */
    public List<Sleepsurface> queryMeiziByQueryBuilder(String day) throws Exception {
        QueryBuilder<Sleepsurface> queryBuilder = mManager.getDaoSession().queryBuilder(Sleepsurface.class);
        // No wildcards are added and no ordering is set, so a day without % or _ matches only
        // equal values, and rows come back in the order SQLite returns them.
        return queryBuilder.where(SleepsurfaceDao.Properties.Day.like(day))
                .list();
    }

    /**
     * 使用queryBuilder进行查询
     */
    public List<Sleepsurface> queryMeiziByQueryBuilder(String dayStart, String dayEnd) throws Exception {
        QueryBuilder<Sleepsurface> queryBuilder = mManager.getDaoSession().queryBuilder(Sleepsurface.class);
        // between is inclusive at both ends and compares day as text, not as numbers: with bounds
        // "1" and "3", a day of "10" is included because it sorts between them.
        return queryBuilder.where(SleepsurfaceDao.Properties.Day.between(dayStart, dayEnd))
                .list();
    }

    /**
     * 使用queryBuilder进行查询Detail
     */
    public List<SleepDetailsurface> querySleepDetail(String dayStart, String dayEnd) throws Exception {
        QueryBuilder<SleepDetailsurface> queryBuilder = mManager.getDaoSession().queryBuilder(SleepDetailsurface.class);
        // Detail rows in the inclusive text range are sorted by day descending, so the highest day
        // text comes first.
        return queryBuilder.where(SleepDetailsurfaceDao.Properties.Day.between(dayStart, dayEnd))
                .orderDesc(SleepDetailsurfaceDao.Properties.Day)
                .list();
    }


}
