package cn.cylaren.seader.bean;

import com.example.apublic.base.BaseBean;

/**
 * Reply of getBloodList. data holds the systolic values, "#", then the diastolic values, each
 * value followed by a comma, e.g. "120,118,#80,79,". message holds the averages and the count,
 * "diastolic,systolic,count", e.g. "79,119,2"; "0,0,0" when there is no reading.
 */
public class BloodListBean extends BaseBean {

    /**
     * Split on "#", then split each half on ",". "120,118,#80,79," gives [120,118] and [80,79];
     * String.split drops the trailing empty part.
     */
    public String data;
}
