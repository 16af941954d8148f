package com.brinorix.btlib.edoctor.bt;

import android.bluetooth.BluetoothDevice;

/**
 * One advertisement found by BtManager's scan: the device and the signal it was heard at.
 */
public class BtScanResult {
    private final BluetoothDevice device;
    private final int rssi;

    public BtScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }
}
