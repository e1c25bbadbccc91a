/*
 * Stores and reads BloodPressure rows through the greenDAO DaoSession held by DaoManager, which
 * the constructor initialises with a Context. Single inserts and queries pass exceptions to the
 * caller. Batch upsert, update and the deletes catch them, print the stack trace and return false.
 */
package cn.cylaren.seader.db;

import android.content.Context;
import android.util.Log;

import com.zalrelia.greendao.gen.BloodPressureDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class BloodUtils {
    private static final String TAG = BloodUtils.class.getSimpleName();


    private DaoManager mManager;

    public BloodUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    //完成血压记录的插入
    public boolean insertBlood(BloodPressure bloodPressure) {
        // False only when insert returns row id -1; exceptions are not caught here.
        boolean flag = mManager.getDaoSession().getBloodPressureDao()
                .insert(bloodPressure) == -1 ? false : true;
        Log.i(TAG, "insert Meizi :" + flag + "-->" + bloodPressure.toString());

        return flag;
    }

    public boolean insertMultMeizi(final List<BloodPressure> meiziList) {
        boolean flag = false;
        try {
            // All rows go through one transaction, so a failure on any element leaves none of this
            // batch written and the method returns false.
            mManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (BloodPressure Meizi : meiziList) {
                        // Existing _id values are replaced rather than rejected.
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
    public boolean updateMeizi(BloodPressure Meizi) {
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
    public boolean deleteMeizi(BloodPressure Meizi) {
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
            mManager.getDaoSession().deleteAll(BloodPressure.class);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    //查询全部记录
    public List<BloodPressure> queryAllMeizi() {
        // loadAll runs once for this log line and again for the return value, so the logged and
        // returned lists are separate reads.
        Log.d("xueya",mManager.getDaoSession().loadAll(BloodPressure.class).toString());
        return mManager.getDaoSession().loadAll(BloodPressure.class);
    }

    //根据主键id查询记录
    public BloodPressure queryMeiziById(long key) {
        // Returns null if no row has the key.
        return mManager.getDaoSession().load(BloodPressure.class, key);
    }

    //使用native sql进行查询操作
    public List<BloodPressure> queryMeiziByNativeSql(String sql, String[] conditions) {
        // sql is appended to greenDAO's SELECT over the BloodPressure table, e.g. "WHERE DAY = ?",
        // with conditions filling the ? marks in order.
        return mManager.getDaoSession().queryRaw(BloodPressure.class, sql, conditions);
    }

    //使用queryBuilder进行查询
    public List<BloodPressure> queryMeiziByQueryBuilder(String day) {
        QueryBuilder<BloodPressure> queryBuilder = mManager.getDaoSession().queryBuilder(BloodPressure.class);
        // Matches a LIKE pattern chosen by the caller; results sort descending by the day string's
        // text order.
        return queryBuilder.where(BloodPressureDao.Properties.Day.like(day))
                .orderDesc(BloodPressureDao.Properties.Day)
                .list();
    }
}
