/*
 * View contract for the choose screen: it receives the device list to display.
 */
package app.cynenex;

import com.oblatix.app.entity.vo.Device;

import app.mvp.fragment.MvpView;

import java.util.List;

public interface StrategyDeviceView extends MvpView {
    void showDevices(List<Device> devices);
}
