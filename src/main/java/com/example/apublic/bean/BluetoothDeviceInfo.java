/*
 * Holds a device's MAC address and name as plain strings.
 */
package com.example.apublic.bean;

public class BluetoothDeviceInfo {
    public String macAddress;
    public String deviceName;
}
