/*
 * Ends a scan once its delay passes: if still scanning, it clears the flag, stops the LE scan and
 * notifies the listener.
 */
package com.brinorix.btlib.edoctor.bt;

class ScanStopTask implements Runnable {
    BtManager manager;

    @Override
    public void run() {
        if (manager.scanning) {
            manager.scanning = false;
            manager.bluetoothAdapter.stopLeScan(manager.scanCallback);

            if (manager.listener != null) {
                manager.listener.onScanFinished();
            }
        }
    }
}
