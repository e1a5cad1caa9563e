package udp;

/**
 * Run state of one provisioning session, shared with its threads.
 */
public class DiscoveryState {
    public volatile boolean stopped;
}
