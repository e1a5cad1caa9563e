package sensortriggermvp;

import com.oblatix.app.entity.vo.Device;

import java.util.List;

import app.mvp.fragment.MvpView;

/** The sensor trigger screen: the sensors, the condition sheet and the effective time range. */
public interface SensorTriggerView extends MvpView {
    void showTimeRange(String timeRange);

    void showAttrChooseDialog(Device device);

    void showDevices(List<Device> deviceList, long selectedId);
}
