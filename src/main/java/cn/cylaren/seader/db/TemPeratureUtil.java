/*
 * Wraps greenDAO access to TemPerature rows. The constructor takes the shared DaoManager instance
 * and initialises it with a Context, and every method then reaches the table through that
 * manager's DaoSession. A single insert reports success from the returned row id. A batch insert
 * runs insertOrReplace inside one transaction. Both queries treat day as a LIKE pattern and sort
 * descending on it.
 */
package cn.cylaren.seader.db;

import android.content.Context;
import android.util.Log;

import com.zalrelia.greendao.gen.TemPeratureDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * greenDAO wrapper for TemPerature rows (body temperature in hundredths of a degree), keyed on
 * day like SingleTemUtil. TemPeratureUtil2 in utils only turns these lists into chart points.
 */
public class TemPeratureUtil {

    private static final String TAG = TemPeratureUtil.class.getSimpleName();
    private DaoManager mManager;

    public TemPeratureUtil(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    /**
     * 插入一条记录
     */
    public boolean insertHeart(TemPerature meizi) {
        boolean flag = false;
        // insert returns the new row id, so only a result of -1 maps to false.
        flag = mManager.getDaoSession().getTemPeratureDao().insert(meizi) == -1 ? false : true;
        Log.i(TAG, "insert Meizi :" + flag + "-->" + meizi.toString());
        return flag;
    }

    /**
     * 插入多条数据，在事务中操作
     */
    public boolean insertMultMeizi(final List<TemPerature> meiziList) {
        boolean flag = false;
        try {
            // runInTx commits the whole list together, so an exception from any insertOrReplace
            // rolls back every row of the batch. The exception is caught below, and callers see
            // false rather than an exception.
            mManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (TemPerature meizi : meiziList) {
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
     * 使用queryBuilder进行查询，最新的在前（首页和详情取第0条为最近一次）
     */
    public List<TemPerature> queryMeiziByQueryBuilder(String day) {
        QueryBuilder<TemPerature> queryBuilder = mManager.getDaoSession().queryBuilder(TemPerature.class);
        // Without % or _ the pattern is an exact match on day. The sort key is the day string
        // alone, so rows that share a day are not ordered among themselves by this query.
        return queryBuilder.where(TemPeratureDao.Properties.Day.like(day))
                .orderDesc(TemPeratureDao.Properties.Day)
                .list();
    }

    /**
     * 详情列表：同一天的全部记录，最新的在前
     */
    public List<TemPerature> queryMeiziByQueryBuilder2(String day) {
        // Builds exactly the same query as queryMeiziByQueryBuilder, so both return identical
        // lists for the same pattern.
        QueryBuilder<TemPerature> queryBuilder = mManager.getDaoSession().queryBuilder(TemPerature.class);
        return queryBuilder.where(TemPeratureDao.Properties.Day.like(day))
                .orderDesc(TemPeratureDao.Properties.Day)
                .list();
    }
}
