/*
 * Static JNI bindings into the native library jnicall, which is loaded when the class initializes.
 * Most methods take a byte buffer with its length, some also take a MAC string, and each returns
 * the native result.
 */
package com.torvedor;

public class deviceapi {
    public static native byte getMsgType(byte[] buff,int len);
    public static native short getMsgId(byte[] buff,int len);
    public static native short getRelatedId(byte[] buff,int len);
    public static native int getCheckSum(byte[] buff,int len,String macstr);
    public static native int calcMacSum(String macstr);


    public static native int getSum(byte[] buff,int len,String macstr);

    public static native int getRes(short resvalue,String macstr,int len);

    static {   // 加載庫
        System.loadLibrary("jnicall");
    }
}
