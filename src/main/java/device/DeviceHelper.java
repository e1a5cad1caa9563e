package device;

/** Holds the device flag that MultiCallback's result branch reads. */
public class DeviceHelper {
    public static int sFlag;
}
