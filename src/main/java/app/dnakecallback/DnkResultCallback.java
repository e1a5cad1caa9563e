package app.dnakecallback;

import com.ixdavo.app.model.DnkBaseResponse;

/**
 * Receives a DNK gateway's reply to one command; null when the gateway did not answer in time.
 */
public interface DnkResultCallback {
    void onResponse(DnkBaseResponse response);
}
