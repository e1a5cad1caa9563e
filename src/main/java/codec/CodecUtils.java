/*
 * Turns a Base64 string into raw bytes, using Android's default flags.
 */
package codec;

import android.util.Base64;

/**
 * Base64编解码
 */
public class CodecUtils {

    public static byte[] decode(String str) {
        return Base64.decode(str, Base64.DEFAULT);
    }
}
