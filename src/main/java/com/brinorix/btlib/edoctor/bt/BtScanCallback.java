package com.brinorix.btlib.edoctor.bt;

/**
 * Told of each advertisement of the measuring device while BtManager scans, and when the timed
 * scan ends.
 */
public interface BtScanCallback {
    void onDeviceFound(BtScanResult result);

    void onScanFinished();
}
