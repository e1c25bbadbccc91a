/*
 * Reads and writes StepDetailed rows on the shared DaoManager session. The constructor calls init,
 * so the session is open before use. insertMultMeizi writes a list in one transaction and reports
 * success as a boolean. queryMeiziByQueryBuilder returns the rows whose day matches a LIKE
 * pattern, with the highest day first.
 */
package cn.cylaren.seader.db;

import android.content.Context;

import com.zalrelia.greendao.gen.StepDetailedDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * Wrapper for StepDetailed rows (hourly step records) on the shared DaoManager session.
 */
public class StepUtils {

    private DaoManager mManager;

    public StepUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    /**
     * 插入多条数据，在事务中操作
     */
    public boolean insertMultMeizi(final List<StepDetailed> meiziList) {
        // An empty list commits an empty transaction and still returns true.
        boolean flag = false;
        try {
            // runInTx ends the transaction without committing if an insert throws, so none of the
            // list is written. The exception then reaches the catch below, which makes the result
            // false.
            mManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (StepDetailed meizi : meiziList) {
                        // The key is day, so a resent hour replaces the stored row.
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
     * 使用queryBuilder进行查询
     */
    public List<StepDetailed> queryMeiziByQueryBuilder(String day) {
        QueryBuilder<StepDetailed> queryBuilder = mManager.getDaoSession().queryBuilder(StepDetailed.class);
        // LIKE matches exactly when the pattern has no wildcard; a pattern ending in % matches
        // every day that starts with that text. orderDesc sorts day as text, with the highest
        // value first.
        return queryBuilder.where(StepDetailedDao.Properties.Day.like(day))
                .orderDesc(StepDetailedDao.Properties.Day)
                .list();
    }
}
