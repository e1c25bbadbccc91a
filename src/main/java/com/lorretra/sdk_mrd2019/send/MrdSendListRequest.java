package com.lorretra.sdk_mrd2019.send;

import java.util.ArrayList;

/**
 * A command that takes several packets, sent in list order; an empty request has none.
 */
public class MrdSendListRequest {

    private final ArrayList<byte[]> datas = new ArrayList<>();

    /**
     * Returns the list itself. Callers add packets to it in send order.
     */
    public ArrayList<byte[]> getDatas() {
        return datas;
    }
}
