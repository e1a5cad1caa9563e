/*
 * Holds the device lists and strategy id for the device-choosing screen. DeviceListCallback fills
 * devices and filteredDevices, and the handlers then read them.
 */
package app.cynenex;

import com.oblatix.app.entity.vo.Device;

import java.util.List;

public class CyneNexPresenter extends androidx.viewpager2.widget.d_2 {

    public List<Long> deviceIds;
    public List<Device> devices;
    public List<Device> selectedDevices;
    public List<Device> filteredDevices;
    public long strategyId;

    public CyneNexPresenter(StrategyDeviceView view) {
        super(view);
    }
}
