/*
 * Runs BtService and BtManager against a stub device on Robolectric's Bluetooth shadow, and checks
 * what reaches the app through local broadcasts. The first test goes from scan and connect,
 * through notification setup and a stream of resistance readings and its stop, to disconnect. The
 * second hands frames straight to BtManager, to check that split frames are joined and that frames
 * with a bad checksum are dropped. Each test registers its receiver before it starts and removes
 * it after.
 */
package com.brinorix.btlib.edoctor.bt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.brinorix.btlib.edoctor.Common;
import com.brinorix.btlib.edoctor.util.BtUtil;
import com.rendador.meridians.AppTestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubdevice.StubDevice;

public class BtLinkTest extends AppTestBase {
    private static final String MAC = "C4:7F:51:0A:12:34";
    /**
     * Every broadcast of the listened actions, in arrival order; it grows only while a test idles
     * or waits on the main looper.
     */
    private final List<Intent> heard = new ArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            heard.add(intent);
        }
    };

    @Before
    public void listen() {
        IntentFilter filter = new IntentFilter();
        for (String action : new String[] {BtService.ACTION_GATT_SERVICES_DISCOVERED,
                BtService.DEVICE_INITED_BT_COMMUNICATE, BtService.ACTION_GATT_DISCONNECTED,
                Common.ACTION_RECV_MSG_RES, Common.ACTION_RECV_MSG_TEMP}) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(receiver, filter);
    }

    @After
    public void stopListening() {
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).unregisterReceiver(receiver);
    }

    private List<Intent> heard(String action) {
        List<Intent> found = new ArrayList<>();
        for (Intent intent : heard) {
            if (intent.getAction().equals(action)) {
                found.add(intent);
            }
        }
        return found;
    }

    private void idle(long millis) {
        // Moves the paused looper's clock forward, running delayed messages that fall due within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void scanConnectThenResistanceReadingsStreamUntilStopped() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        StubDevice device = new StubDevice(MAC);
        // The two readings the stub sends, checked below in this order.
        device.resistances = new int[] {135, 142};
        device.powerOn();
        BtService service = Robolectric.setupService(BtService.class);
        assertTrue(service.initBt());

        List<BluetoothDevice> found = new ArrayList<>();
        boolean[] finished = {false};
        BtManager.getInstance().startScan(new BtScanCallback() {
            @Override
            public void onDeviceFound(BtScanResult result) {
                found.add(result.getDevice());
            }

            @Override
            public void onScanFinished() {
                finished[0] = true;
            }
        });
        // a heart-rate sensor (16-bit service 180D) nearby is not the measuring device
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(
                adapter.getRemoteDevice("11:22:33:44:55:66"), -50, new byte[] {3, 3, 0x0D, 0x18});
        // The wait ends at the first device reported, which must then be the stub rather than the
        // sensor.
        waitFor(() -> !found.isEmpty());
        assertEquals(MAC, found.get(0).getAddress());

        // Connect, then wait for discovered services before enabling notifications, then wait for
        // the ready broadcast before asking for readings.
        assertTrue(service.connect(MAC));
        waitFor(() -> !heard(BtService.ACTION_GATT_SERVICES_DISCOVERED).isEmpty());
        service.enableTXNotification(MAC);
        waitFor(() -> !heard(BtService.DEVICE_INITED_BT_COMMUNICATE).isEmpty());

        // Related id 7 is asked for and must come back on each reading.
        BtUtil.getResistance(found.get(0), (short) 7);
        waitFor(() -> heard(Common.ACTION_RECV_MSG_RES).size() >= 2);
        List<Intent> readings = heard(Common.ACTION_RECV_MSG_RES);
        assertEquals(135, readings.get(0).getIntExtra("resistance", -1));
        assertEquals(142, readings.get(1).getIntExtra("resistance", -1));
        assertEquals(7, readings.get(0).getShortExtra("relatedId", (short) 0));

        // One second lets readings already sent arrive; the next two seconds must add none.
        BtUtil.finishResistance(found.get(0), (short) 7);
        idle(1000);
        int count = heard(Common.ACTION_RECV_MSG_RES).size();
        idle(2000);
        assertEquals(count, heard(Common.ACTION_RECV_MSG_RES).size());

        // Idling for the full scan time lets the scan end; by then only the stub may have been
        // reported.
        idle(Common.BT_SCAN_TIME);
        assertTrue(finished[0]);
        assertTrue(found.stream().allMatch(d -> d.getAddress().equals(MAC)));

        service.disconnect(MAC);
        waitFor(() -> !heard(BtService.ACTION_GATT_DISCONNECTED).isEmpty());
        assertTrue(!service.isConnected(MAC));
    }

    @Test
    public void framesRoundTripWholeOrSplitAndBadChecksumsAreDropped() {
        // The id 5 and related id 9 set here must come back as extras after the round trip.
        BtMessage message = new BtMessage((byte) 0xC1, 5);
        message.setRelatedId((short) 9);
        message.setPayload(new byte[] {0x0E, 0x42});
        byte[] frame = message.toBytes(MAC);
        BtManager manager = BtManager.getInstance();

        // Five bytes alone are an incomplete frame and must give no broadcast.
        manager.onDataReceived(MAC, Arrays.copyOf(frame, 5));
        idle(10);
        assertEquals(0, heard(Common.ACTION_RECV_MSG_TEMP).size());
        // The remaining bytes complete the frame, which is then read as one message.
        manager.onDataReceived(MAC, Arrays.copyOfRange(frame, 5, frame.length));
        idle(10);
        Intent reading = heard(Common.ACTION_RECV_MSG_TEMP).get(0);
        assertEquals(3650, reading.getIntExtra("temperature", 0));
        assertEquals(9, reading.getShortExtra("relatedId", (short) 0));
        assertEquals(5, reading.getShortExtra("id", (short) 0));

        byte[] corrupted = frame.clone();
        // Changing one byte makes the checksum fail.
        corrupted[8]++;
        manager.onDataReceived(MAC, corrupted);
        // the checksum is keyed by the device's MAC: a frame made for another device is dropped
        manager.onDataReceived(MAC, message.toBytes("C4:7F:51:0A:12:35"));
        manager.onDataReceived(MAC, frame);
        idle(10);
        // Two readings in all, from the split frame and from the last whole one; the corrupted
        // frame and the foreign one add nothing.
        assertEquals(2, heard(Common.ACTION_RECV_MSG_TEMP).size());
    }
}
