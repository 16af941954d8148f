/*
 * Keeps one process-wide list of connected devices keyed by MAC. Connect events add a Device once,
 * and disconnect events remove it. updateDeviceProp parses incoming property bytes into the
 * matching device and announces the change through a local broadcast.
 */
package com.brinorix.btlib.edoctor.device;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.brinorix.btlib.edoctor.BtSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备管理器
 */
public class DeviceManager {

    public static final String DEVICE_PROP_UPDATED = "DevicePropertiesUpdated";

    private static DeviceManager    mInstance;

    private DeviceManager() {

    }

    public static DeviceManager getInstance() {
        if (mInstance == null) {
            mInstance = new DeviceManager();
        }

        return mInstance;
    }

    private List<Device>        mDevices = new ArrayList<>();

    public int getDevCount() {
        return mDevices.size();
    }

    /**
     * Linear search by exact, case-sensitive MAC match; returns null when nothing matches,
     * including when mac is null.
     */
    public Device getDevice(String mac) {
        for (Device device : mDevices) {
            if (device.getMac().equals(mac)) {
                return device;
            }
        }

        return null;
    }

    public List<Device> getDevices() {
        return mDevices;
    }

    public void onDeviceDisconnected(String mac) {
        // The break right after remove is needed, because continuing a for-each loop over an
        // ArrayList after removing from it can throw ConcurrentModificationException. An unknown
        // MAC removes nothing.
        for (Device device : mDevices) {
            if (device.getMac().equals(mac)) {
                mDevices.remove(device);
                break;
            }
        }
    }

    public void onNewDeviceConnected(String mac, String name) {
        // A repeated connect event for a MAC already listed is ignored, and the first name is
        // kept.
        for (Device device : mDevices) {
            if (device.getMac().equals(mac)) {
                return;
            }
        }

        Device device = new Device(mac, name);
        mDevices.add(device);
    }

    /**
     * Returns false without broadcasting when the MAC is unknown. Otherwise it parses the bytes
     * and sends DEVICE_PROP_UPDATED with the extras mac and version, where version is the MCU
     * firmware version read back after parsing.
     */
    public boolean updateDeviceProp(String mac, byte propData[]) {
        Device device = getDevice(mac);
        if (device == null) {
            return false;
        }

        device.getProperty().parsePropData(propData);

        Intent intent = new Intent(DEVICE_PROP_UPDATED);
        intent.putExtra("mac", mac);
        intent.putExtra("version", device.getProperty().getBasicInfo().getMcuFirmwareVer());
        LocalBroadcastManager.getInstance(BtSDK.getContext()).sendBroadcast(intent);

        return true;
    }
}
