/*
 * Forwards a click on a device list row to the callback as the Device at that position plus the
 * position; unlike the dialog listeners in this package, it closes nothing.
 */
package app.device;

import android.view.View;

import app.common.ItemFilter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.oblatix.app.entity.vo.Device;

import java.util.List;

public class DeviceItemClickListener extends OnItemClickListener {

    public final ItemFilter listener;

    public final List devices;

    public DeviceItemClickListener(ItemFilter listener, List devices) {
        this.listener = listener;
        this.devices = devices;
    }

    /**
     * devices must match the adapter's row order. A null listener turns the click into a no-op.
     */
    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (listener != null) {
            Device device = (Device) devices.get(position);
            listener.accept2(device, position);
        }
    }
}
