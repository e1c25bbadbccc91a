package cn.cylaren.seader.bean;

import com.example.apublic.base.BaseBean;

/**
 * Reply of getPastDateStep by day; callers only check the code.
 */
public class StepCountBean extends BaseBean {
}
