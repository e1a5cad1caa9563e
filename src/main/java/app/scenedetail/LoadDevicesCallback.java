/*
 * Stores the device list from a load response on the presenter, then rebuilds the selected
 * devices. Each Device passes through DeviceMessageConsumer.iconParserThird via peek before
 * collection. A response with null data leaves devices untouched. refreshDevices needs both
 * devices and actions, so this load and LoadStrategyCallback may finish in either order.
 */
package app.scenedetail;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.vo.Device;

import app.home.presenter.DeviceMessageConsumer;
import app.observer.BaseObserver;

import java.util.List;
import java.util.stream.Collectors;

public class LoadDevicesCallback extends BaseObserver {

    public final SceneDetailPresenter presenter;

    public LoadDevicesCallback(SceneDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object value) {
        BaseResult<List<Device>> result = (BaseResult<List<Device>>)value;
        if (result.data != null) {
            presenter.devices = (List<Device>) result.data.stream().peek(DeviceMessageConsumer.iconParserThird).collect(Collectors.toList());
            SceneDetailPresenter.refreshDevices(presenter);
        }
    }

}
