/*
 * Abstract CryptoCodec that builds and initialises a new javax.crypto Cipher on each call from the
 * subclass's transformation, key and parameter spec. encrypt Base64-encodes the ciphertext, and
 * decrypt Base64-decodes its input before deciphering. The string variants convert through the
 * configured charset, which is UTF-8 for the no-arg constructor.
 */
package com.pritatec.milink.thing;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;

public abstract class BaseCryptoCodec implements CryptoCodec {
    public Logger log = LoggerFactory.getLogger("mili_link");
    public Charset charset;

    public BaseCryptoCodec() {
        this(StandardCharsets.UTF_8);
    }

    public BaseCryptoCodec(Charset charset) {
        this.charset = charset;
    }

    public abstract Key getKey();

    public abstract AlgorithmParameterSpec getParamSpec();

    public abstract String getTransformation();

    @Override
    public final String encryptString(String str) {
        // encrypt yields Base64 bytes, which are ASCII, so decoding them with charset gives the
        // Base64 text.
        String encode = new String(encrypt(str.getBytes(charset)), charset);
        return encode;
    }

    public final Cipher initCipher(int opmode) throws GeneralSecurityException {
        // A new Cipher per call means no cipher state is shared between encrypt and decrypt calls
        // or between threads.
        Cipher cipher = Cipher.getInstance(getTransformation());
        cipher.init(opmode, getKey(), getParamSpec());
        return cipher;
    }

    @Override
    public final byte[] encrypt(byte[] data) {
        try {
            Cipher cipher = initCipher(Cipher.ENCRYPT_MODE);
            return java.util.Base64.getEncoder().encode(cipher.doFinal(data));
        } catch (GeneralSecurityException e) {
            log.warn("加密失败！", e);
            return data;
        }
    }

    @Override
    public final String decryptString(String content) {
        String result = new String(decrypt(content.getBytes(charset)), charset);
        return result;
    }

    @Override
    public final byte[] decrypt(byte[] content) {
        try {
            Cipher cipher = initCipher(Cipher.DECRYPT_MODE);
            // Input that is not valid Base64 makes the decoder throw IllegalArgumentException,
            // which this catch does not cover.
            return cipher.doFinal(java.util.Base64.getDecoder().decode(content));
        } catch (GeneralSecurityException e) {
            log.warn("解密失败！", e);
            throw new IllegalStateException("解密失败！", e);
        }
    }

}
