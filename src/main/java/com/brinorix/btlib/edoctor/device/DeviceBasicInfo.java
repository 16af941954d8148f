/*
 * Mutable holder for a device's MAC, product ID and Bluetooth and MCU firmware versions. The
 * numeric fields stay 0 until a setter runs, and DeviceProperty.parsePropData fills product ID and
 * MCU version from one byte each, so they range 0 to 255 there.
 */
package com.brinorix.btlib.edoctor.device;

/**
 * 设备基本信息
 */
public class DeviceBasicInfo {
    private int btFirmwareVer;    //蓝牙固件版本号
    private String mac;           //MAC地址
    private int mcuFirmwareVer;   //MCU固件版本号
    private int productId;        //产品ID

    public DeviceBasicInfo(String mac) {
        this.mac = mac;
    }

    public int getBtFirmwareVer() {
        return btFirmwareVer;
    }

    public String getMac() {
        return mac;
    }

    public int getMcuFirmwareVer() {
        return mcuFirmwareVer;
    }

    public int getProductId() {
        return productId;
    }

    public void setBtFirmwareVer(int btFirmwareVer) {
        this.btFirmwareVer = btFirmwareVer;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMcuFirmwareVer(int mcuFirmwareVer) {
        this.mcuFirmwareVer = mcuFirmwareVer;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }
}
