package cn.cylaren.seader.db;

import android.content.Context;
import android.util.Log;

import com.zalrelia.greendao.gen.HeartsurfaceDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * Data-access helper for Heartsurface rows on the shared DaoManager session. The key is day, so
 * insertMultMeizi keeps one row per time stamp.
 */
public class HeartUtils {
    private static final String TAG = HeartUtils.class.getSimpleName();


    private DaoManager mManager;

    public HeartUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    //完成心率记录的插入
    public boolean insertHeart(Heartsurface heartsurface) {
        // insert returns the new row id, and -1 maps to false. A row whose key already exists
        // makes insert throw instead; insertMultMeizi replaces such rows.
        boolean flag = mManager.getDaoSession().getHeartsurfaceDao()
                .insert(heartsurface) == -1 ? false : true;
        Log.i(TAG, "insert Meizi :" + flag + "-->" + heartsurface.toString());

        return flag;
    }

    /**
     * 插入有事务控制，要么一起成功，要么一起失败。
     */
    public boolean insertMultMeizi(final List<Heartsurface> meiziList) {
        // One transaction: any exception rolls back every row and returns false. An empty list
        // returns true with nothing written.
        boolean flag = false;
        try {
            mManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (Heartsurface Meizi : meiziList) {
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

    //使用queryBuilder进行查询，最新的在前
    public List<Heartsurface> queryMeiziByQueryBuilder(String day) {
        QueryBuilder<Heartsurface> queryBuilder = mManager.getDaoSession().queryBuilder(Heartsurface.class);
        // like treats day as a pattern, so callers add % to match a prefix; without it only the
        // exact value matches. The descending text order puts the newest first only while every
        // day has the same fixed-width format.
        return queryBuilder.where(HeartsurfaceDao.Properties.Day.like(day))
                .orderDesc(HeartsurfaceDao.Properties.Day)
                .list();
    }

    /**
     * The type argument is not used: the record list shows every reading of the day with its
     * stepSum as the measurement type (1 = single measurement).
     */
    public List<Heartsurface> queryMeiziByQueryBuilder2(String day, Integer type) {
        QueryBuilder<Heartsurface> queryBuilder = mManager.getDaoSession().queryBuilder(Heartsurface.class);
        return queryBuilder.where(HeartsurfaceDao.Properties.Day.like(day))
                .orderDesc(HeartsurfaceDao.Properties.Day)
                .list();
    }
}
