/*
 * Once the server accepts a space change, copies the chosen space id and name into the presenter's
 * device, so the held detail matches the label already shown. It then posts a BusEvent and hands a
 * message to g_2.J.
 */
package app.devicedetail;

import androidx.appcompat.widget.g_2;

import com.oblatix.app.entity.pojo.event.BusEvent;

import app.observer.BaseObserver;

public class SpaceChangeCallback extends BaseObserver {
    public final DeviceDetailPresenter presenter;
    public final long spaceId;
    public final String spaceName;

    public SpaceChangeCallback(DeviceDetailPresenter presenter, long spaceId, String spaceName) {
        this.presenter = presenter;
        this.spaceId = spaceId;
        this.spaceName = spaceName;
    }

    @Override
    public void onResult(Object result) {
        presenter.device.spaceId = spaceId;
        presenter.device.spaceName = spaceName;

        g_2.G(new BusEvent<>(0));
        g_2.J("修改成功");
    }
}
