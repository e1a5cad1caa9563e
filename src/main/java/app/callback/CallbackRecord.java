package app.callback;

/**
 * Plain holder pairing a timestamp with a code; both fields stay mutable.
 */
public class CallbackRecord {

    public long timestamp;
    public int code;

    public CallbackRecord(long timestamp, int code) {
        this.timestamp = timestamp;
        this.code = code;
    }
}
