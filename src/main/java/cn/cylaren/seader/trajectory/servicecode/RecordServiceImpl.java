/*
 * Implements the recording service by writing each received position and its pause flag to the
 * Android debug log; the context passed in is only kept, not used.
 */
package cn.cylaren.seader.trajectory.servicecode;

import android.content.Context;
import android.util.Log;

import com.amap.api.maps.model.LatLng;

/**
 * 录制服务实现类
 */
public class RecordServiceImpl implements RecordService {
    private Context mContext;

    public RecordServiceImpl(Context context) {
        this.mContext = context;
    }

    /**
     * 记录当前位置
     *
     * @param locationData 位置信息
     * @param isStop       是否暂停
     */
    @Override
    public void recordSport(LatLng locationData, String isStop) {
        // locationData must not be null, since its latitude and longitude are read directly.
        Log.d("RecordServiceImpl", "保存定位数据 = " + locationData.latitude + ":" + locationData.longitude + "   " + isStop);
    }


}
