package modelchoose;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.vo.Device;

import java.util.List;

import app.device.AddDeviceHelper;
import app.observer.BaseObserver;

/**
 * Keeps the gateways the server returns, so that a chosen model can be added through one.
 */
public class ModelListCallback extends BaseObserver<BaseResult<List<Device>>> {

    public final DeviceModelChoosePresenter presenter;

    public ModelListCallback(DeviceModelChoosePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseResult<List<Device>> result) {
        AddDeviceHelper.setGatewayList(result.data);
    }
}
