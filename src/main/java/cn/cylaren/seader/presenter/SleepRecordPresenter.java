/*
 * Converts a Chinese date label, such as "2019年7月3日" to "2019-7-3", with the same rules as
 * RunRecordPresenter and reports it through a RunRecordView.
 */
package cn.cylaren.seader.presenter;

import cn.cylaren.seader.ui.activity.SleepRecordAty;

import com.example.apublic.base.BasePresenter;

public class SleepRecordPresenter extends BasePresenter<SleepRecordAty> {

    /**
     * 过滤日期
     */
    public void getData(String date, RunRecordView data){
        if (date.equals("2019年7月17日")){
            date = "2019-7-17";
        }else if (date.equals("2019年7月16日")){
            date = "2019-7-16";
        }else if (date.equals("2019年7月15日")){
            date = "2019-7-15";
        }else if (date.equals("2019年7月14日")){
            date = "2019-7-14";
        }else if (date.equals("2019年7月13日")){
            date = "2019-7-13";
        }else {
            // A non-null date is required. Characters other than 年, 月 and 日 pass through
            // unchanged.
            date = date.replace("年", "-").replace("月", "-").replace("日", "");
        }
        data.getData(date);
    }
}
