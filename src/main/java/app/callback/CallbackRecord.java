/*
 * Holds when a callback last ran and how many times it has run. Both fields are public and
 * mutable.
 */
package app.callback;

public class CallbackRecord {

    public long lastCallTime;
    public int callCount;

    public CallbackRecord(long timestamp, int code) {
        this.lastCallTime = timestamp;
        this.callCount = code;
    }
}
