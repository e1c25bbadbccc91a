package cn.cylaren.seader.trajectory.servicecode;

import com.amap.api.maps.model.LatLng;

/**
 * Describe: 录制服务
 */
public interface RecordService {
    /**
     * 记录当前位置
     *
     * @param locationData 位置信息
     */
    void recordSport(LatLng locationData, String isStop);

}
