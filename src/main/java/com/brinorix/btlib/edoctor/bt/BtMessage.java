/*
 * Frames messages for the device: a start byte of -2, a type byte, a big-endian 16-bit total
 * length, 16-bit message and related ids, the payload and one checksum byte from deviceapi.
 * toBytes builds a frame for sending, and findHead2 and parseLength are the static helpers the
 * receive path uses to find a frame start and read its length.
 */
package com.brinorix.btlib.edoctor.bt;

import android.util.Log;

import com.torvedor.deviceapi;

public class BtMessage {

    private byte msgType;
    private short msgId;
    private short relatedId;
    private byte [] payload;
    private byte [] checksum;

    public BtMessage() {
        payload = new byte[0];
        checksum = new byte[0];
    }

    /**
     * Leaves payload and checksum null, which getLength and toBytes treat as an empty payload;
     * only the low 16 bits of id are kept.
     */
    public BtMessage(byte type, int id) {
        msgType = type;
        msgId = (short) (id & 0xFFFF);
    }

    /**
     * Returns the index of the first -2 byte in the range, -1 for a null buffer, -10 when the
     * range runs past the array, or -101 when none is found.
     */
    public static int findHead2(byte[] buffer, int off, int len) {
        if (buffer == null) {
            Log.e("BtMsg", "findHead(),    null pointer");
            return -1;
        }
        if (buffer.length < off + len) {
            Log.e("BtMsg", "findHead(),    overflow");
            return -10;
        }

        for (int i = off; i < off + len; ++i) {
            if (buffer[i] == -2) return i;
        }
        Log.e("BtMsg", "findHead(),    can't found");
        return -101;
    }

    private byte [] computeChecksum(String address, byte [] data, int len) {
        // The sum covers every byte but the last one, where the checksum goes; the stored byte is
        // 256 minus deviceapi's result, cut to 8 bits.
        byte checkSum = (byte) (256 - deviceapi.getCheckSum(data, len - 1, address));
        return new byte[] {checkSum};
    }

    public static int parseLength(byte[] buffer, int off, int len) {
        if (off + len > buffer.length) return -10;
        if (buffer[off] != -2) return -101;
        if (len < 4) return -104;

        // Bytes 2 and 3 form the length big-endian, so 00 0C gives 12; values above 0x7FFF turn
        // negative as a short and return -102.
        short length = (short) (((buffer[off+2]<<8)&0xFFFF) | (buffer[off+3]&0xFF));
        if (length < 9) {
            return -102;
        } else if (length > 1024) {
            return -103;
        }
        return length;
    }

    public byte getMsgType() {
        return msgType;
    }

    public void setMsgType(byte msgType) {
        this.msgType = msgType;
    }

    public void setMsgId(short msgId) {
        this.msgId = msgId;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public byte[] toBytes(String address) {
        int payloadSize = payload == null ? 0 : payload.length;
        int len = getLength();

        byte [] msg = new byte[len];
        msg[0] = -2;
        msg[1] = msgType;
        msg[2] = (byte) ((len >> 8) & 0xFF);
        msg[3] = (byte) (len & 0xFF);
        msg[4] = (byte) ((msgId >> 8) & 0xFF);
        msg[5] = (byte) (msgId & 0xFF);
        msg[6] = (byte) ((relatedId >> 8) & 0xFF);
        msg[7] = (byte) (relatedId & 0xFF);

        if (payload != null && payloadSize > 0) {
            System.arraycopy(payload, 0, msg, 8, payloadSize);
        }

        byte [] checksum = computeChecksum(address, msg, len);
        System.arraycopy(checksum, 0, msg, len - 1, 1);
        return msg;
    }

    public short getMsgId() {
        return msgId;
    }

    public void setChecksum(byte[] checksum) {
        this.checksum = checksum;
    }

    public byte[] getPayload() {
        return payload;
    }

    public short getRelatedId() {
        return relatedId;
    }

    public void setRelatedId(short relatedId) {
        this.relatedId = relatedId;
    }

    public int getLength() {
        int payloadSize = payload == null ? 0 : payload.length;
        // Eight header bytes, the payload and one checksum byte: a 3-byte payload gives 12, with
        // the checksum at index 11.
        int len = 8 + payloadSize + 1;
        return len;
    }
}
