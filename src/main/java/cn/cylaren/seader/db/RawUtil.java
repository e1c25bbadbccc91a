/*
 * Gives greenDAO access to Raw rows through the DaoManager session set up in the constructor:
 * inserts, a transactional batch upsert, update, deletes, and queries by day pattern, by type, or
 * by day before or after a given string. None of the list queries sets an ordering, so row order
 * is whatever SQLite returns. delBeforeMeizi removes the rows of any list it is given, for example
 * one returned by queryBeforeMeizi.
 */
package cn.cylaren.seader.db;

import android.content.Context;
import android.util.Log;

import com.zalrelia.greendao.gen.RawDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class RawUtil {
    private static final String TAG = RawUtil.class.getSimpleName();


    private DaoManager mManager;

    /**
     * init must run with the context before any method calls getDaoSession.
     */
    public RawUtil(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    //完成Raw记录的插入
    public boolean insertMeizi(Raw Raw) {
        // A return of -1 from insert gives false; exceptions propagate uncaught.
        boolean flag = mManager.getDaoSession().getRawDao()
                .insert(Raw) == -1 ? false : true;
        Log.i(TAG, "insert Meizi :" + flag + "-->" + Raw.toString());

        return flag;
    }
    //完成Raw记录的插入
    public boolean insertHeart(Raw Raw) {
        // Same steps as insertMeizi: a plain insert, so a duplicate _id fails instead of replacing
        // the row.
        boolean flag = mManager.getDaoSession().getRawDao()
                .insert(Raw) == -1 ? false : true;
        Log.i(TAG, "insert Meizi :" + flag + "-->" + Raw.toString());

        return flag;
    }

    /**
     * 插入有事务控制，要么一起成功，要么一起失败。
     */
    public boolean insertMultMeizi(final List<Raw> meiziList) {
        boolean flag = false;
        try {
            mManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (Raw Meizi : meiziList) {
                        // Replaces any row with the same _id; an exception rolls back the whole
                        // batch and is caught below.
                        mManager.getDaoSession().insertOrReplace(Meizi);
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

    //修改一条数据
    public boolean updateMeizi(Raw Meizi) {
        boolean flag = false;
        try {
            mManager.getDaoSession().update(Meizi);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    //删除单条记录
    public boolean deleteMeizi(Raw Meizi) {
        boolean flag = false;
        try {
            //按照id删除
            mManager.getDaoSession().delete(Meizi);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    //删除全部记录
    public boolean deleteAll() {
        boolean flag = false;
        try {
            mManager.getDaoSession().deleteAll(Raw.class);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    //查询全部记录
    public List<Raw> queryAllMeizi() {
        return mManager.getDaoSession().loadAll(Raw.class);
    }

    //根据主键id查询记录
    public Raw queryMeiziById(long key) {
        // Returns null when no Raw row has this key.
        return mManager.getDaoSession().load(Raw.class, key);
    }

    //使用native sql进行查询操作
    public List<Raw> queryMeiziByNativeSql(String sql, String[] conditions) {
        // sql follows greenDAO's SELECT over the Raw table, e.g. "WHERE TYPE = ?", with conditions
        // bound in order.
        return mManager.getDaoSession().queryRaw(Raw.class, sql, conditions);
    }

    //使用queryBuilder进行查询
    public List<Raw> queryMeiziByQueryBuilder(String day) {
        QueryBuilder<Raw> queryBuilder = mManager.getDaoSession().queryBuilder(Raw.class);
        // LIKE match, so the caller's % and _ wildcards decide how much of day must agree.
        return queryBuilder.where(RawDao.Properties.Day.like(day))
                .list();
    }
    //使用queryBuilder进行查询
    public List<Raw> queryMeiziByType(Integer type) {
        QueryBuilder<Raw> queryBuilder = mManager.getDaoSession().queryBuilder(Raw.class);
        return queryBuilder.where(RawDao.Properties.Type.eq(type))
                .list();
    }
    //使用queryBuilder进行查询
    public List<Raw> queryBeforeMeizi(String day) {
        QueryBuilder<Raw> queryBuilder = mManager.getDaoSession().queryBuilder(Raw.class);
        // Compares day as text, so "10" counts as less than "9"; only fixed-width, zero-padded
        // strings compare the way their numbers would.
        return queryBuilder.where(RawDao.Properties.Day.lt(day))
                .list();
    }
    //使用queryBuilder进行查询
    public List<Raw> queryAfterMeizi(String day) {
        QueryBuilder<Raw> queryBuilder = mManager.getDaoSession().queryBuilder(Raw.class);
        // This is a strict string greater-than; rows equal to day are excluded.
        return queryBuilder.where(RawDao.Properties.Day.gt(day))
                .list();
    }


    /**
     * 逐条删除list内的所有记录
     *
     * @param list 要删除的记录集合
     * @return 总是返回true
     */
    public Boolean delBeforeMeizi(List<Raw> list) {
        // Each delete is a separate statement with no transaction, so an exception partway through
        // leaves the earlier rows deleted and reaches the caller; an empty list deletes nothing.
        if (list.size() > 0) {
            for (Raw raw : list) {
                mManager.getDaoSession().delete(raw);
            }
        }
        return true;
    }
}
