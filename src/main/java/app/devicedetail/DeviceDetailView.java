/*
 * View contract for the device detail screen: the detail itself, its attribute list, and the
 * spaces offered for moving the device.
 */
package app.devicedetail;

import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.app.entity.vo.DeviceDetail;
import com.oblatix.app.entity.vo.Space;

import app.mvp.fragment.MvpView;

import java.util.List;

public interface DeviceDetailView extends MvpView {
    void showDetail(DeviceDetail device);
    void showAttributes(List<DeviceAttr> attributes);
    void showSpaces(List<Space> spaces);
}
