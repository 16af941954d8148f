/*
 * Builds single Bluetooth request messages and sends them to a device through the BtManager
 * singleton. Every method returns without sending when the device is null. Otherwise it creates a
 * BtMessage from a fixed byte chosen by the method and BtManager.nextMessageId(), and passes the
 * caller's msg_id to setMsgId. It then hands the message to sendMessage with the device's address
 * and null as the last argument. Only the name and speed senders attach a payload; the rest differ
 * only in that fixed byte, and BtUtil exposes them under descriptive names.
 */
package com.brinorix.btlib.edoctor.util;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.brinorix.btlib.edoctor.bt.BtManager;
import com.brinorix.btlib.edoctor.bt.BtMessage;

//蓝牙发送工具类
//数据发送
public class BtSendUtil{

    /**
     * Sends a no-payload message of byte 101. The other on/off pairs follow the same pattern, with
     * the off byte one above the on byte: B 100/101, Beep 102/103, G 98/99 and R 96/97.
     */
    public static void clickBtnBOff(BluetoothDevice device, short msg_id){
        // The null check is the only validation here; the address from getAddress is passed to
        // BtManager as is.
        if (device == null){
            return;
        }
        BtMessage req = new BtMessage((byte) 101, BtManager.nextMessageId());
        req.setMsgId(msg_id);
        BtManager.getInstance().sendMessage(device.getAddress(), req, null);
    }

    public static void clickBtnBOn(BluetoothDevice device, short msg_id){
        if (device == null){
            return;
        }
        BtMessage req = new BtMessage((byte) 100, BtManager.nextMessageId());
        req.setMsgId(msg_id);
        BtManager.getInstance().sendMessage(device.getAddress(), req, null);
    }

    public static void clickBtnBeepOff(BluetoothDevice device, short msg_id){
        if (device == null){
            return;
        }
        BtMessage req = new BtMessage((byte) 103, BtManager.nextMessageId());
        req.setMsgId(msg_id);
        BtManager.getInstance().sendMessage(device.getAddress(), req, null);
    }

    public static void clickBtnBeepOn(BluetoothDevice device, short msg_id){
        if (device == null){
            return;
        }
        BtMessage req = new BtMessage((byte) 102, BtManager.nextMessageId());
        req.setMsgId(msg_id);
        BtManager.getInstance().sendMessage(device.getAddress(), req, null);
    }

    /**
     * Byte 104 with no payload; BtUtil.temperatureBtnClick is the wrapper that calls this, not the
     * temperature start and finish wrappers.
     */
    public static void clickBtnBtnClick(BluetoothDevice device, short msg_id){
        if (device == null){
            return;
        }
        BtMessage req = new BtMessage((byte) 104, BtManager.nextMessageId());
        req.setMsgId(msg_id);
        BtManager.getInstance().sendMessage(device.getAddress(), req, null);

    }

    public static void clickBtnGOff(BluetoothDevice device,short msg_id){
        if (device == null){
            return;
        }
        BtMessage req = new BtMessage((byte) 99, BtManager.nextMessageId());
        req.setMsgId(msg_id);
        BtManager.getInstance().sendMessage(device.getAddress(), req, null);
    }

    public static void clickBtnGOn(BluetoothDevice device, short msg_id){
        if (device == null){
            return;
        }
        BtMessage req = new BtMessage((byte) 98, BtManager.nextMessageId());
        req.setMsgId(msg_id);
        BtManager.getInstance().sendMessage(device.getAddress(), req, null);
    }

    /**
     * This sender and the next three (bytes 69, 33, 68 and 37) carry no payload and return
     * nothing; this class neither waits for nor reads any reply.
     */
    public static void clickBtnGetBtName(BluetoothDevice device, short msg_id){
        if (device == null){
            return;
        }
        BtMessage req = new BtMessage((byte) 69, BtManager.nextMessageId());
        req.setMsgId(msg_id);
        BtManager.getInstance().sendMessage(device.getAddress(), req, null);
    }

    public static void clickBtnGetDevInfo(BluetoothDevice device, short msg_id){
        if (device == null){
            return;
        }
        BtMessage req = new BtMessage((byte) 33, BtManager.nextMessageId());
        req.setMsgId(msg_id);
        BtManager.getInstance().sendMessage(device.getAddress(), req, null);
    }

    public static void clickBtnGetState(BluetoothDevice device, short msg_id){
        if (device == null){
            return;
        }
        BtMessage req = new BtMessage((byte) 68, BtManager.nextMessageId());
        req.setMsgId(msg_id);
        BtManager.getInstance().sendMessage(device.getAddress(), req, null);
    }

    public static void clickBtnHeartbeat(BluetoothDevice device, short msg_id){
        if (device == null){
            return;
        }
        BtMessage req = new BtMessage((byte) 37, BtManager.nextMessageId());
        req.setMsgId(msg_id);
        BtManager.getInstance().sendMessage(device.getAddress(), req, null);
    }

    public static void clickBtnROff(BluetoothDevice device, short msg_id){
        if (device == null){
            return;
        }
        BtMessage req = new BtMessage((byte) 97, BtManager.nextMessageId());
        req.setMsgId(msg_id);
        BtManager.getInstance().sendMessage(device.getAddress(), req, null);
    }

    public static void clickBtnROn(BluetoothDevice device, short msg_id){
        if (device == null){
            return;
        }
        BtMessage req = new BtMessage((byte) 96, BtManager.nextMessageId());
        req.setMsgId(msg_id);
        BtManager.getInstance().sendMessage(device.getAddress(), req, null);
    }

    /**
     * Start and finish requests come in pairs two bytes apart: Resis 64 and ResisFinish 66 here,
     * and Tem 65 and TemFinish 67 below.
     */
    public static void clickBtnResis(BluetoothDevice device, short msg_id){
        if (device == null){
            return;
        }
        BtMessage req = new BtMessage((byte) 64, BtManager.nextMessageId());
        req.setMsgId(msg_id);
        BtManager.getInstance().sendMessage(device.getAddress(), req, null);
    }

    public static void clickBtnResisFinish(BluetoothDevice device, short msg_id){
        if (device == null){
            return;
        }
        BtMessage req = new BtMessage((byte) 66, BtManager.nextMessageId());
        req.setMsgId(msg_id);
        BtManager.getInstance().sendMessage(device.getAddress(), req, null);
    }

    public static void clickBtnSetName(BluetoothDevice device, String name, short msg_id){
        if (device == null){
            return;
        }
        // getBytes uses the platform default charset, so the limit below counts encoded bytes, not
        // characters. A null name throws NullPointerException even though the device was checked
        // first.
        byte[] nameByte = name.getBytes();
        // Only names of 1 to 19 bytes are sent; an empty or longer name returns silently with
        // nothing sent, so callers get no error.
        if (nameByte.length > 0 && nameByte.length < 20) {
            byte[] header = {(byte) 0xFE, 0x24, (byte) 0x00, 0x09, 0x00, 0x00, 0x00, 0x00};
            byte[] data = new byte[8 + nameByte.length + 1];
            System.arraycopy(header, 0, data, 0, 8);
            System.arraycopy(nameByte, 0, data, 8, nameByte.length);
            data[3] = (byte) (8 + nameByte.length + 1);
            BtMessage req = new BtMessage((byte) 36, BtManager.nextMessageId());
            // The payload is the encoded name itself, e.g. "abc" becomes the three bytes 0x61,
            // 0x62, 0x63.
            req.setPayload(nameByte);
            req.setMsgId(msg_id);
            BtManager.getInstance().sendMessage(device.getAddress(), req, null);
        }
    }

    public static void clickBtnSetSpeed(BluetoothDevice device, int speed, short msg_id){
        if (device == null){
            return;
        }
        // Speed goes out as two bytes, high byte first: 300 becomes 0x01, 0x2C. Only the low 16
        // bits survive, so 70000 (0x11170) is sent as 0x11, 0x70, the same as 4464, and -1 becomes
        // 0xFF, 0xFF.
        byte[] newValue = new byte[2];
        newValue[0] = (byte) ((speed >> 8) & 0x0FF);
        newValue[1] = (byte) (speed & 0x0FF);
        // The log prints the bytes as signed Java values, so 0xC8 shows as -56.
        Log.d("BtSendUtil","newValue[0]="+newValue[0]);
        Log.d("BtSendUtil","newValue[1]="+newValue[1]);
        BtMessage req = new BtMessage((byte) 105, BtManager.nextMessageId());
        req.setPayload(newValue);
        req.setMsgId(msg_id);
        BtManager.getInstance().sendMessage(device.getAddress(), req, null);
    }

    public static void clickBtnTem(BluetoothDevice device, short msg_id){
        if (device == null){
            return;
        }
        BtMessage req = new BtMessage((byte) 65, BtManager.nextMessageId());
        req.setMsgId(msg_id);
        BtManager.getInstance().sendMessage(device.getAddress(), req, null);
    }

    public static void clickBtnTemFinish(BluetoothDevice device, short msg_id){
        if (device == null){
            return;
        }
        BtMessage req = new BtMessage((byte) 67, BtManager.nextMessageId());
        req.setMsgId(msg_id);
        BtManager.getInstance().sendMessage(device.getAddress(), req, null);
    }


}
