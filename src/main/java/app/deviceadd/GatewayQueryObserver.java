/*
 * Handles the reply to one query for a gateway's new sub-devices on behalf of a
 * DeviceAddPresenter. A null or empty list, or an error, only clears bindQueryStarted. A non-empty
 * list disposes the countdown, passes a fixed message to g_2.J, then starts the main activity from
 * b's host activity and closes b.
 */
package app.deviceadd;

import androidx.appcompat.widget.g_2;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.vo.Device;

import java.util.List;

import app.observer.BaseObserver;
import app.util.shape.AppHelper;

/**
 * One poll of the gateway's new sub-devices. A device ends the countdown and opens the home screen; none lets
 * the next tick poll again.
 */
public class GatewayQueryObserver extends BaseObserver<BaseResult<List<Device>>> {

    /**
     * Shared presenter state: this observer writes bindQueryStarted and reads countdownDisposable
     * and b.
     */
    public final DeviceAddPresenter owner;

    public GatewayQueryObserver(DeviceAddPresenter owner, boolean isShowLoading, boolean isShowError) {
        super(isShowLoading, isShowError);
        this.owner = owner;
    }

    @Override
    public void onResult(BaseResult<List<Device>> result) {
        // Null data counts as no device, the same as an empty list.
        if (result.data == null || result.data.isEmpty()) {
            owner.bindQueryStarted = false;
            return;
        }
        if (owner.countdownDisposable != null) {
            owner.countdownDisposable.dispose();
        }
        g_2.J("\u6dfb\u52a0\u6210\u529f");
        // With b null, the message still goes out but no screen is opened or closed.
        if (owner.b != null) {
            AppHelper.startMainActivity(owner.b.getHostActivity());
            owner.b.close();
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Resets the flag after the base error handling, just as an empty result does.
        owner.bindQueryStarted = false;
    }
}
