/*
 * View callback receiving the loaded devices plus two flags DefencePresenter computes from their
 * statuses.
 */
package app.defence;

import app.mvp.fragment.MvpView;

import com.oblatix.app.entity.vo.Device;

import java.util.List;

public interface DefenceView extends MvpView {

    void onDevicesLoaded(List<Device> deviceList, boolean isArmed, boolean isDisarmed);
}
