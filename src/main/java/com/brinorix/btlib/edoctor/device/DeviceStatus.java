package com.brinorix.btlib.edoctor.device;

/**
 * 设备状态: charging, battery power and the device's temperature, from the device info reply.
 */
public class DeviceStatus {
    private boolean charging;
    private int power;
    private int temperature;

    public boolean isCharging() {
        return charging;
    }

    public void setCharging(boolean charging) {
        this.charging = charging;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }
}
