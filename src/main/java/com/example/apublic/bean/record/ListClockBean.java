/*
 * Wraps a list of ClockBean entries behind plain accessors.
 */
package com.example.apublic.bean.record;

import com.example.apublic.bean.ClockBean;

import java.util.List;

public class ListClockBean {
    public List<ClockBean> list;

    public List<ClockBean> getList() {
        return list;
    }

    public void setList(List<ClockBean> list) {
        this.list = list;
    }

    /**
     * Call setList first, because the field starts null and adding before that throws.
     */
    public void addlist(ClockBean clockBean) {
        this.list.add(clockBean);
    }
}
