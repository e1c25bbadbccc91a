package cn.cylaren.seader.bean;

import com.example.apublic.base.BaseBean;

/**
 * Reply of serchAPP; nothing reads it.
 */
public class SerchAppBean extends BaseBean {
}
