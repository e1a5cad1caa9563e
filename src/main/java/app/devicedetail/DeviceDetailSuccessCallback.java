/*
 * Stores a fetched device detail in the presenter and shows it. It then rebuilds the attribute
 * list from the device's attributes that pass HAS_ATTR_VALUE and a DeviceMatchPredicate built from
 * this device, and shows that list.
 */
package app.devicedetail;

import androidx.appcompat.widget.g_2;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.app.entity.vo.DeviceDetail;

import app.observer.BaseObserver;
import app.defence.DeviceFilter;
import app.deviceadd.DeviceMatchPredicate;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;

public class DeviceDetailSuccessCallback extends BaseObserver {
    public final DeviceDetailPresenter presenter;

    public DeviceDetailSuccessCallback(DeviceDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object result) {
        BaseResult response = (BaseResult) result;
        // A null payload leaves the previous device and attributes in place and updates nothing.
        if (response.data != null) {
            DeviceDetail device = (DeviceDetail) response.data;
            presenter.device = device;
            ((DeviceDetailView) presenter.b).showDetail(device);

            device = presenter.device;

            // A new list is created on each response, so a missing or empty attribute set shows an
            // empty list rather than stale entries.
            presenter.attributes = new ArrayList<>();
            if (device != null && !g_2.v(device.attributes)) {
                List<DeviceAttr> displayableAttrs =
                        (List<DeviceAttr>) device.attributes.stream()
                                .filter(DeviceFilter.HAS_ATTR_VALUE)
                                .filter(new DeviceMatchPredicate(device))
                                .collect(Collectors.toList());
                presenter.attributes.addAll(displayableAttrs);
            }
            ((DeviceDetailView) presenter.b).showAttributes(presenter.attributes);
        }
    }
}
