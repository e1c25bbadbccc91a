/*
 * Data access for Sportsurface rows through the greenDAO session of the DaoManager, which the
 * constructor calls init on with a context. It offers a single insert, a transactional batch
 * insert-or-replace, update, delete, delete-all, load-all, load by key, raw-SQL reads and two
 * day-pattern searches, the second also filtering on startTime. Batch insert, update and the
 * deletes catch failures and return false; the other methods let exceptions reach the caller.
 */
package cn.cylaren.seader.db;

import android.content.Context;
import android.util.Log;

import com.zalrelia.greendao.gen.SportsurfaceDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class SportUtils {

    private static final String TAG = SportUtils.class.getSimpleName();
    private DaoManager mManager;

    public SportUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    /**
     * 插入一条记录
     */
    public boolean insertHeart(Sportsurface meizi) {
        boolean flag = false;
        // insert returns the new row id and greenDAO fills the autoincrement _id with it; only -1
        // gives false, and thrown errors are not caught.
        flag = mManager.getDaoSession().getSportsurfaceDao().insert(meizi) == -1 ? false : true;
        Log.i(TAG, "insert Meizi :" + flag + "-->" + meizi.toString());
        return flag;
    }


    /**
     * 插入多条数据，在事务中操作
     */
    public boolean insertMultMeizi(final List<Sportsurface> meiziList) {
        boolean flag = false;
        try {
            // All rows go through one transaction: a single failing insertOrReplace rolls back the
            // whole batch and returns false. Sportsurface declares its @Id on _id, so a null _id
            // adds a new row.
            mManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {

                    for (Sportsurface meizi : meiziList) {
                        // The DAO's key is day, so a row with the same day replaces the stored one.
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
    public boolean updateMeizi(Sportsurface meizi) {
        boolean flag = false;
        try {
            // update finds the row through the entity's _id; any failure is printed and turned
            // into false.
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
    public boolean deleteMeizi(Sportsurface meizi) {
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
    public boolean deleteAll() {
        boolean flag = false;
        try {
            // Removes every Sportsurface row; other tables are not touched.
            mManager.getDaoSession().deleteAll(Sportsurface.class);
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
    public List<Sportsurface> queryAllMeizi() {
        return mManager.getDaoSession().loadAll(Sportsurface.class);

    }


    /**
     * 根据主键id查询记录
     */
    public Sportsurface queryMeiziById(long key) {
        // load returns null when no row has this key.
        return mManager.getDaoSession().load(Sportsurface.class, key);
    }

    /**
     * 使用native sql进行查询操作
     */
    public List<Sportsurface> queryMeiziByNativeSql(String sql, String[] conditions) {
        // sql follows greenDAO's generated SELECT ... FROM for this table, so pass only the clause
        // after it, such as "WHERE DAY = ?".
        return mManager.getDaoSession().queryRaw(Sportsurface.class, sql, conditions);
    }

    /**
     * 使用queryBuilder进行查询
     */
    public List<Sportsurface> queryMeiziByQueryBuilder(String day) throws Exception {
        QueryBuilder<Sportsurface> queryBuilder = mManager.getDaoSession().queryBuilder(Sportsurface.class);
        // day is passed to like unchanged, so without % or _ it behaves as an equality test;
        // results run from the highest day text down.
        return queryBuilder.where(SportsurfaceDao.Properties.Day.like(day))
                .orderDesc(SportsurfaceDao.Properties.Day)
                .list();
    }

    /**
     * 使用queryBuilder进行查询
     */
    public List<Sportsurface> queryMeiziByQueryBuilder2(String day, String time) throws Exception {
        QueryBuilder<Sportsurface> queryBuilder = mManager.getDaoSession().queryBuilder(Sportsurface.class);
        // Both patterns must match and neither gets wildcards added: time "08%" keeps only rows
        // whose startTime text begins with 08, and rows with a null startTime never match.
        return queryBuilder.where(SportsurfaceDao.Properties.Day.like(day),
                SportsurfaceDao.Properties.StartTime.like(time))
                .orderDesc(SportsurfaceDao.Properties.Day)
                .list();
    }

}
