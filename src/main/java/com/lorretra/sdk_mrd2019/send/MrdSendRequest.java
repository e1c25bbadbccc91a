package com.lorretra.sdk_mrd2019.send;

/**
 * One command packet for the device; an empty request has no datas (null).
 */
public class MrdSendRequest {

    private byte[] datas;

    public byte[] getDatas() {
        return datas;
    }

    /**
     * Keeps the given array without copying it, so later writes to that array change this packet.
     */
    public void setDatas(byte[] datas) {
        this.datas = datas;
    }
}
