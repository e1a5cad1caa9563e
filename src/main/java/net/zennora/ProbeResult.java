/*
 * Describes one probe outcome: success, BSSID, address and whether it was cancelled.
 */
package net.zennora;

import java.net.InetAddress;

public interface ProbeResult {

    boolean isSuccess();

    String getBssid();

    InetAddress getAddress();

    boolean isCancelled();

}
