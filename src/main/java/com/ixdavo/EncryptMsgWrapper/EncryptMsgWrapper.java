/*
 * Static bridge to a native library, loaded once when the class initializes, that turns message
 * strings into bytes and back.
 */
package com.ixdavo.EncryptMsgWrapper;

public class EncryptMsgWrapper {
    static {
        System.loadLibrary("EncryptMsg");
    }
    public static native byte[]     EncryptMsg(String msg);
    public static native String    DecryptMsg(byte[] encMsg);
}
