/*
 * Tells the profile view whether the user has devices: a returned count above zero, such as 1,
 * gives true, and zero gives false.
 */
package app.profile.ui;

import app.observer.BaseObserver;

import com.common.basic.protocol.bean.BaseResult;

public class HasDeviceObserver extends BaseObserver<BaseResult<Integer>> {
    public final ProfilePresenter presenter;

    public HasDeviceObserver(ProfilePresenter presenter, boolean activated) {
        super(activated);
        this.presenter = presenter;
    }

    @Override
    public void onResult(BaseResult<Integer> data) {
        ((ProfileView) presenter.b).onHasDevicesChecked(data.data > 0);
    }
}
