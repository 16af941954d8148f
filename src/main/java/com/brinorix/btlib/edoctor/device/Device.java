/*
 * Holds a connected device's MAC and name, and creates one DeviceProperty bound to that MAC, which
 * DeviceManager later fills from received bytes.
 */
package com.brinorix.btlib.edoctor.device;

public class Device {

    private String      mMac;

    private String      mName;

    private DeviceProperty      mDeviceProperty;

    public Device(String mac, String name) {
        mMac = mac;
        mName = name;
        mDeviceProperty = new DeviceProperty(mac);
    }

    public String getMac() {
        return mMac;
    }

    public String getName() {
        return mName;
    }

    public DeviceProperty getProperty() {
        return mDeviceProperty;
    }
}
