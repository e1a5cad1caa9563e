package gateway;

import com.ixdavo.app.model.GatewayDiscoverResp;

/**
 * Receives each DNK gateway that answers the discover broadcast.
 */
public interface GatewayDiscoverListener {
    void onGatewayDiscovered(GatewayDiscoverResp resp);
}
