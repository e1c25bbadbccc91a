/*
 * Wraps greenDAO session calls for SingleTemsurface rows: single and batch inserts, update,
 * delete, delete-all, loading all or by key, and raw-SQL or day-pattern queries. The constructor
 * takes the manager from DaoManager.getInstance() and calls init with the given context, and every
 * method then asks that manager for its DaoSession on each call. Batch insert, update and the
 * delete methods catch any exception, print it and report false, while the single inserts and the
 * queries let database errors reach the caller.
 */
package cn.cylaren.seader.db;

import android.content.Context;
import android.util.Log;

import com.zalrelia.greendao.gen.SingleTemsurfaceDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class SingleTemUtil {

    private static final String TAG = SingleTemUtil.class.getSimpleName();
    private DaoManager mManager;

    /**
     * Init runs here before any method can call getDaoSession, so every method below works on a
     * manager that has already been given a context.
     */
    public SingleTemUtil(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    /**
     * 插入一条记录
     */
    public boolean insertMeizi(SingleTemsurface meizi) {
        boolean flag = false;
        // insert returns the new row id, so only a -1 result yields false; with no try block, a
        // constraint or SQL error is thrown to the caller rather than returned as false.
        flag = mManager.getDaoSession().getSingleTemsurfaceDao().insert(meizi) == -1 ? false : true;
        Log.i(TAG, "insert Meizi :" + flag + "-->" + meizi.toString());
        return flag;
    }

    /**
     * 插入一条记录
     */
    public boolean insertHeart(SingleTemsurface meizi) {
        // Same path as insertMeizi, down to the log text, so either name stores the row the same
        // way.
        boolean flag = false;
        flag = mManager.getDaoSession().getSingleTemsurfaceDao().insert(meizi) == -1 ? false : true;
        Log.i(TAG, "insert Meizi :" + flag + "-->" + meizi.toString());
        return flag;
    }

    /**
     * 插入多条数据，在事务中操作
     */
    public boolean insertMultMeizi(final List<SingleTemsurface> meiziList) {
        boolean flag = false;
        try {
            // The session commits only if every insertOrReplace succeeds; one failure rolls the
            // whole list back and lands in the catch as false. An empty list commits nothing and
            // still returns true, and a null list throws in the loop and returns false.
            mManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (SingleTemsurface meizi : meiziList) {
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
    public boolean updateMeizi(SingleTemsurface meizi) {
        boolean flag = false;
        try {
            // update finds the stored row by the entity's key and rewrites its columns; any
            // failure becomes false through the catch.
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
    public boolean deleteMeizi(SingleTemsurface meizi) {
        boolean flag = false;
        try {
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
            mManager.getDaoSession().deleteAll(SingleTemsurface.class);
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
    public List<SingleTemsurface> queryAllMeizi() {
        return mManager.getDaoSession().loadAll(SingleTemsurface.class);

    }

    /**
     * 根据主键id查询记录
     */
    public SingleTemsurface queryMeiziById(long key) {
        // load returns null when no row has this key.
        return mManager.getDaoSession().load(SingleTemsurface.class, key);
    }

    /**
     * 使用native sql进行查询操作
     */
    public List<SingleTemsurface> queryMeiziByNativeSql(String sql, String[] conditions) {
        // greenDAO appends sql to its own SELECT ... FROM clause for this table, so sql must be
        // only the tail, e.g. "WHERE DAY = ?", with conditions filling each ? in order.
        return mManager.getDaoSession().queryRaw(SingleTemsurface.class, sql, conditions);
    }

    /**
     * 使用queryBuilder进行查询
     */
    public List<SingleTemsurface> queryMeiziByQueryBuilder(String day) {
        QueryBuilder<SingleTemsurface> queryBuilder = mManager.getDaoSession().queryBuilder(SingleTemsurface.class);
        // like gets day with no wildcards added, so it matches whole values unless the caller
        // includes % or _, e.g. "ab%" matches every day beginning with ab; results are sorted by
        // day text, highest first.
        return queryBuilder.where(SingleTemsurfaceDao.Properties.Day.like(day))
                .orderDesc(SingleTemsurfaceDao.Properties.Day)
                .list();
    }


}
