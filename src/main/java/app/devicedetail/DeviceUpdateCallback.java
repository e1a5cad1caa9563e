/*
 * On success, posts one BusEvent with code 0 and hands a message to g_2.J, touching no presenter
 * state.
 */
package app.devicedetail;

import androidx.appcompat.widget.g_2;

import com.oblatix.app.entity.pojo.event.BusEvent;

import app.observer.BaseObserver;

public class DeviceUpdateCallback extends BaseObserver {
    public DeviceUpdateCallback(DeviceDetailPresenter presenter) {
    }

    @Override
    public void onResult(Object result) {
        g_2.G(new BusEvent<>(0));
        g_2.J("修改成功");
    }
}
