/*
 * Handles the device-list response for the choose screen. It stores every returned device after
 * passing each through DeviceMessageConsumer.iconParserFourth. It then narrows them to those
 * passing PAN_TYPE_CONTROLLABLE, feeds each of those to a DeviceActionCollector, and shows the
 * narrowed list on the view.
 */
package app.cynenex;

import androidx.appcompat.widget.g_2;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.vo.Device;

import app.defence.DeviceFilter;
import app.observer.BaseObserver;
import app.scene.DeviceActionCollector;
import app.home.presenter.DeviceMessageConsumer;

import java.util.stream.Collectors;

import java.util.List;

public class DeviceListCallback extends BaseObserver {
    public final CyneNexPresenter presenter;

    public DeviceListCallback(CyneNexPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object result) {
        List<Device> devices = ((BaseResult<List<Device>>) result).data;
        // A null payload returns early, so the view is not refreshed and the earlier lists stay.
        if (devices == null) {
            return;
        }
        this.presenter.devices =
                (List<Device>) devices.stream()
                        .peek(DeviceMessageConsumer.iconParserFourth)
                        .collect(Collectors.toList());
        // If g_2.v accepts the new list, filteredDevices keeps its previous value but is still
        // shown below.
        if (!g_2.v(presenter.devices)) {
            presenter.filteredDevices =
                    presenter.devices.stream()
                            .filter(DeviceFilter.PAN_TYPE_CONTROLLABLE)
                            .collect(Collectors.toList());

            presenter.filteredDevices.stream().forEach(new DeviceActionCollector(presenter));
        }
        ((StrategyDeviceView) presenter.b).showDevices(presenter.filteredDevices);
    }
}
