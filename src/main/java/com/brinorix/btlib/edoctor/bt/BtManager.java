/*
 * Finds measuring devices over Bluetooth LE and turns the bytes each one sends into local
 * broadcasts. startScan starts an LE scan and posts a ScanStopTask to end it. Every advertisement
 * is parsed, and a device is kept only if its advertisement lists the one service UUID compared
 * against. Incoming data goes through onDataReceived into a per-address RxBuffer, where
 * processBuffer cuts it into frames with BtMessage and BtMessageParser and hands each to a handler
 * by message type; each handler sends an Intent. sendMessage writes frames back through the
 * BtService given by setService, and returns 5 until one is set.
 */
package com.brinorix.btlib.edoctor.bt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import com.torvedor.deviceapi;
import com.brinorix.btlib.edoctor.BtSDK;
import com.brinorix.btlib.edoctor.Common;
import com.brinorix.btlib.edoctor.device.DeviceManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class BtManager {
    private final String tag = "BtManager";
    private static BtManager instance = null;
    private BluetoothManager bluetoothManager;
    BluetoothAdapter bluetoothAdapter;
    /**
     * Shared counter behind nextMessageId; it starts at 0, so the first id handed out is 1.
     */
    private static int messageId = 0;

    private Context context;
    /**
     * Matching devices seen, at most one entry per hardware address; the first scan result for an
     * address is the one kept.
     */
    private List<BtScanResult> scanResults;

    /**
     * Receives device and scan-finished events; package-visible so ScanStopTask can reach it.
     */
    BtScanCallback listener;

    private BtService service = null;

    /**
     * Takes its context from BtSDK, so BtSDK must hold one before the first getInstance call. The
     * no-argument Handler binds to the calling thread's Looper, so that first call must come from
     * a thread that has one; the scan stop task later runs on it.
     */
    private BtManager() {
        context = BtSDK.getContext();
        bluetoothManager = (BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        handler = new Handler();

        scanResults = new ArrayList<BtScanResult>();
    }

    public static synchronized BtManager getInstance() {
        if (instance == null) {
            instance = new BtManager();
        }
        return instance;
    }

    private Handler handler;

    /**
     * Set by startScan and cleared by ScanStopTask, which stops the scan only while this is still
     * true.
     */
    boolean scanning = false;

    /**
     * Kept in a field because stopLeScan must be given the same callback object that startLeScan
     * registered.
     */
    BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            onDeviceFound(device, rssi, scanRecord);
        }
    };

    /**
     * Scans for the measuring device for Common.BT_SCAN_TIME; callback hears of each advertisement
     * with the UART service and, at the end, onScanFinished.
     */
    public void startScan(BtScanCallback callback) {
        listener = callback;
        scanning = true;
        bluetoothAdapter.startLeScan(scanCallback);
        // The task runs once on the handler's thread after Common.BT_SCAN_TIME milliseconds.
        ScanStopTask task = new ScanStopTask();
        task.manager = this;
        handler.postDelayed(task, Common.BT_SCAN_TIME);
    }

    /**
     * Values gathered from one advertisement: type holds the flags byte, and txPower holds the
     * first two bytes of manufacturer data read as a signed little-endian short.
     */
    private class AdvertisementData  {
        public byte type;
        public String name;
        public int txPower;
        public List<UUID> serviceUuids = new ArrayList<>();
    }

    /**
     * Walks the advertisement as a chain of structures, each a length byte, a type byte and
     * length-1 data bytes, and stops at a zero length or when two bytes or fewer remain. For
     * example 03 03 0F 18 gives length 3, type 0x03 and one little-endian 16-bit UUID 0x180F,
     * expanded to 0000180f-0000-1000-8000-00805f9b34fb.
     */
    private AdvertisementData parseAdvertisement(byte[] advertisedData) {
        AdvertisementData result = new AdvertisementData();

        ByteBuffer buffer = ByteBuffer.wrap(advertisedData).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.remaining() > 2) {
            byte length = buffer.get();
            if (length == 0) break;

            byte type = buffer.get();
            // From here on, length counts only the data bytes still unread in this structure.
            length -= 1;
            switch (type) {
                case 0x01: // Flags
                    result.type = buffer.get();
                    length--;
                    break;
                case 0x02: // Partial list of 16-bit UUIDs
                case 0x03: // Complete list of 16-bit UUIDs
                    while (length >= 2) {
                        // getShort is signed, but %08x on a Short prints its unsigned 16-bit form,
                        // so 0xFE00 still becomes 0000fe00.
                        UUID serviceUuid = UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", buffer.getShort()));
                        result.serviceUuids.add(serviceUuid);
                        length -= 2;
                    }
                    break;
                case 0x04: // Partial list of 32-bit UUIDs
                case 0x05: // Complete list of 32-bit UUIDs
                    while (length >= 4) {
                        UUID serviceUuid = UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", buffer.getInt()));
                        result.serviceUuids.add(serviceUuid);
                        length -= 4;
                    }
                    break;
                case 0x06: // Partial list of 128-bit UUIDs
                case 0x07: // Complete list of 128-bit UUIDs
                    while (length >= 16) {
                        // The wire order is little-endian, so the first eight bytes read are the
                        // low half of the UUID.
                        long lsb = buffer.getLong();
                        long msb = buffer.getLong();
                        UUID serviceUuid = new UUID(msb, lsb);
                        result.serviceUuids.add(serviceUuid);
                        length -= 16;
                    }
                    break;
                case 0x08: // Short local device name
                case 0x09: // Complete local device name
                    byte sb[] = new byte[length];
                    buffer.get(sb, 0, length);
                    // Decoded with the platform default charset and trimmed of surrounding
                    // whitespace.
                    result.name = new String(sb).trim();
                    length = 0;
                    break;
                case (byte) 0xFF: // Manufacturer Specific data
                    // Only the first two bytes of manufacturer data are read; the skip below
                    // passes over the rest.
                    result.txPower = buffer.getShort();
                    length -= 2;
                    break;
                case 0x14: // List of 16-bit Service Solicitation UUIDs
                    while (length >= 2) {
                        UUID serviceUuid = UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", buffer.getShort()));
                        result.serviceUuids.add(serviceUuid);
                        length -= 2;
                    }
                    break;
                case 0x15: // List of 128-bit Service Solicitation UUIDs
                    while (length >= 16) {
                        long lsb = buffer.getLong();
                        long msb = buffer.getLong();
                        UUID serviceUuid = new UUID(msb, lsb);
                        result.serviceUuids.add(serviceUuid);
                        length -= 16;
                    }
                    break;
            }

            // Skips any data a case left unread, including whole structures of types not listed,
            // so the next pass starts on a length byte.
            if (length > 0) {
                buffer.position(buffer.position() + length);
            }
        }

        return result;
    }

    /**
     * Drops any advertisement whose service list lacks the compared UUID. A matching device is
     * stored once per address, but the listener hears of every matching advertisement, so repeats
     * from one device reach it each time.
     */
    private void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
        BtScanResult scanResult1 = new BtScanResult(device, rssi, scanRecord);
        AdvertisementData ad = parseAdvertisement(scanRecord);

        boolean isEDoc = false;
        for (UUID uuid: ad.serviceUuids) {
            String s = uuid.toString();
            // UUID.toString gives lowercase hex, so the text is uppercased before comparing.
            if (s.toUpperCase().equals("6E400001-B5A3-F393-E0A9-E50E24DCCA9E")) {
                isEDoc = true;
                break;
            }
        }

        if (!isEDoc) return;

        boolean found = false;
        for (BtScanResult scanResult : scanResults) {
            if (scanResult.getDevice().getAddress().equals(device.getAddress())) {
                found = true;
                break;
            }
        }
        if (!found) {
            scanResults.add(scanResult1);
        }

        if (listener != null) {
            listener.onDeviceFound(scanResult1);
        }
    }

    /**
     * Cycles through 1 to 0xFFFF: after 65535 the next id is 1, so 0 is never returned. It is
     * synchronized on the class because the counter is static.
     */
    public static synchronized int nextMessageId() {
        if (messageId == 0xFFFF) {
            messageId = 1;
        } else {
            messageId++;
        }

        return messageId;
    }

    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss,SSS");

    /**
     * Receive buffer for one address: a fixed 2048-byte array whose first length bytes hold data
     * not yet parsed.
     */
    private class RxBuffer {
        byte [] buffer = new byte[2048];
        private int length = 0;
    }

    /**
     * Keyed by device address, so partial frames from different devices never mix.
     */
    HashMap<String, RxBuffer> buffers = new HashMap<>();

    private RxBuffer getBuffer(String address) {
        RxBuffer buffer = buffers.get(address);
        if (buffer == null) {
            buffer = new RxBuffer();
            buffers.put(address, buffer);
        }

        return buffer;
    }

    /**
     * Runs with the buffer's lock held. Each pass drops the bytes before the start byte, then
     * waits for more data, clears the buffer on a bad frame, or consumes one whole frame and loops
     * again while bytes remain.
     */
    private void processBuffer(String address, RxBuffer buffer) {


        while (true) {
            int index = BtMessage.findHead2(buffer.buffer, 0, buffer.length);
            // findHead2 returns a negative code when no start byte is buffered, and everything
            // held is then dropped.
            if (index < 0 || index >= buffer.length) {
                buffer.length = 0;
                break;
            }

            // discard invalid bytes
            if (index > 0) {
                // Moves the frame start to index 0, since parseLength and the parser both read the
                // frame from there.
                System.arraycopy(buffer.buffer, index, buffer.buffer, 0, buffer.length - index);
                buffer.length -= index;
            }

            int length = BtMessage.parseLength(buffer.buffer, 0, buffer.length);
            // header incomplete, wait for more data
            if (length == -104) break;
            // Any other negative code, such as -102 or -103 for a declared length under 9 or over
            // 1024, drops everything buffered.
            if (length <= 0) {
                buffer.length = 0;
                break;
            }

            BtMessageParser msg = new BtMessageParser();

            // A result of -3 means the declared length is longer than what has arrived. It reaches
            // the break below with the bytes kept, so the frame is tried again when more data
            // comes.
            int n = BtMessageParser.parse(address, msg, buffer.buffer, buffer.length);
            // checksum error
            if (n == -4) {
                buffer.length = 0;
                break;
            }

            boolean needContinueParse = false;
            if (n == 0) {
                // getLength is 9 plus the payload size, which equals the declared frame length, so
                // the next frame starts there. Example: 20 bytes holding a 12-byte frame leave 8
                // bytes moved to the front and another pass.
                int msgLength = msg.getLength();
                if (msgLength < buffer.length) {
                    needContinueParse = true;
                    int remainingLength = buffer.length - msgLength;
                    System.arraycopy(buffer.buffer, msgLength, buffer.buffer, 0, remainingLength);
                    buffer.length = remainingLength;
                } else {
                    buffer.length = 0;
                }

                // Types are compared as signed bytes; a frame of any other type is consumed with
                // no broadcast.
                if (-95 == msg.getMsgType()) {
                    handleDevInfo(address, msg);
                } else if (-64 == msg.getMsgType()) {
                    handleResistance(address, msg);
                } else if (-63 == msg.getMsgType()) {
                    handleTemperature(address, msg);
                } else if (-62 == msg.getMsgType()) {
                    handleState(address, msg);
                } else if (-94 == msg.getMsgType()) {
                    handleHeartbeat(address, msg);
                } else if (-61 == msg.getMsgType()) {
                    handleBtName(address, msg);
                } else if (-60 == msg.getMsgType()) {
                    handleButtonClick(address, msg);
                } else if (-93 == msg.getMsgType()) {
                    handleAck(address, msg);
                }
            }
            if (!needContinueParse) break;
        }
    }

    private void handleAck(String address, BtMessageParser msg) {
        Intent intent = new Intent("com.leydoo.ActionRecvMsgAck");
        intent.putExtra("relatedId", msg.getRelatedId());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private void handleButtonClick(String address, BtMessageParser msg) {
        byte [] payload = msg.getPayload();
        if (payload == null || payload.length < 1) return;
        int button = payload[0] & 0xFF;

        Intent intent = new Intent("com.leydoo.ActionRecvMsgBtnClick");
        intent.putExtra("btnClick", button);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * DeviceManager gets the raw payload before the length check, so short payloads still reach
     * it. The broadcast needs at least 6 bytes and carries only the unsigned byte at index 3.
     */
    private void handleDevInfo(String address, BtMessageParser msg) {

        DeviceManager.getInstance().updateDeviceProp(address, msg.getPayload());

        byte [] payload = msg.getPayload();
        int offset = 0;
        if (payload == null || payload.length < offset + 6) return;
        int bat = (payload[offset+3] & 0xFF) << 0;
        int state = (payload[offset+4] << 8) + ((payload[offset+5] << 0));

        Intent intent = new Intent("com.leydoo.ActionRecvMsgDevInfo");
        intent.putExtra("bat", bat);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private void handleTemperature(String address, BtMessageParser msg) {
        byte [] payload = msg.getPayload();
        if (payload == null || payload.length < 2) return;
        // Unsigned big-endian 16-bit value: bytes 01 2C give 300.
        int temperature = ((payload[0] & 0xFF) << 8) + (payload[1] & 0xFF);

        Intent intent = new Intent("com.leydoo.ActionRecvMsgTemperature");
        intent.putExtra("temperature", temperature);
        intent.putExtra("relatedId", msg.getRelatedId());
        intent.putExtra("id", msg.getMsgId());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private void handleResistance(String address, BtMessageParser msg) {
        byte [] payload = msg.getPayload();
        if (payload == null || payload.length < 1) return;
        Intent intent;
        // A first byte of 0xFF marks the reading invalid, and the intent then carries no
        // resistance extra.
        if ((payload[0] & 0xFF) == 0xFF) {
            intent = new Intent("com.leydoo.ActionRecvMsgResistance");
            intent.putExtra("relatedId", msg.getRelatedId());
            intent.putExtra("id", msg.getMsgId());
            intent.putExtra("invalid", true);
        } else {
            if (payload.length < 4) return;
            // Big-endian 32-bit value: 00 00 01 F4 gives 500, which is then passed through
            // deviceapi.getRes with the message id and address; zero is broadcast as it is.
            int res = ((payload[0] & 0xFF) << 24) + ((payload[1] & 0xFF) << 16) + ((payload[2] & 0xFF) << 8) + ((payload[3]&0xFF));

            if (res != 0) {
                res = deviceapi.getRes(msg.getMsgId(), address, res);
            }

            intent = new Intent("com.leydoo.ActionRecvMsgResistance");
            intent.putExtra("resistance", res);
            intent.putExtra("relatedId", msg.getRelatedId());
            intent.putExtra("id", msg.getMsgId());
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private void handleState(String address, BtMessageParser msg) {
        byte [] payload = msg.getPayload();
        if (payload == null || payload.length < 1) return;
        int state = payload[0] & 0xFF;

        Intent intent = new Intent("com.leydoo.ActionRecvMsgState");
        intent.putExtra("state", state);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private void handleHeartbeat(String address, BtMessageParser msg) {
        byte [] payload = msg.getPayload();

        Intent intent = new Intent("com.leydoo.ActionRecvMsgHeartbeat");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private void handleBtName(String address, BtMessageParser msg) {
        byte [] payload = msg.getPayload();

        Intent intent = new Intent("com.leydoo.ActionRecvMsgBtName");
        // Decoded with the platform default charset; a null payload gives an empty name.
        intent.putExtra("name", payload == null ? "" : new String(payload));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Returns 5 when no BtService is set, 11 when the address is not connected, and otherwise 0
     * once the frame is written. The frame is built for each address because its checksum takes
     * the address.
     */
    public int sendMessage(String address, BtMessage msg, BtSendCallback callback) {
        if (service == null) return 5;
        if (!service.isConnected(address)) return 11;

        service.writeRXCharacteristic(address, msg.toBytes(address));
        return 0;
    }

    public void setService(BtService service) {
        this.service = service;
    }

    /**
     * Appends one chunk under the buffer's lock, so chunks for one address are parsed one at a
     * time. A chunk that would push the buffer past 2048 bytes clears it and is itself discarded:
     * 2040 bytes held plus 20 arriving leave the buffer empty.
     */
    public void onDataReceived(String address, byte[] value) {
        RxBuffer buffer = getBuffer(address);
        synchronized (buffer) {
            int len = value.length;
            if (buffer.length + len > buffer.buffer.length) {
                buffer.length = 0;
                return;
            }

            System.arraycopy(value, 0, buffer.buffer, buffer.length, len);
            buffer.length += len;
            processBuffer(address, buffer);
        }
    }

}
