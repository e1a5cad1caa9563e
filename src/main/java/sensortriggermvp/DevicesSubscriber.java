/*
 * Handles the device-list reply for choosing a scene trigger. It keeps only the sensor devices,
 * runs each through an icon parser, and stores the result on the presenter. The devices are then
 * shown together with the presenter's selected device id.
 */
package sensortriggermvp;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.vo.Device;

import java.util.List;
import java.util.stream.Collectors;

import app.defence.DeviceFilter;
import app.home.presenter.DeviceMessageConsumer;
import app.observer.BaseObserver;

/** Keeps the space's sensors (the devices that can trigger a scene) and shows them. */
public class DevicesSubscriber extends BaseObserver {
    public final SensorTriggerPresenter presenter;

    public DevicesSubscriber(SensorTriggerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object result) {
        List<Device> devices = ((BaseResult<List<Device>>) result).data;
        if (devices == null) {
            // When data is null, the previous deviceList stays and the screen is not redrawn.
            return;
        }
        // The peek step runs for each device that passes the filter, because collect pulls every
        // element through the stream.
        presenter.deviceList = (List<Device>) devices.stream().filter(DeviceFilter.PAN_TYPE_SENSOR)
                .peek(DeviceMessageConsumer.iconParserThird).collect(Collectors.toList());
        presenter.b.showDevices(presenter.deviceList, presenter.selectedDeviceId);
    }
}
