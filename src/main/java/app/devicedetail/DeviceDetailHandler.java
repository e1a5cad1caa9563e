/*
 * Handles the detail screen's clicks and its space picker. As a Consumer, the kind given at
 * construction picks the action. Kind 0 finishes the activity, 1 opens DeviceNameActivity to enter
 * a new name, and 2 fetches the home's spaces for SpaceListCallback. Any other value opens a
 * delete confirmation backed by DeleteConfirmListener. As an ItemFilter, accept2 takes the chosen
 * Space, shows its name and sends the device's new space to the server.
 */
package app.devicedetail;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.api.HomeApi;
import app.common.DialogHelper;
import app.common.ItemFilter;
import app.common.StringUtils;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import app.util.shape.AppHelper;

import com.common.basic.protocol.bean.BaseResult;
import com.oblatix.app.entity.vo.DeviceDetail;
import com.oblatix.app.entity.vo.Space;
import com.oblatix.app.moudle.devicedetail.DeviceDetailActivity;
import com.oblatix.app.moudle.devicename.DeviceNameActivity;
import com.oblatix.shome.R;

import java.util.List;

public final class DeviceDetailHandler implements Consumer<Object>, ItemFilter {

    public final int kind;
    public final DeviceDetailActivity activity;

    @Override
    public void accept(Object event) {
        switch (kind) {
            case 0:
                {
                    activity.finish();
                    return;
                }
            case 1:
                {
                    DeviceDetailPresenter presenter = (DeviceDetailPresenter) activity.presenter;
                    // Cases 1 and 2 do nothing until the detail has loaded, because both read
                    // presenter.device.
                    if (presenter.device != null) {
                        FragmentActivity host = ((DeviceDetailView) presenter.b).getHostActivity();
                        String entityName = presenter.device.entityName;
                        Intent intent = new Intent(host, DeviceNameActivity.class);
                        intent.putExtra("key_device_name", entityName);
                        // The current name is passed under key_device_name, with request code 1.
                        host.startActivityForResult(intent, 1);
                    }
                    return;
                }
            case 2:
                {
                    DeviceDetailPresenter presenter = (DeviceDetailPresenter) activity.presenter;
                    if (presenter.device != null) {
                        // Spaces are fetched for AppHelper.currentSpaceId, not for the device's
                        // own space.
                        Observable<BaseResult<List<Space>>> call = HomeApi.getHomeSpaces(AppHelper.currentSpaceId);
                        SpaceListCallback callback = new SpaceListCallback(presenter);
                        call.subscribe(callback);
                        presenter.b(callback);
                    }
                    return;
                }
            default:
                {
                    // Passes null as the message and true as the sixth argument. The delete
                    // request itself is sent only from DeleteConfirmListener's positive button.
                    DialogHelper.showDialog(activity.context,
                            StringUtils.getString(R.string.confirm_delete_device_title), null,
                            StringUtils.getString(R.string.confirm), StringUtils.getString(R.string.cancel), true,
                            new DeleteConfirmListener(activity));
                    return;
                }
        }
    }

    @Override
    public boolean accept2(Object item, int position) {
        Space space = (Space) item;
        if (space != null) {
            // The label changes at once, before the server answers, while SpaceChangeCallback
            // updates the presenter's copy only on success.
            activity.tvDeviceLocation.setText(space.spaceName);
            DeviceDetailPresenter presenter = (DeviceDetailPresenter) activity.presenter;
            long spaceId = space.spaceId;
            String spaceName = space.spaceName;
            DeviceDetail device = presenter.device;
            if (device != null) {
                // The device's current name goes along with the new space id, so a rename already
                // applied by DeviceRenameCallback is included.
                Observable<BaseResult<Object>> call = HomeApi.updateDeviceSpace(device.entityId, device.entityName, spaceId);
                SpaceChangeCallback callback = new SpaceChangeCallback(presenter, spaceId, spaceName);
                call.subscribe(callback);
                presenter.b(callback);
            }
        }
        return false;
    }

    public DeviceDetailHandler(DeviceDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
