/*
 * After a successful rename, writes the new name into the presenter's device so later space
 * updates send it. It then posts two BusEvents, the second carrying the name, and hands a message
 * to g_2.J.
 */
package app.devicedetail;

import androidx.appcompat.widget.g_2;

import com.oblatix.app.entity.pojo.event.BusEvent;

import app.observer.BaseObserver;

public class DeviceRenameCallback extends BaseObserver {
    public final DeviceDetailPresenter presenter;
    public final String name;

    public DeviceRenameCallback(DeviceDetailPresenter presenter, String name) {
        this.presenter = presenter;
        this.name = name;
    }

    @Override
    public void onResult(Object result) {
        presenter.device.entityName = name;

        g_2.G(new BusEvent<>(0));
        g_2.G(new BusEvent<>(11, name));
        g_2.J("修改成功");
    }
}
