/*
 * Identity CryptoCodec: each method returns its argument, the same string or array, with no Base64
 * step.
 */
package com.pritatec.milink.thing;

public class PlainCodec implements CryptoCodec {

    @Override
    public String decryptString(String content) {
        return content;
    }

    @Override
    public byte[] decrypt(byte[] content) {
        return content;

    }

    @Override
    public String encryptString(String text) {
        return text;
    }

    @Override
    public byte[] encrypt(byte[] data) {
        return data;
    }

}
