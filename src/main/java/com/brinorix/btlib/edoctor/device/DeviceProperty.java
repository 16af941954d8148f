/*
 * Groups a device's basic info, status and setting objects, and decodes a six-byte property frame
 * into the basic info and status.
 */
package com.brinorix.btlib.edoctor.device;

/**
 * 设备属性
 */
public class DeviceProperty {
    private DeviceBasicInfo     basicInfo;      //设备基本信息
    private DeviceSetting       setting;        //设备参数设置
    private DeviceStatus        status;         //设备状态

    public DeviceProperty(String mac) {
        basicInfo = new DeviceBasicInfo(mac);
        status = new DeviceStatus();
        setting = new DeviceSetting();
    }


    public DeviceBasicInfo getBasicInfo() {
        return basicInfo;
    }

    public DeviceSetting getSetting() {
        return setting;
    }

    public DeviceStatus getStatus() {
        return status;
    }

    public boolean parsePropData(byte propData[]) {
        // A frame shorter than six bytes is rejected with nothing changed, and a null array throws
        // NullPointerException; bytes past index 5 are ignored.
        if (propData.length < 6) {
            //非法数据
            return false;
        }

        // Masking with 0xFF turns each signed byte into 0..255, e.g. (byte)0xC8 gives 200 rather
        // than -56.
        basicInfo.setProductId((0xFF & propData[0]));
        basicInfo.setMcuFirmwareVer((0xFF & propData[1]));

        // Charging is true only when byte 2 is exactly 1; any other value, such as 2, gives false.
        status.setCharging((0xFF & propData[2]) == 1);
        status.setPower((0xFF & propData[3]));
        // Bytes 4 and 5 form a big-endian 16-bit value: {0x01, 0x2C} gives 256 + 44 = 300.
        int temp = ((0xFF & propData[4]) << 8) + ((0xFF & propData[5]));
        status.setTemperature(temp);

        return true;
    }

    public void setBasicInfo(DeviceBasicInfo basicInfo) {
        this.basicInfo = basicInfo;
    }

    public void setSetting(DeviceSetting setting) {
        this.setting = setting;
    }

    public void setStatus(DeviceStatus status) {
        this.status = status;
    }
}
