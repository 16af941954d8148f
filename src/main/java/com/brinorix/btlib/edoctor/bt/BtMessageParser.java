/*
 * Decodes one frame from the start of a receive buffer. It checks the start byte, the declared
 * length and the deviceapi sum, then reads the header fields and copies the payload. It returns 0,
 * or -1 for a bad start, -2 for a bad length, -3 when the frame is not yet complete and -4 for a
 * sum error.
 */
package com.brinorix.btlib.edoctor.bt;

import android.util.Log;

import com.torvedor.deviceapi;

public class BtMessageParser extends BtMessage {

    public static int parse(String address, BtMessageParser msg, byte[] buffer, int len) {
        return parseFrame(address, msg, buffer, len);
    }

    private static int parseFrame(String address, BtMessageParser msg, byte[] buffer, int len) {
        if (buffer[0] == -2) {
            int length = parseLength(buffer, 0, len);
            if (length <= 0) return -2;
            if (length > len) return -3;

            byte checksum = buffer[length-1];
            msg.setChecksum(new byte[] {checksum});

            if ((deviceapi.getSum(buffer, length, address)&0xFF) != 0) {
                Log.e("BtMsgRecv", "Msg checksum error");
                return -4;
            }

            msg.setMsgType(deviceapi.getMsgType(buffer, len));
            msg.setMsgId(deviceapi.getMsgId(buffer, len));
            msg.setRelatedId(deviceapi.getRelatedId(buffer, len));

            // The payload lies between the 8-byte header and the checksum byte; a 9-byte frame
            // keeps the empty payload from the base constructor.
            int payloadSize = length - 8 - 1;
            if (payloadSize > 0) {
                byte payload[] = new byte[payloadSize];
                System.arraycopy(buffer, 8, payload, 0, payloadSize);
                msg.setPayload(payload);
            }

            return 0;
        } else {
            return -1;
        }
    }

}
