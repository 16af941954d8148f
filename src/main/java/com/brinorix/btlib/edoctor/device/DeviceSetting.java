package com.brinorix.btlib.edoctor.device;

/**
 * 设备的参数设置
 */
public class DeviceSetting {
}
