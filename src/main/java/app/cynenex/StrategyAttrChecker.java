/*
 * Implements DeviceAttrListener for the choose screen. It turns a device's chosen attributes into
 * a CyneNex action stored on the device itself, then redraws the filtered list so the change
 * appears. Both methods return false, and the callback variant does nothing else.
 */
package app.cynenex;

import androidx.appcompat.widget.g_2;

import com.oblatix.app.entity.vo.ActionAttrs;
import com.oblatix.app.entity.vo.Device;
import com.oblatix.app.entity.vo.DeviceAttr;
import com.oblatix.app.entity.vo.CyneNex;

import app.curtain.DeviceAttrListener;
import app.curtain.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class StrategyAttrChecker implements DeviceAttrListener {
    public final CyneNexPresenter presenter;

    public StrategyAttrChecker(CyneNexPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean applyAttrs(Device device, List<DeviceAttr> attrs) {
        CyneNexPresenter presenter = this.presenter;
        // A null device, or attrs that g_2.v accepts, leaves the device untouched and skips the
        // redraw.
        if (device != null && !g_2.v(attrs)) {
            CyneNex cyneNex = device.cyneNex;
            // A device without an action gets a fresh CyneNex keyed by its deviceId; an existing
            // one is reused and only its attrs are replaced.
            if (cyneNex == null) {
                cyneNex = new CyneNex();
                cyneNex.entityId = device.deviceId;
            }
            ArrayList<ActionAttrs> actionAttrs = new ArrayList<>();
            // Each DeviceAttr maps one-to-one to an ActionAttrs, so two attrs give a two-entry
            // list copying attributeCode and value.
            for (DeviceAttr attr : attrs) {
                ActionAttrs actionAttr = new ActionAttrs();
                actionAttr.attrCode = attr.attributeCode;
                actionAttr.attrValue = attr.value;
                actionAttrs.add(actionAttr);
            }
            cyneNex.attrs = actionAttrs;
            device.cyneNex = cyneNex;
            ((StrategyDeviceView) presenter.b).showDevices(presenter.filteredDevices);
        }
        return false;
    }

    @Override
    public boolean applyAttrsWithCallback(Device device, List<DeviceAttr> attrs, ResultCallback<Device> callback) {
        return false;
    }

}
