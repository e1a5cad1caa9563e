/*
 * Receives each MLDevice built from a search hit by ListenerAdapter.onFind.
 */
package app.mesh;

import com.pritatec.model.MLDevice;

public interface DeviceFoundCallback {
    void onDeviceFound(MLDevice device);
}
