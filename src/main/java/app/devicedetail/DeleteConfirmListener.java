/*
 * Drives deleting a device from the detail screen. The positive button sends the presenter's
 * device id to the deleteDevices endpoint and lets DeviceDeleteCallback handle the response. The
 * negative button only dismisses the dialog.
 */
package app.devicedetail;

import android.content.DialogInterface;

import app.api.ApiClient;
import app.api.HomeApi;
import app.api.HomeApiService;
import app.common.DialogCallback;
import app.observer.IoMainTransformer;
import io.reactivex.Observable;

import com.oblatix.app.entity.vo.DeviceDetail;
import com.oblatix.app.moudle.devicedetail.DeviceDetailActivity;

import java.util.Collections;

/** 删除设备确认回调 */
public class DeleteConfirmListener implements DialogCallback {
    public final DeviceDetailActivity activity;

    public DeleteConfirmListener(DeviceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(DialogInterface dialog, int which) {
        DeviceDetailPresenter presenter = (DeviceDetailPresenter) activity.presenter;
        DeviceDetail device = presenter.device;
        // Nothing is sent while the detail has not loaded yet.
        if (device != null) {
            Long deviceId = device.entityId;
            Observable call;
            // Only building the call is done under the HomeApi class lock; subscribing happens
            // outside it.
            synchronized (HomeApi.class) {
                // The endpoint takes a list, so the single id is wrapped, and IoMainTransformer is
                // composed in before subscribing.
                call = ApiClient.getInstance().create(HomeApiService.class)
                        .deleteDevices(Collections.singletonList(deviceId))
                        .compose(IoMainTransformer.INSTANCE);
            }
            call.subscribe(new DeviceDeleteCallback(presenter));
        }
    }

    @Override
    public void onNegative(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
