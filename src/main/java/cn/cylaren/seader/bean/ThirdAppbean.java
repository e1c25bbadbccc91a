package cn.cylaren.seader.bean;

import com.example.apublic.base.BaseBean;

/**
 * Reply of getTotkenByMac and getQrticketByMac for the watch with the given MAC.
 */
public class ThirdAppbean extends BaseBean {

    public DataBean data;

    /**
     * type is boxed: when absent it is null, which is neither 0 nor 1.
     */
    public static class DataBean {
        public String mac;
        public String qrticket;
        /**
         * 0: ask again, 1: the ticket is ready for the QR code.
         */
        public Integer type;
    }
}
