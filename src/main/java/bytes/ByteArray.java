package bytes;

/**
 * One provisioning field (SSID, BSSID or password) as raw bytes.
 */
public class ByteArray {
    public final Object data;

    public ByteArray(byte[] data) {
        this.data = data;
    }
}
