/*
 * Stores and looks up SportRecord rows through the greenDAO session that DaoManager provides after
 * the constructor calls init with a context. Writes are a single insert, a transactional batch
 * insert-or-replace, update, delete by entity and delete-all. Reads are load-all, load by key, raw
 * SQL, a substring search on dateTag with an optional sportType filter, and an exact id lookup.
 * Methods without a try block let database errors reach the caller, while batch insert, update and
 * the deletes catch them and return false.
 */
package cn.cylaren.seader.db;

import android.content.Context;
import android.util.Log;

import com.zalrelia.greendao.gen.SportRecordDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class SportRecordUtils {

    private static final String TAG = SportRecordUtils.class.getSimpleName();
    private DaoManager mManager;

    public SportRecordUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    /**
     * 插入一条运动记录
     */
    public boolean insertSportRecord(SportRecord record) {
        boolean flag = false;
        // insert returns the new row id, so false means a -1 result; errors thrown by the insert
        // are not caught here.
        flag = mManager.getDaoSession().getSportRecordDao().insert(record) == -1 ? false : true;
        Log.i(TAG, "insert Meizi :" + flag + "-->" + record.toString());
        return flag;
    }


    /**
     * 插入多条数据，在事务中操作
     */
    public boolean insertMultMeizi(final List<SportRecord> meiziList) {
        boolean flag = false;
        try {
            // Every insertOrReplace runs in one transaction, so one failing record rolls back the
            // whole list and the catch returns false; an empty list returns true without writing.
            mManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {

                    for (SportRecord meizi : meiziList) {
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
    public boolean updateMeizi(SportRecord meizi) {
        boolean flag = false;
        try {
            // update matches the stored row by the record's key; any failure is printed and
            // reported as false.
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
    public boolean deleteMeizi(SportRecord meizi) {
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
            // Clears every SportRecord row in one call; failures become false.
            mManager.getDaoSession().deleteAll(SportRecord.class);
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
    public List<SportRecord> queryAllMeizi() {
        return mManager.getDaoSession().loadAll(SportRecord.class);

    }


    /**
     * 根据主键id查询记录
     */
    public SportRecord queryMeiziById(long key) {
        // load returns null when no record has this key.
        return mManager.getDaoSession().load(SportRecord.class, key);
    }

    /**
     * 使用native sql进行查询操作
     */
    public List<SportRecord> queryMeiziByNativeSql(String sql, String[] conditions) {
        // sql is appended after greenDAO's generated SELECT ... FROM for SportRecord, so pass only
        // the trailing clause, e.g. "WHERE DATE_TAG LIKE ?".
        return mManager.getDaoSession().queryRaw(SportRecord.class, sql, conditions);
    }

    /**
     * 使用queryBuilder进行查询，sportType为空时不按运动类型过滤
     */
    public List<SportRecord> queryMeiziByQueryBuilder(String day, String sportType) throws Exception {
        // Only an exactly empty string skips the type filter; a null sportType takes the else
        // branch, where concatenation makes the pattern "%null%".
        if ("".equals(sportType)) {
            QueryBuilder<SportRecord> queryBuilder = mManager.getDaoSession().queryBuilder(SportRecord.class);
            // Wrapping day in % makes this a substring match: day "05" matches any dateTag
            // containing 05 anywhere, with results ordered from the highest dateTag text down.
            return queryBuilder.where(SportRecordDao.Properties.DateTag.like("%" + day + "%"))
                    .orderDesc(SportRecordDao.Properties.DateTag)
                    .list();
        } else {
            QueryBuilder<SportRecord> queryBuilder = mManager.getDaoSession().queryBuilder(SportRecord.class);
            // where joins both conditions with AND, and sportType is also a substring match, so
            // "run" keeps any record whose type text contains run.
            return queryBuilder.where(SportRecordDao.Properties.DateTag.like("%" + day + "%")
                            , SportRecordDao.Properties.SportType.like("%" + sportType + "%"))
                    .orderDesc(SportRecordDao.Properties.DateTag)
                    .list();
        }


    }

    public SportRecord queryById(Long id) throws Exception {
        QueryBuilder<SportRecord> queryBuilder = mManager.getDaoSession().queryBuilder(SportRecord.class);
        // unique returns null when no record has this id, and throws a DaoException if more than
        // one row matches.
        return queryBuilder.where(SportRecordDao.Properties.Id.eq(id))
                .unique();
    }

}
