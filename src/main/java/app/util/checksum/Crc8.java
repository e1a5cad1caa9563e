/*
 * Computes an 8-bit checksum through the standard Checksum interface, using a 256-entry table
 * built once when the class loads. Call reset between messages, because crc carries over across
 * update calls.
 */
package app.util.checksum;

import java.util.zip.Checksum;

public class Crc8 implements Checksum {

    public static final short[] TABLE = new short[256];

    static {
        for (int i = 0; i < TABLE.length; i++) {
            // Each entry shifts i right eight times and XORs 0x8c in after every set bit, so entry
            // 1 works out to 0x5e.
            int temp = i;
            for (int j = 0; j < 8; j++) {
                if ((temp & 0x01) != 0) {
                    temp = 0x8c ^ (temp >>> 1);
                } else {
                    temp = temp >>> 1;
                }
            }
            TABLE[i] = (short) temp;
        }
    }

    public short crc = 0;

    @Override
    public long getValue() {
        return crc & 0xff;
    }

    @Override
    public void reset() {
        crc = 0;
    }

    @Override
    public void update(byte[] bytes, int off, int len) {
        for (int i = 0; i < len; i++) {
            // A negative byte is sign-extended, but the 0xff mask still gives an index from 0 to
            // 255. Only the low byte is ever read back.
            crc = (short) (TABLE[(crc ^ bytes[off + i]) & 0xff] ^ crc << 8);
        }
    }

    @Override
    public void update(int b) {
        update(new byte[]{(byte) b}, 0, 1);
    }

}
