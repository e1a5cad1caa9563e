/*
 * Maps an algorithm name to a codec, ignoring case: "AES" gives AesCipherConfig, and any other
 * name gives PlainCodec.
 */
package com.pritatec.milink.thing;

public class CipherFactory {

    public static CryptoCodec create(String algorithm) {
        switch (algorithm.toUpperCase()) {
            case "AES":
                return new AesCipherConfig();
            default:
                return new PlainCodec();
        }
    }

}
