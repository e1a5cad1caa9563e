/*
 * Checks the ciphers CipherFactory builds: with "aes" in either case, text becomes
 * AES/CBC/PKCS5Padding under the codec's keyBytes and ivBytes, then Base64, and decrypts back;
 * with an empty name, text passes through unchanged.
 */
package com.pritatec.milink.thing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

/** The payload rules every CoAP command rests on. */
public class PayloadCipherTest {
    /**
     * The non-ASCII value makes the round trip fail unless encryptString encodes as UTF-8, the
     * charset the JCE check decodes with.
     */
    static final String PAYLOAD = "{\"cmd\":\"write\",\"data\":{\"properties\":{\"name\":\"客厅灯\"}}}";

    @Test
    public void aesPayloadIsBase64CbcWithTheConfiguredKeyAndRoundTrips() throws Exception {
        AesCipherConfig codec = (AesCipherConfig) CipherFactory.create("aes");
        String wire = codec.encryptString(PAYLOAD);
        assertNotEquals(PAYLOAD, wire);

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(codec.keyBytes, "AES"), new IvParameterSpec(codec.ivBytes));
        assertEquals(PAYLOAD, new String(cipher.doFinal(Base64.getDecoder().decode(wire)), StandardCharsets.UTF_8));
        assertEquals(PAYLOAD, codec.decryptString(wire));
    }

    @Test
    public void textThatIsNotCiphertextFailsToDecrypt() {
        try {
            // "plain" is 5 bytes, not a whole 16-byte AES block, so decryption fails and must
            // surface as IllegalStateException with the expected message.
            CipherFactory.create("AES").decryptString(Base64.getEncoder().encodeToString("plain".getBytes(StandardCharsets.UTF_8)));
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("解密失败"));
        }
    }

    @Test
    public void replyWithoutAlgorithmOptionIsReadAsPlainText() {
        assertEquals(PAYLOAD, CipherFactory.create("").decryptString(PAYLOAD));
    }
}
