/*
 * Stand-in for the measuring device (a Bluetooth LE device, not to be had here; test scope), behind
 * Robolectric's Bluetooth shadows.
 */
package stubdevice;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.torvedor.deviceapi;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Powered on, it advertises the Nordic UART service to the
 * phone's LE scans until connected, accepts the GATT connection, offers the service with its RX
 * (write) and TX (notify) characteristics, and answers each command frame written to RX with the
 * reply frames that BtManager parses, framed with the libjnicall stand-in's checksum keyed by its
 * own MAC. Between their start and stop commands it streams resistance readings (kOhm, encoded
 * with deviceapi.getRes) and temperature readings (1/100 degC) from the values given to it.
 */
public class StubDevice {
    static final UUID SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID RX = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID TX = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** Milliseconds between advertisements, and between streamed readings. */
    static final long PERIOD = 300;

    public final String mac;
    public String name = "Meridian-01";
    public int version = 3, battery = 80, state = 1;
    public int[] resistances = {120};
    public int[] temperatures = {3650};
    /** Every well-formed command frame received, in order. */
    public final List<byte[]> received = new ArrayList<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable advertise = this::advertise, stream = this::stream;
    private final ByteArrayOutputStream rxBuffer = new ByteArrayOutputStream();
    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCallback phone;
    private BluetoothGattCharacteristic tx;
    private boolean notifying;
    private short lastId;
    /** The id of the start command of each running stream, -1 when stopped. */
    private int resistanceFrom = -1, temperatureFrom = -1;
    private int nextResistance, nextTemperature;

    public StubDevice(String mac) {
        this.mac = mac;
    }

    public StubDevice powerOn() {
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        advertise();
        return this;
    }

    /** The link drops (out of range); the device advertises again. */
    public void dropLink() {
        if (gatt != null) {
            shadowOf(gatt).notifyDisconnection(mac);
        }
    }

    private void advertise() {
        if (gatt != null) {
            return;
        }
        for (BluetoothAdapter.LeScanCallback scan :
                new ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks())) {
            scan.onLeScan(device, -60, scanRecord());
        }
        main.postDelayed(advertise, PERIOD);
    }

    /** Flags, the complete list of 128-bit service UUIDs (little-endian) and the name. */
    private byte[] scanRecord() {
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        ByteBuffer b = ByteBuffer.allocate(5 + 16 + 2 + n.length).order(ByteOrder.LITTLE_ENDIAN);
        b.put(new byte[] {2, 1, 6, 17, 7});
        b.putLong(SERVICE.getLeastSignificantBits()).putLong(SERVICE.getMostSignificantBits());
        b.put((byte) (n.length + 1)).put((byte) 9).put(n);
        return b.array();
    }

    /** The phone called connectGatt: offer the service and complete the connection a moment later. */
    private void accept(BluetoothGatt g) {
        ShadowBluetoothGatt link = shadowOf(g);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(RX,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        tx = new BluetoothGattCharacteristic(TX,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        tx.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(rx);
        service.addCharacteristic(tx);
        link.addDiscoverableService(service);
        link.allowCharacteristicNotification(tx);
        phone = link.getGattCallback();
        link.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    gatt = null;
                    notifying = false;
                    resistanceFrom = temperatureFrom = -1;
                    main.postDelayed(advertise, PERIOD);
                }
                phone.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                phone.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                notifying = Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                phone.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                receive(c.getValue());
                phone.onCharacteristicWrite(g, c, status);
            }

            @Override
            public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
                phone.onReadRemoteRssi(g, rssi, status);
            }
        });
        gatt = g;
        main.post(() -> link.notifyConnection(mac));
    }

    /** Joins the written packets into frames; a frame whose checksum fails is dropped. */
    private void receive(byte[] packet) {
        rxBuffer.write(packet, 0, packet.length);
        byte[] b = rxBuffer.toByteArray();
        while (b.length >= 4 && b[0] == (byte) 0xFE) {
            int length = ((b[2] & 0xFF) << 8) | (b[3] & 0xFF);
            if (b.length < length) {
                return;
            }
            byte[] frame = Arrays.copyOf(b, length);
            b = Arrays.copyOfRange(b, length, b.length);
            rxBuffer.reset();
            rxBuffer.write(b, 0, b.length);
            if ((deviceapi.getSum(frame, length, mac) & 0xFF) == 0) {
                received.add(frame);
                answer(frame);
            }
        }
        if (b.length > 0 && b[0] != (byte) 0xFE) {
            rxBuffer.reset();
        }
    }

    private void answer(byte[] frame) {
        short id = (short) (((frame[4] & 0xFF) << 8) | (frame[5] & 0xFF));
        byte[] payload = Arrays.copyOfRange(frame, 8, frame.length - 1);
        switch (frame[1] & 0xFF) {
            case 0x21: // device info: product, firmware, charging, battery, device temperature
                reply(0xA1, id, new byte[] {1, (byte) version, 0, (byte) battery, 0x09, (byte) 0xC4});
                break;
            case 0x25:
                reply(0xA2, id, new byte[0]);
                break;
            case 0x44:
                reply(0xC2, id, new byte[] {(byte) state});
                break;
            case 0x45:
                reply(0xC3, id, name.getBytes(StandardCharsets.UTF_8));
                break;
            case 0x68: // simulated button click: button 1
                reply(0xC4, id, new byte[] {1});
                break;
            case 0x40:
                resistanceFrom = id & 0xFFFF;
                startStream();
                break;
            case 0x41:
                temperatureFrom = id & 0xFFFF;
                startStream();
                break;
            default: // set name, stops, lights, beep, speed
                if ((frame[1] & 0xFF) == 0x24) {
                    name = new String(payload, StandardCharsets.UTF_8);
                } else if ((frame[1] & 0xFF) == 0x42) {
                    resistanceFrom = -1;
                } else if ((frame[1] & 0xFF) == 0x43) {
                    temperatureFrom = -1;
                }
                reply(0xA3, id, new byte[0]);
        }
    }

    private void startStream() {
        main.removeCallbacks(stream);
        main.postDelayed(stream, PERIOD);
    }

    private void stream() {
        if (resistanceFrom != -1) {
            int value = resistances[nextResistance++ % resistances.length];
            short id = ++lastId;
            int raw = value == 0 ? 0 : deviceapi.getRes(id, mac, value);
            send(frame(0xC0, id, (short) resistanceFrom, ByteBuffer.allocate(4).putInt(raw).array()));
        }
        if (temperatureFrom != -1) {
            int value = temperatures[nextTemperature++ % temperatures.length];
            send(frame(0xC1, ++lastId, (short) temperatureFrom, new byte[] {(byte) (value >> 8), (byte) value}));
        }
        if (resistanceFrom != -1 || temperatureFrom != -1) {
            main.postDelayed(stream, PERIOD);
        }
    }

    private void reply(int type, short relatedId, byte[] payload) {
        send(frame(type, ++lastId, relatedId, payload));
    }

    private byte[] frame(int type, short id, short relatedId, byte[] payload) {
        int length = 9 + payload.length;
        byte[] f = ByteBuffer.allocate(length).put((byte) 0xFE).put((byte) type).putShort((short) length)
                .putShort(id).putShort(relatedId).put(payload).array();
        f[length - 1] = (byte) (256 - deviceapi.getCheckSum(f, length - 1, mac));
        return f;
    }

    /** Notifies the frame on TX in 20-byte packets (the default ATT payload), a moment later. */
    private void send(byte[] frame) {
        main.post(() -> {
            for (int off = 0; notifying && gatt != null && off < frame.length; off += 20) {
                tx.setValue(Arrays.copyOfRange(frame, off, Math.min(frame.length, off + 20)));
                phone.onCharacteristicChanged(gatt, tx);
            }
        });
    }
}
