/*
 * Feeds the check string "123456789" to Crc8 as one array and then, after reset, byte by byte;
 * both paths must give 0xA1.
 */
package app.util.checksum;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class Crc8Test {

    @Test
    public void checksumOfTheCheckStringIsTheReflectedCrc8Value() {
        Crc8 crc = new Crc8();
        byte[] data = "123456789".getBytes(StandardCharsets.US_ASCII);
        crc.update(data, 0, data.length);
        assertEquals(0xA1, crc.getValue());

        crc.reset();
        for (byte b : data) {
            crc.update(b);
        }
        assertEquals(0xA1, crc.getValue());
    }
}
