/*
 * Wraps greenDAO session calls for BloodOxygen rows: single insert, batch upsert, update, delete,
 * load, queries by a day pattern or type, and an average of stored values. Every method reaches
 * the database through the DaoSession of the DaoManager that the constructor initialised, so an
 * instance is usable only after it is built with a Context. Update, delete and batch methods catch
 * exceptions and report them as false, while the single insert and the query methods let them
 * reach the caller.
 */
package cn.cylaren.seader.db;

import android.content.Context;
import android.util.Log;

import com.zalrelia.greendao.gen.BloodOxygenDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class BloodOxygenUtil {
    private static final String TAG = HeartUtils.class.getSimpleName();


    private DaoManager mManager;

    /**
     * Calls init with the context before any method asks mManager for its DaoSession.
     */
    public BloodOxygenUtil(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    //完成血氧记录的插入
    public boolean insertHeart(BloodOxygen BloodOxygen) {
        // Returns false only when the DAO reports row id -1; there is no try here, so an exception
        // from insert reaches the caller.
        boolean flag = mManager.getDaoSession().getBloodOxygenDao()
                .insert(BloodOxygen) == -1 ? false : true;
        Log.i(TAG, "insert Meizi :" + flag + "-->" + BloodOxygen.toString());

        return flag;
    }

    /**
     * 插入有事务控制，要么一起成功，要么一起失败。
     */
    public boolean insertMultMeizi(final List<BloodOxygen> meiziList) {
        boolean flag = false;
        try {
            mManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (BloodOxygen Meizi : meiziList) {
                        // insertOrReplace overwrites a row whose _id already exists instead of
                        // failing, so rows that were loaded earlier can be saved again.
                        mManager.getDaoSession().insertOrReplace(Meizi);
                    }
                }
            });
            // Reached only when runInTx returned normally; an empty list also yields true.
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    //修改一条数据
    public boolean updateMeizi(BloodOxygen Meizi) {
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
    public boolean deleteMeizi(BloodOxygen Meizi) {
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
            mManager.getDaoSession().deleteAll(BloodOxygen.class);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    //查询全部记录
    public List<BloodOxygen> queryAllMeizi() {
        return mManager.getDaoSession().loadAll(BloodOxygen.class);
    }

    //根据主键id查询记录
    public BloodOxygen queryMeiziById(long key) {
        // load returns null when no row has this key.
        return mManager.getDaoSession().load(BloodOxygen.class, key);
    }

    //使用native sql进行查询操作
    public List<BloodOxygen> queryMeiziByNativeSql(String sql, String[] conditions) {
        // greenDAO appends sql to its own SELECT of all columns from the table, so pass a clause
        // such as "WHERE DAY = ?", with conditions bound to the ? marks in order.
        return mManager.getDaoSession().queryRaw(BloodOxygen.class, sql, conditions);
    }

    //使用queryBuilder进行查询
    public List<BloodOxygen> queryMeiziByQueryBuilder(String day) {
        QueryBuilder<BloodOxygen> queryBuilder = mManager.getDaoSession().queryBuilder(BloodOxygen.class);
        // Uses SQL LIKE, so the caller supplies any % or _ wildcards; without them only the exact
        // day string matches. Sorting is by the day text, not by date value.
        return queryBuilder.where(BloodOxygenDao.Properties.Day.like(day))
                .orderDesc(BloodOxygenDao.Properties.Day)
                .list();
    }

    public List<BloodOxygen> queryMeiziByQueryBuilder2(String day, Integer type) {
        QueryBuilder<BloodOxygen> queryBuilder = mManager.getDaoSession().queryBuilder(BloodOxygen.class);
        return queryBuilder.where(BloodOxygenDao.Properties.Day.like(day))
                .orderDesc(BloodOxygenDao.Properties.Day)
                .list();
    }

    public List<BloodOxygen> queryMeiziByQueryBuilder3(String day, Integer type) {
        QueryBuilder<BloodOxygen> queryBuilder = mManager.getDaoSession().queryBuilder(BloodOxygen.class);
        // Rows are filtered by the given type.
        return queryBuilder.where(BloodOxygenDao.Properties.Day.like(day), BloodOxygenDao.Properties.Type.eq(type))
                .orderDesc(BloodOxygenDao.Properties.Day)
                .list();
    }

    /**
     * Integer mean of value over the list; an empty list returns 0 rather than dividing by zero,
     * and a null value throws when unboxed. Division truncates: values 97, 98, 98 sum to 293 and
     * return 97.
     */
    public int getavg(List<BloodOxygen> list) {
        if (list.size() == 0) {
            return 0;
        } else {
            int avg = 0;
            for (int i = 0; i < list.size(); i++) {
                avg += list.get(i).getValue();
            }
            return avg / list.size();
        }
    }


}
