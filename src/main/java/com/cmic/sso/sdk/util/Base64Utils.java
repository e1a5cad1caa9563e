/*
 * Standard Base64 using the + and / alphabet with = padding. encode packs every three bytes into
 * four characters and adds a space after each 15 groups. decode skips any character at or below '
 * ' between groups. It decodes through decodeToStream into an in-memory stream, which uses
 * sextetValue to map each character back to six bits.
 */
package com.cmic.sso.sdk.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Utils {

    private static final char[] alphabet =
           ("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").toCharArray();

    /**
     * Maps a character to its 6-bit value: for example 'a' gives 0 + 26 = 26 and '5' gives 5 + 52
     * = 57. '=' counts as 0 so that padded groups still combine, and any other character throws.
     */
    private static int sextetValue(char character) {
        if (character >= 'A' && character <= 'Z') {
            return character - 65;
        }
        if (character >= 'a' && character <= 'z') {
            return (character - 97) + 26;
        }
        if (character >= '0' && character <= '9') {
            return ((character - 48) + 26) + 26;
        }
        switch (character) {
            case '+':
                return 62;
            case '/':
                return 63;
            case '=':
                return 0;
            default:
                throw new RuntimeException("unexpected code: " + character);
        }
    }

    public static String encode(byte[] data) {
        char[] chars = alphabet;
        int length = data.length;
        // Holds only the characters added since the last append to result. With at most 15 groups
        // plus a space per flush, this size from the input length is always enough.
        char[] out = new char[((length + 2) * 4) / 3];
        StringBuffer result = new StringBuffer(((length * 3) / 2));
        int pos = 0;
        int i = 0;
        int lineCounter = 0;
        while (true) {
            // A full three-byte group: for example 'M','a','n' (77, 97, 110) give groupData
            // 0x4D616E, whose 6-bit fields 19, 22, 5 and 46 become "TWFu".
            if (i <= length - 3) {
                int groupData = ((data[i] & 255)     << 16) |
                                ((data[i + 1] & 255) << 8)  |
                                 (data[i + 2] & 255);
                out[pos++] = chars[(groupData >> 18) & 63];
                out[pos++] = chars[(groupData >> 12) & 63];
                out[pos++] = chars[(groupData >> 6 ) & 63];
                out[pos++] = chars[ groupData        & 63];
                i += 3;
                int nextLineCounter = lineCounter + 1;
                // a space after every 15 groups
                if (lineCounter >= 14) {
                    out[pos] = ' ';
                    lineCounter = 0;
                    pos++;
                    result.append(out, 0, pos);
                    pos = 0;
                } else {
                    lineCounter = nextLineCounter;
                }
            } else {
                // A tail of two bytes gives three characters and one '=', and a tail of one byte
                // gives two characters and "=="; with no tail only the final append happens, so
                // empty input yields "".
                if (i == length - 2) {
                    int groupData2 = ((data[i] & 255) << 16) | ((data[i + 1] & 255) << 8);
                    out[pos++] = chars[(groupData2 >> 18) & 63];
                    out[pos++] = chars[(groupData2 >> 12) & 63];
                    out[pos++] =  chars[(groupData2 >> 6) & 63];
                    out[pos++] = '=';
                } else if (i == length - 1) {
                    int groupData3 = (data[i] & 255) << 16;
                    out[pos++] = chars[(groupData3 >> 18) & 63];
                    out[pos++] = chars[(groupData3 >> 12) & 63];
                    out[pos++] = '=';
                    out[pos++] = '=';
                }
                result.append(out, 0, pos);
                return result.toString();
            }
        }
    }

    private static void decodeToStream(String encoded, OutputStream outputStream) throws IOException {
        int length = encoded.length();
        int i = 0;
        while (true) {
            while (i < length && encoded.charAt(i) <= ' ') {
                i++;
            }
            if (i == length) {
                return;
            }
            // Reads four characters at once, so after whitespace the input must come in groups of
            // four; a group cut short makes charAt throw.
            int tri = (sextetValue(encoded.charAt(i)) << 18) +
                      (sextetValue(encoded.charAt(i + 1)) << 12) +
                      (sextetValue(encoded.charAt(i + 2)) << 6) +
                       sextetValue(encoded.charAt(i + 3));
            outputStream.write((tri >> 16) & 255);
            // An '=' in the third position means the group held one byte, and in the fourth
            // position two bytes; decoding stops at the first padded group.
            if (encoded.charAt(i + 2) == '=') {
                return;
            }
            outputStream.write((tri >> 8) & 255);
            if (encoded.charAt(i + 3) == '=') {
                return;
            }
            outputStream.write(tri & 255);
            i += 4;
        }
    }

    public static byte[] decode(String encoded) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try {
            decodeToStream(encoded, buffer);
        } catch (IOException e) {
            // Failures from the in-memory stream are rethrown unchecked, so decode declares no
            // exception.
            throw new RuntimeException();
        }
        byte[] result = buffer.toByteArray();
        try {
            buffer.close();
        } catch (IOException e) {
            System.err.println("Error while decoding BASE64: " + e.toString());
        }
        return result;
    }
}
