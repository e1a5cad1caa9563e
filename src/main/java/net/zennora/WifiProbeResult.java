/*
 * Stores a probe outcome fixed at construction, except for the cancellation flag, which starts
 * false and is read atomically.
 */
package net.zennora;

import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicBoolean;

public class WifiProbeResult implements ProbeResult {

    public final boolean success;

    public final String bssid;

    public final InetAddress address;

    /**
     * Not final, so the flag object itself can be swapped; isCancelled reads whichever one is
     * current.
     */
    public AtomicBoolean cancelled;

    public WifiProbeResult(boolean success, String bssid, InetAddress address) {
        this.success = success;
        this.bssid = bssid;
        this.address = address;
        this.cancelled = new AtomicBoolean(false);
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public String getBssid() {
        return bssid;
    }

    @Override
    public InetAddress getAddress() {
        return address;
    }

    @Override
    public boolean isCancelled() {
        return cancelled.get();
    }

    @Override
    public String toString() {
        // A null address prints as null, for example bssid=x, address=null, suc=false,
        // cancel=false.
        return String.format("bssid=%s, address=%s, suc=%b, cancel=%b",
                bssid,
                address == null ? null : address.getHostAddress(),
                success,
                cancelled.get());
    }
}
