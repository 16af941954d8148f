/*
 * Keeps one GATT connection per MAC address to BLE peripherals and moves bytes over a UART-style
 * RX/TX characteristic pair. Clients bind, call initBt() to fetch the adapter, then call
 * connect(); the callback marks the entry connected and starts service discovery, after which
 * enableTXNotification() subscribes to TX notifications. Incoming TX notifications go to BtManager
 * and out as local broadcasts. Outgoing data is split into 20-byte writes by
 * writeRXCharacteristic(), which waits for each write's callback through a per-device flag.
 * Entries live in mCnntDevices, guarded by the service's monitor, and are dropped on close, on the
 * disconnect callback or on service destruction.
 */
package com.brinorix.btlib.edoctor.bt;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Service for managing connection and data communication with a GATT server
 * hosted on a given Bluetooth LE device.
 */
public class BtService extends Service
{
    private final static String TAG = BtService.class.getSimpleName();

    public static final UUID TX_POWER_UUID = UUID.fromString("00001804-0000-1000-8000-00805f9b34fb");
    public static final UUID TX_POWER_LEVEL_UUID = UUID.fromString("00002a07-0000-1000-8000-00805f9b34fb");
    /**
     * CCCD is the standard client characteristic configuration descriptor; writing
     * ENABLE_NOTIFICATION_VALUE to it asks the peripheral to send TX notifications.
     */
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final UUID FIRMWARE_REVISON_UUID = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    public static final UUID DIS_UUID = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    /**
     * RX_CHAR_UUID is the characteristic this service writes to and TX_CHAR_UUID the one it
     * subscribes to; both are looked up inside the RX_SERVICE_UUID service.
     */
    public static final UUID RX_SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID RX_CHAR_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID TX_CHAR_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");

    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Actions for local broadcasts. The "mac" extra carries the device address for connection,
     * discovery, RSSI and UART-support events, while EXTRA_DATA carries raw characteristic bytes.
     */
    static public final String
            ACTION_GATT_CONNECTED = "com.nordicsemi.nrfUART.ACTION_GATT_CONNECTED",
            ACTION_GATT_DISCONNECTED = "com.nordicsemi.nrfUART.ACTION_GATT_DISCONNECTED",
            ACTION_GATT_SERVICES_DISCOVERED = "com.nordicsemi.nrfUART.ACTION_GATT_SERVICES_DISCOVERED",
            ACTION_GATT_READ_RSSI = "com.nordicsemi.nrfUART.ACTION_GATT_READ_RSSI",
            ACTION_DATA_AVAILABLE = "com.nordicsemi.nrfUART.ACTION_DATA_AVAILABLE",
            DEVICE_DOES_NOT_SUPPORT_UART = "com.nordicsemi.nrfUART.DEVICE_DOES_NOT_SUPPORT_UART",
            DEVICE_INITED_BT_COMMUNICATE = "com.nordicsemi.nrfUART.DEVICE_INITED_BT_COMMUNICATE",
            EXTRA_DATA = "com.nordicsemi.nrfUART.EXTRA_DATA";

    /**
     * Values stored in ConnectDevice.cnntState. The connected case is written as
     * BluetoothProfile.STATE_CONNECTED, which is also 2, so isConnected() matches it. A
     * disconnected device is removed from the list rather than marked.
     */
    private static final int
            STATE_DISCONNECTED  = 0,
            STATE_CONNECTING    = 1,
            STATE_CONNECTED     = 2,
            STATE_DISCONNECTING = 3;

    /**
     * Per-peripheral record of address, BluetoothGatt and state; it lives in mCnntDevices from
     * connect() until close(), the disconnect callback or closeAllDevice().
     */
    private class ConnectDevice
    {
        int     cnntState;
        String  mac;
        BluetoothGatt   gatt;
        /**
         * Set by the writing thread before each packet and cleared on the GATT callback thread in
         * onCharacteristicWrite; volatile so that the polling loop in writeRXCharacteristic sees
         * the change.
         */
        volatile boolean writing;

        boolean isConnected() { return cnntState == STATE_CONNECTED; }
        boolean isConnecting() { return cnntState == STATE_CONNECTING; }
        void    setState(int state ) { cnntState = state; }
        /**
         * Only requests the read; the value arrives in onReadRemoteRssi and is broadcast as
         * ACTION_GATT_READ_RSSI.
         */
        void    getRssi() {
            if (gatt != null) {
                gatt.readRemoteRssi();
            }
        }
    }

    /**
     * Lookups, adds and removals go through synchronized methods or blocks on this service,
     * because GATT callbacks and callers reach the list from different threads.
     */
    private ArrayList<ConnectDevice> mCnntDevices = new ArrayList<>();  // connected devices

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            String mac = gatt.getDevice().getAddress();
            Log.i(TAG, "onConnectionStateChange()    gatt = " + gatt
                    + "    mac = " + mac + ",    newState = " + newState);

            // Events for a MAC with no entry, for example after close() has already removed it,
            // are logged and ignored.
            ConnectDevice cnntDev = getCnntDev(mac);
            if (cnntDev == null) {
                Log.e(TAG, "******** Error: onConnectionStateChange() doesn't match any device ********");
                return;
            }

            if (newState == BluetoothProfile.STATE_CONNECTED) {
                cnntDev.setState(BluetoothProfile.STATE_CONNECTED);
                broadcast(ACTION_GATT_CONNECTED, mac);

                // The result comes back in onServicesDiscovered; only after that can
                // enableTXNotification() or writeRXCharacteristic() find the RX service.
                boolean ret = cnntDev.gatt.discoverServices();
                Log.i(TAG, "Attempting to start service discovery: " +ret);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // The gatt is closed and the entry dropped, so a later connect() for this MAC
                // builds a fresh connectGatt() instead of reusing this one.
                cnntDev.gatt.close();
                removeCnntDev(cnntDev);
                broadcast(ACTION_GATT_DISCONNECTED, mac);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            String  mac = gatt.getDevice().getAddress();
            Log.e(TAG, "onServicesDiscovered()    mac = " + mac + "    status = " + status);

            // A failed discovery broadcasts nothing, so listeners waiting on
            // ACTION_GATT_SERVICES_DISCOVERED get no event.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcast(ACTION_GATT_SERVICES_DISCOVERED, mac); // 通知广播，已经搜索到服务
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Bytes are attached only for the TX characteristic; reads of any other
                // characteristic broadcast the action without an extra.
                broadcast(ACTION_DATA_AVAILABLE, characteristic); //通知广播 接收到数据.
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Ends the wait in writeRXCharacteristic whatever the status, so the next packet is
            // sent even when this write did not succeed.
            ConnectDevice cnntDev = getCnntDev(gatt.getDevice().getAddress());
            if (cnntDev != null) {
                cnntDev.writing = false;
            }
        }


        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Notifications from any other characteristic are dropped.
            if (TX_CHAR_UUID.equals(characteristic.getUuid())) {
                byte[] data = characteristic.getValue();
                // 数据解析
                BluetoothDevice d = gatt.getDevice();
                String mac = d.getAddress();
                // BtManager receives the bytes together with the sender's address, while the
                // broadcast below carries only the bytes, with no MAC.
                BtManager.getInstance().onDataReceived(mac, data);

                Intent intent = new Intent(ACTION_DATA_AVAILABLE);
                intent.putExtra(EXTRA_DATA, characteristic.getValue());
                LocalBroadcastManager
                        .getInstance(BtService.this)
                        .sendBroadcast(intent);
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            String mac = gatt.getDevice().getAddress();
            Log.i(TAG, "onReadRemoteRssi()    mac = " + mac + ",    rssi = " + rssi);

            Intent intent = new Intent(ACTION_GATT_READ_RSSI);
            intent.putExtra("mac", mac);
            intent.putExtra("rssi", rssi);
            // status is not checked, so the broadcast goes out for every RSSI callback.
            broadcast(intent);
        }
    };

    /**
     * All events use LocalBroadcastManager, so only receivers registered inside this app's process
     * get them.
     */
    private void broadcast(Intent intent) {
        LocalBroadcastManager.getInstance(BtService.this).sendBroadcast(intent);
    }

    private void broadcast(String action) {
        broadcast(new Intent(action));
    }

    private void broadcast(String action, BluetoothGattCharacteristic characteristic) {
        final Intent intent = new Intent(action);
        if (TX_CHAR_UUID.equals(characteristic.getUuid())) {
            intent.putExtra(EXTRA_DATA, characteristic.getValue());
        }

        LocalBroadcastManager.getInstance(BtService.this).sendBroadcast(intent);
    }

    private void broadcast(String action, String mac) {
        final Intent intent = new Intent(action);
        intent.putExtra("mac", mac);
        broadcast(intent);
    }

    /**
     * Linear scan by exact, case-sensitive string match. It logs and returns null when no entry
     * matches, and every caller checks for that null.
     */
    private synchronized ConnectDevice getCnntDev(String mac) {
        for (ConnectDevice dev : mCnntDevices) {
            if (mac.equals(dev.mac)) {
                return dev;
            }
        }

        Log.e(TAG, "getCnntDev(" + mac + ") " + "   doesn't match any device");
        return null;
    }

    private void removeCnntDev(ConnectDevice dev) {
        removeCnntDev(dev.mac);
    }

    /**
     * Looks the entry up again under the lock, so removing an entry that is already gone does
     * nothing.
     */
    private synchronized void removeCnntDev(String mac) {
        ConnectDevice dev = getCnntDev(mac);
        if (dev != null) {
            mCnntDevices.remove(dev);
        }
    }

    /**
     * Closes the gatt and removes the entry without a disconnect request; any later state callback
     * finds no entry, so no ACTION_GATT_DISCONNECTED is broadcast.
     */
    public void close(String mac) {
        Log.i(TAG, "close( " + mac + " )");
        ConnectDevice dev = getCnntDev(mac);
        if (dev != null) {
            dev.gatt.close();
            removeCnntDev(dev);
        }
    }

    /**
     * Called from onDestroy(). It holds the lock so no entry is added or removed while the gatts
     * are being closed.
     */
    public synchronized void closeAllDevice() {
        Log.i(TAG, "closeAllDevice()");
        for (ConnectDevice dev : mCnntDevices) {
            dev.gatt.close();
        }
        mCnntDevices.clear();
    }

    /**
     * Returns true once an attempt has started, not when it succeeds; the outcome arrives as
     * ACTION_GATT_CONNECTED or ACTION_GATT_DISCONNECTED. It needs initBt() to have set
     * mBluetoothAdapter first.
     */
    public boolean connect(final String mac) {
        if (mac == null) {
            Log.e(TAG, "Mac null pointer");
            return false;
        }

        if (mBluetoothAdapter == null) {
            Log.e(TAG, "BluetoothAdapter not initialized");
            return false;
        }

        Log.i(TAG, "Connect device: " + mac);
        final ConnectDevice cnntDev = getCnntDev(mac);
        if (cnntDev != null) {
            Log.i(TAG, "Try to use an existing gatt for connection.");
            // An existing entry reconnects through its own gatt; a false return leaves its state
            // unchanged.
            if (cnntDev.gatt.connect()) {
                cnntDev.setState(STATE_CONNECTING);
                return true;
            }

            Log.i(TAG, "Failed to reconnect an exist gatt");
            return false;
        }

        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(mac);
        if (device == null) {
            Log.e(TAG, "Device not found.  Unable to connect.");
            return false;
        }

        // autoConnect is false, so the stack makes a direct attempt, and every event for this gatt
        // comes to mGattCallback.
        final BluetoothGatt gatt = device.connectGatt(this, false, mGattCallback);
        Log.i(TAG, "Trying to create a new connection.");
        if (gatt != null) {
            ConnectDevice dev = new ConnectDevice();
            dev.gatt = gatt;
            dev.mac = mac;
            dev.setState(STATE_CONNECTING);
            // The list is changed under the same monitor that getCnntDev() and removeCnntDev()
            // use.
            synchronized (this) {
                mCnntDevices.add(dev);
            }
            return true;
        }

        Log.e(TAG, "connectGatt()    gatt == null");
        return false;
    }

    /**
     * Only requests the disconnect; the gatt is closed and the entry removed later in
     * onConnectionStateChange, when STATE_DISCONNECTED arrives.
     */
    public void disconnect(String mac) {
        Log.i(TAG, "disconnect( " + mac + " )");

        ConnectDevice dev = getCnntDev(mac);
        if (dev != null) {
            dev.gatt.disconnect();
        }
    }

    /**
     * Call this after ACTION_GATT_SERVICES_DISCOVERED for the MAC, because getService() finds
     * nothing before discovery. A missing RX service or TX characteristic is reported as
     * DEVICE_DOES_NOT_SUPPORT_UART.
     */
    public void enableTXNotification(String mac) {
        Log.i(TAG, "enableTXNotification( "+ mac +" )");

        ConnectDevice cnntDev = getCnntDev(mac);
        if (cnntDev == null) {
            return;
        }

        BluetoothGattService RxService = cnntDev.gatt.getService(RX_SERVICE_UUID);
        if (RxService == null) {
            Log.e(TAG, "Rx service not found!");
            broadcast(DEVICE_DOES_NOT_SUPPORT_UART, mac);
            return;
        }
        BluetoothGattCharacteristic TxChar = RxService.getCharacteristic(TX_CHAR_UUID);
        if (TxChar == null) {
            Log.e(TAG, "Tx charateristic not found!");
            broadcast(DEVICE_DOES_NOT_SUPPORT_UART, mac);
            return;
        }
        // Enabling locally only routes notifications to onCharacteristicChanged; the CCCD write
        // below is what makes the peripheral send them.
        cnntDev.gatt.setCharacteristicNotification(TxChar, true);

        BluetoothGattDescriptor descriptor = TxChar.getDescriptor(CCCD);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        cnntDev.gatt.writeDescriptor(descriptor);

        // Sent as soon as the descriptor write is queued; its completion is not awaited.
        broadcast(DEVICE_INITED_BT_COMMUNICATE, mac);
    }

    public void getConectedDeviceRssi(String mac) {
        ConnectDevice dev = getCnntDev(mac);
        if (dev != null) {
            dev.getRssi();
        }
    }

    /**
     * Returns null for an unknown MAC.
     */
    public List<BluetoothGattService> getSupportedGattServices(String mac) {
        Log.i(TAG, "getSupportedGattServices()    mac = " + mac);
        ConnectDevice dev = getCnntDev(mac);
        if (dev != null) {
            return dev.gatt.getServices();
        }

        return null;
    }

    /**
     * Initializes a reference to the local Bluetooth adapter.
     *
     * @return Return true if the initialization is successful.
     */
    public boolean initBt() {
        // Get a reference to BluetoothAdapter through BluetoothManager.
        if (mBluetoothManager == null) {
            // The manager is cached after the first successful lookup, but the adapter is fetched
            // again on every call.
            mBluetoothManager =
                    (BluetoothManager)getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) {
                Log.e(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }

        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }

        return true;
    }

    /**
     * Returns false both for an unknown MAC and for an entry that is still connecting.
     */
    public boolean isConnected(String mac) {
        ConnectDevice dev = getCnntDev(mac);
        if (dev != null) {
            return dev.isConnected();
        }

        return false;
    }

    public boolean isConnecting(String mac) {
        ConnectDevice dev = getCnntDev(mac);
        if (dev != null) {
            return dev.isConnecting();
        }
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Bound clients in the same process cast the binder to MyBinder and call the service
        // directly.
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers this instance with the BtManager singleton when the service is created, before
        // any client binds.
        BtManager.getInstance().setService(this);
    }

    @Override
    public void onDestroy()
    {
        // Closes every gatt so that no connection outlives the service.
        closeAllDevice();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    public void readCharacteristic(String mac, BluetoothGattCharacteristic characteristic) {
        Log.i(TAG, "readCharacteristic()    mac = "+mac);
        // Read results come back asynchronously in onCharacteristicRead.
        if (mBluetoothAdapter == null) {
            Log.e(TAG, "BluetoothAdapter not initialized");
            return;
        }

        ConnectDevice dev = getCnntDev(mac);
        if (dev != null) {
            dev.gatt.readCharacteristic(characteristic);
        }
    }

    /**
     * Communicate with the peripheral.
     * @param mac 目标 mac 地址
     * @param data 数据，按每包20个字节分包发送.
     */
    public void writeRXCharacteristic(String mac, byte[] data)
    {
        Log.i(TAG, "writeRXCharacteristic( " + mac + " )");

        ConnectDevice cnntDev = getCnntDev(mac);
        // Empty data returns early; without this check, (0-1)/20+1 would give one packet of zero
        // bytes.
        if (cnntDev == null || data.length == 0) {
            return;
        }

        BluetoothGattService RxService = cnntDev.gatt.getService(RX_SERVICE_UUID);
        if (RxService != null) {
            BluetoothGattCharacteristic characteristicRx = RxService.getCharacteristic(RX_CHAR_UUID);
            if (characteristicRx != null) {
                int dataLen = data.length;
                // Ceiling division: 45 bytes give 44/20+1 = 3 packets of 20, 20 and 5 bytes,
                // copied from offsets 0, 20 and 40, since data.length-dataLen grows by 20 each
                // round.
                int pack_num = (dataLen-1)/20 + 1;// 需要打包的个数

                for (int i=0; i<pack_num; i++) {
                    int wlen = dataLen>20 ? 20 : dataLen;
                    byte[] buffer = new byte[wlen];
                    System.arraycopy(data, data.length-dataLen, buffer, 0, wlen);
                    dataLen -= 20;
                    characteristicRx.setValue(buffer);
                    cnntDev.writing = true;
                    // A write that is not accepted clears the flag, so the wait below ends after a
                    // single 5 ms sleep.
                    boolean status = cnntDev.gatt.writeCharacteristic(characteristicRx);
                    if (!status) {
                        cnntDev.writing = false;
                        Log.e(TAG, "writeCharacteristic(),    ret = " + status);
                    }

                    try {
                        // Blocks the calling thread, polling every 5 ms, until the write completes
                        // or the device entry is gone. An interrupt is logged,
                        // and the loop goes on with the remaining packets.
                        do {
                            Thread.sleep(5);
                        } while (cnntDev.writing && getCnntDev(mac) == cnntDev);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }// for writing data
            } else {
                Log.e(TAG, "Rx charateristic not found!");
                // The same broadcast as in enableTXNotification, so listeners handle both paths
                // alike.
                broadcast(DEVICE_DOES_NOT_SUPPORT_UART, mac);
            }
        } else {
            Log.e(TAG, "Rx service not found!");
            broadcast(DEVICE_DOES_NOT_SUPPORT_UART, mac);
        }
    }


    /**
     * Class used for the client Binder.
     */
    public class MyBinder extends Binder
    {
        public BtService getService() { return BtService.this; }
    }

    private final IBinder mBinder = new MyBinder();
}
