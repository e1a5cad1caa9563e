/*
 * On a successful delete it posts two BusEvents, the second carrying the deleted device's id. It
 * then hands a message to g_2.J and asks the detail view to close.
 */
package app.devicedetail;

import androidx.appcompat.widget.g_2;

import com.oblatix.app.entity.pojo.event.BusEvent;

import app.observer.BaseObserver;

public class DeviceDeleteCallback extends BaseObserver {
    public final DeviceDetailPresenter presenter;

    public DeviceDeleteCallback(DeviceDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object result) {
        g_2.G(new BusEvent<>(0));
        g_2.G(new BusEvent<>(12, Long.valueOf(presenter.device.entityId)));
        g_2.J("删除成功");
        ((DeviceDetailView) presenter.b).close();
    }
}
