package running;

import com.oblatix.app.entity.vo.Device;

import java.util.List;

import app.mvp.fragment.MvpView;

/**
 * The running-devices screen: shows the devices of the current home that are switched on.
 */
public interface RunningDeviceView extends MvpView {

    void showDevices(List<Device> devices);
}
