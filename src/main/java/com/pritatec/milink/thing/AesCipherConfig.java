/*
 * Supplies the settings a BaseCryptoCodec needs for AES: a CBC transformation with PKCS7 padding,
 * a SecretKeySpec built from keyBytes and an IvParameterSpec built from ivBytes. The static block
 * registers the Bouncy Castle provider when the class loads, which supplies the PKCS7PADDING name
 * used here.
 */
package com.pritatec.milink.thing;

import java.security.Key;
import java.security.Security;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class AesCipherConfig extends BaseCryptoCodec {

    // AES密钥
    public final byte[] keyBytes = {
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };

    // AES初始化向量
    public final byte[] ivBytes = {
            100,65,52,38,100,68,48,41,107,70,50,35,97,65,55,64
    };

    @Override
    public AlgorithmParameterSpec getParamSpec() {
        return new IvParameterSpec(ivBytes);
    }

    @Override
    public String getTransformation() {
        return "AES/CBC/PKCS7PADDING";
    }

    @Override
    public Key getKey() {
        return new SecretKeySpec(keyBytes, "AES");
    }

    static {
        Security.addProvider(new BouncyCastleProvider());
    }

}
