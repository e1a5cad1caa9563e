/*
 * Adapter that sends attribute changes from the device control dialog to
 * HomePresenter.controlDevice.
 */
package app.home.presenter;

import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceAttr;

import app.curtain.DeviceAttrListener;
import app.curtain.ResultCallback;

import java.util.List;

public class DeviceControlListener implements DeviceAttrListener {
    public final HomePresenter presenter;

    public DeviceControlListener(HomePresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public boolean applyAttrsWithCallback(Device device, List<DeviceAttr> attrs, ResultCallback<Device> callback) {
        // Returns false at once; the request runs asynchronously, and callback receives the device
        // only after it succeeds.
        this.presenter.controlDevice(device, attrs, callback);
        return false;
    }

    @Override
    public boolean applyAttrs(Device device, List<DeviceAttr> attrs) {
        // Attribute changes that come without a callback are dropped.
        return false;
    }
}
