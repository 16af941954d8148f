package com.brinorix.btlib.edoctor;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

public class Common {
    public static final boolean SYNC_CONTROL_ENABLE = true;

    public static final int BT_SCAN_TIME = 5000; //    蓝牙搜索时间

    /**
     * Same UUID as BtService.RX_SERVICE_UUID, in upper case; UUID.fromString accepts either case.
     */
    public static final String UUID_NRF_UART = "6E400001-B5A3-F393-E0A9-E50E24DCCA9E";

    //  蓝牙动作事件
    public static final String ACTION_RECV_MSG_BT_NAME = "com.leydoo.ActionRecvMsgBtName"; //    接收板子 蓝牙名字
    public static final String ACTION_RECV_MSG_HEARTBEAT = "com.leydoo.ActionRecvMsgHeartbeat"; //    接收 同步心跳 消息
    public static final String ACTION_RECV_MSG_STATE = "com.leydoo.ActionRecvMsgState"; //    接收状态消息
    public static final String ACTION_RECV_MSG_ACK = "com.leydoo.ActionRecvMsgAck"; // 接收 测试 ACK
    public static final String ACTION_RECV_MSG_RES = "com.leydoo.ActionRecvMsgResistance"; //    接收 阻抗 数据
    public static final String ACTION_RECV_MSG_TEMP = "com.leydoo.ActionRecvMsgTemperature"; //    接收 温度 数据
    public static final String ACTION_RECV_MSG_MERIDIAN = "com.leydoo.ActionRecvMsgMeridian"; //    接收 经络 数据
    public static final String ACTION_RECV_MSG_BTN_CLICK = "com.leydoo.ActionRecvMsgBtnClick"; //    接收 板子按钮 事件
    public static final String ACTION_RECV_MSG_DEV_INFO = "com.leydoo.ActionRecvMsgDevInfo"; //    接收 手机 查询 设备信息
    public static final String ACTION_RECV_MSG_DEVICE_INFO = "com.leydoo.ActionRecvMsgDeviceInfo "; //    接收 设备 数据
    public static final String ACTION_RECV_MSG_GET_DEVICE_INFO = "com.leydoo.ActionRecvMsgGetDeviceInfo"; //    接收 查询 设备 消息

    private static Context mContext;
    public static BluetoothDevice sDevice = null;//蓝牙内容对象

    //    初始化平台信息
    public static void init(Context context) {
        mContext = context;
    }

    //    根据 RSSI 判断信号等级
    public static int getRssiLevel(int rssi) {
        if (rssi > -70) {
            return 4;
        } else if (rssi > -78) {
            return 3;
        } else if (rssi > -86) {
            return 2;
        } else if (rssi > -94) {
            return 1;
        } else {
            return 0;
        }
    }

    public static final int LOW_BATTERY_LEVEL = 5;
}
