/*
 * Gives the BtSendUtil senders descriptive names. Each method forwards its arguments one-to-one to
 * a single sender with no logic of its own, so every null-device, length and range rule of that
 * sender applies unchanged.
 */
package com.brinorix.btlib.edoctor.util;

import android.bluetooth.BluetoothDevice;

public class BtUtil {

    //开启红灯
    public static void redLightOn(BluetoothDevice device, short msg_id){
        // The light wrappers map one-to-one: redLightOn/Off forward to clickBtnROn/ROff,
        // blueLightOn/Off to clickBtnBOn/BOff, and greenLightOn/Off to clickBtnGOn/GOff.
        BtSendUtil.clickBtnROn(device, msg_id);
    }

    //关闭红灯
    public static void redLightOff(BluetoothDevice device, short msg_id){
        BtSendUtil.clickBtnROff(device, msg_id);
    }

    //开启蓝灯
    public static void blueLightOn(BluetoothDevice device, short msg_id){
        BtSendUtil.clickBtnBOn(device, msg_id);
    }

    //关闭蓝灯
    public static void blueLightOff(BluetoothDevice device, short msg_id){
        BtSendUtil.clickBtnBOff(device, msg_id);
    }

    //开启绿灯
    public static void greenLightOn(BluetoothDevice device, short msg_id){
        BtSendUtil.clickBtnGOn(device, msg_id);
    }

    //关闭绿灯
    public static void greenLightOff(BluetoothDevice device, short msg_id){
        BtSendUtil.clickBtnGOff(device, msg_id);
    }

    //开启蜂鸣器
    public static void beepOn(BluetoothDevice device, short msg_id){
        BtSendUtil.clickBtnBeepOn(device, msg_id);
    }

    //关闭蜂鸣器
    public static void beepOff(BluetoothDevice device, short msg_id){
        BtSendUtil.clickBtnBeepOff(device, msg_id);
    }

    //获取心跳
    public static void getHeartBeat(BluetoothDevice device, short msg_id){
        BtSendUtil.clickBtnHeartbeat(device, msg_id);
    }

    //获取设备信息
    public static void getDeviceInfo(BluetoothDevice device, short msg_id){
        BtSendUtil.clickBtnGetDevInfo(device, msg_id);
    }

    //获取设备状态
    public static void getDeviceState(BluetoothDevice device, short msg_id){
        BtSendUtil.clickBtnGetState(device, msg_id);
    }

    //获取蓝牙名字
    public static void getBtName(BluetoothDevice device, short msg_id){
        BtSendUtil.clickBtnGetBtName(device, msg_id);
    }

    //设置蓝牙名字
    public static void setDeviceName(BluetoothDevice device, String name, short msg_id){
        // clickBtnSetName silently drops a name outside 1 to 19 encoded bytes, and a null name
        // throws NullPointerException.
        BtSendUtil.clickBtnSetName(device, name, msg_id);
    }

    //设置电阻速度
    public static void setResSpeed(BluetoothDevice device, int speed, short msg_id){
        // Only the low 16 bits of speed are sent, high byte first, so values above 65535 wrap;
        // e.g. 65536 is sent as 0x00, 0x00.
        BtSendUtil.clickBtnSetSpeed(device, speed, msg_id);
    }

    //模拟按钮点击数据
    public static void temperatureBtnClick(BluetoothDevice device, short msg_id){
        // This forwards to clickBtnBtnClick (byte 104), not to the temperature senders used by
        // getTemprature and finishTemperature.
        BtSendUtil.clickBtnBtnClick(device, msg_id);
    }

    //获取电阻装态数据
    public static void getResistance(BluetoothDevice device, short msg_id){
        // getResistance and finishResistance send separate start and finish messages. Nothing here
        // pairs or orders them, so a finish can be sent without a start.
        BtSendUtil.clickBtnResis(device, msg_id);
    }

    //关闭电阻状态数据
    public static void finishResistance(BluetoothDevice device, short msg_id){
        BtSendUtil.clickBtnResisFinish(device, msg_id);
    }

    //获取体温数据
    public static void getTemprature(BluetoothDevice device, short msg_id){
        BtSendUtil.clickBtnTem(device, msg_id);
    }

    //关闭体温数据
    public static void finishTemperature(BluetoothDevice device, short msg_id){
        BtSendUtil.clickBtnTemFinish(device, msg_id);
    }
}
