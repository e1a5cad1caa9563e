package app.net.discovery;

/**
 * Gives the address each provisioning packet is sent to.
 */
public interface IpProvider {
    String nextAddress();
}
