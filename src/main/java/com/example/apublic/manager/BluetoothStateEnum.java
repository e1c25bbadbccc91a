/*
 * Enumerates six device binding and connection states; the Javadoc on each constant gives its
 * meaning.
 */
package com.example.apublic.manager;

public enum BluetoothStateEnum {
    /**
     * 正常状态
     */
    NO_DEVICE0,
    /**
     * 当前没绑定设备
     */
    NO_DEVICE,
    /**
     * 绑定的设备没连接
     */
    DEVICE_NO_CONNECT,
    /**
     * 绑定的设备正在连接
     */
    DEVICE_CONNECTING,
    /**
     * 绑定的设备连接成功
     */
    DEVICE_CONNECT,
    /**
     * 设备断开连接
     */
    UNCONNECTED;

}
