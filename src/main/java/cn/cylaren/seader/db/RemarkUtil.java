/*
 * Uses the shared DaoManager session to add Remark rows and to read all of them back. The
 * constructor calls init, so the session exists before the first insert or load.
 */
package cn.cylaren.seader.db;

import android.content.Context;
import android.util.Log;

import java.util.List;

/**
 * Data-access helper for Remark rows (the firmware update log) on the shared DaoManager session.
 */
public class RemarkUtil {
    private static final String TAG = RemarkUtil.class.getSimpleName();


    private DaoManager mManager;

    public RemarkUtil(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    //完成Remark记录的插入
    public boolean insertHeart(Remark remark) {
        // flag is false only when insert returns -1; any other returned row id counts as success.
        boolean flag = mManager.getDaoSession().getRemarkDao()
                .insert(remark) == -1 ? false : true;
        Log.i(TAG, "insert Meizi :" + flag + "-->" + remark.toString());

        return flag;
    }

    //查询全部记录
    public List<Remark> queryAllMeizi() {
        // Returns every stored Remark row.
        return mManager.getDaoSession().loadAll(Remark.class);
    }
}
