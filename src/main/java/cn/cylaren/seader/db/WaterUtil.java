/*
 * Reads and writes WaterDetailed rows through the shared DaoManager, which the constructor
 * initialises with a Context. Batch writes run in a single transaction. The reads select by a LIKE
 * prefix for a day or a month, by a half-open string range for a week, or simply take the latest
 * twenty, and every read sorts descending on startTime. Because startTime is stored as text, each
 * filter and the sort rely on plain string comparison of the timestamp.
 */
package cn.cylaren.seader.db;

import android.content.Context;

import com.zalrelia.greendao.gen.WaterDetailedDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * Wrapper for WaterDetailed rows. Every query is on startTime ("yyyy-MM-dd HH:mm:ss"), newest
 * first.
 */
public class WaterUtil {

    private DaoManager mManager;

    public WaterUtil(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    /**
     * 插入多条数据，在事务中操作
     */
    public boolean insertMultMeizi(final List<WaterDetailed> meiziList) {
        boolean flag = false;
        try {
            // If an insertOrReplace throws, the whole batch is rolled back and the exception is
            // caught below, so callers only see false.
            mManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (WaterDetailed meizi : meiziList) {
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

    //某天的饮水，day 为 like 模式，如 "2024-05-01%"
    public List<WaterDetailed> queryDay(String day) {
        QueryBuilder<WaterDetailed> queryBuilder = mManager.getDaoSession().queryBuilder(WaterDetailed.class);
        return queryBuilder.where(WaterDetailedDao.Properties.StartTime.like(day))
                .orderDesc(WaterDetailedDao.Properties.StartTime)
                .list();
    }

    //最近20条饮水记录
    public List<WaterDetailed> queryWater20() {
        QueryBuilder<WaterDetailed> queryBuilder = mManager.getDaoSession().queryBuilder(WaterDetailed.class);
        // There is no filter here, so this returns the newest rows across all days: 20 at most,
        // and fewer when the table holds fewer.
        return queryBuilder.orderDesc(WaterDetailedDao.Properties.StartTime)
                .limit(20)
                .list();
    }

    //某月的饮水，month 为 "yyyy-MM"
    public List<WaterDetailed> queryMonth(String month) {
        QueryBuilder<WaterDetailed> queryBuilder = mManager.getDaoSession().queryBuilder(WaterDetailed.class);
        // Appending % turns a "yyyy-MM" month into a prefix, so it matches every startTime that
        // begins with that month. This includes each day and time within it.
        return queryBuilder.where(WaterDetailedDao.Properties.StartTime.like(month + "%"))
                .orderDesc(WaterDetailedDao.Properties.StartTime)
                .list();
    }

    /**
     * 一周的饮水：start 为周一，end 为下周一（均为 yyyy-MM-dd，见 DateUtils.getTimesWeeknight），含 start 不含 end
     */
    public List<WaterDetailed> queryWeek(String start, String end) {
        QueryBuilder<WaterDetailed> queryBuilder = mManager.getDaoSession().queryBuilder(WaterDetailed.class);
        // ge and lt compare strings. A bare "yyyy-MM-dd" start sorts before every time on that
        // day, because a shorter equal prefix is smaller, so the start day is included. Every time
        // on the end day sorts at or after end, so that day is excluded.
        return queryBuilder.where(WaterDetailedDao.Properties.StartTime.ge(start),
                WaterDetailedDao.Properties.StartTime.lt(end))
                .orderDesc(WaterDetailedDao.Properties.StartTime)
                .list();
    }
}
