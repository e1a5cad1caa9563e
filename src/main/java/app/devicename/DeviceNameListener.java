/*
 * Declares no members of its own and only extends gateway.AddGatewayView.
 */
package app.devicename;

import app.mvp.fragment.MvpView;

public interface DeviceNameListener extends gateway.AddGatewayView {

}
